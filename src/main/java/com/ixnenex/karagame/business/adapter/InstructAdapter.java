/*
 * Shows a list of strings in a RecyclerView, one row per string, each row inflated from
 * kg_item_instruct_rv with its text written into a KGAlignTextView. The adapter keeps the caller's
 * list by reference and reads it on every count and bind.
 */
package com.ixnenex.karagame.business.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.common.widget.KGAlignTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InstructAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not a copy, so any later change to the caller's list must be followed by a RecyclerView
     * notify call before the rows reflect it.
     */
    private final List<String> items;

    public InstructAdapter(@NonNull List<String> data) {
        // The Intrinsics checks throw at once on null, so the NonNull annotations are enforced at
        // run time, not only hinted.
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.items = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.kg_item_instruct_rv, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new InstructHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // onCreateViewHolder only ever returns InstructHolder, so this check passes for every row
        // the adapter creates.
        if (holder instanceof InstructHolder) {
            ((InstructHolder) holder).bindText(items.get(position));
        }
    }

    public static final class InstructHolder extends RecyclerView.ViewHolder {

        public InstructHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        public final void bindText(String msg) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            // The view is looked up on each bind rather than cached in the holder; the cast throws
            // ClassCastException if instruct_item_tv in the layout is not a KGAlignTextView.
            KGAlignTextView chatItemView = (KGAlignTextView) itemView.findViewById(R.id.instruct_item_tv);
            Intrinsics.checkExpressionValueIsNotNull(chatItemView, "chatItemView");
            chatItemView.setText(msg);
        }
    }
}

/*
 * Shows preset comment strings as tappable rows and reports each tap to one listener.
 * onCreateViewHolder inflates kg_item_quick_comment_rv, and onBindViewHolder hands the row's
 * string and the adapter's single listener to the holder. The holder then sets the text and
 * installs a click handler that calls back with the tapped view and that string.
 */
package com.ixnenex.karagame.business.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnenex.android.lib_karagame.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuickCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view passed back is the tapped text view, not the whole row.
     */
    public interface CommentClickListener {

        void onCommentClick(@NonNull View view, @NonNull String comment);
    }

    private final List<String> items;

    private final CommentClickListener listener;

    /**
     * listener has no NonNull annotation but is still checked here, so passing null throws in the
     * constructor.
     */
    public QuickCommentAdapter(@NonNull List<String> data, CommentClickListener listener) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.items = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.kg_item_quick_comment_rv, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new QuickCommentHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Every holder comes from onCreateViewHolder as a QuickCommentHolder, so every row gets
        // bound.
        if (holder instanceof QuickCommentHolder) {
            ((QuickCommentHolder) holder).bind(items.get(position), listener);
        }
    }

    public static final class QuickCommentHolder extends RecyclerView.ViewHolder {

        public QuickCommentHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        public final void bind(String chat, CommentClickListener listener) {
            Intrinsics.checkParameterIsNotNull(chat, "chat");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            View itemView = this.itemView;
            // Only this text view receives the click handler, so taps elsewhere in the row do
            // nothing.
            TextView chatItemView = (TextView) this.itemView.findViewById(R.id.quick_comment_item_tv);
            Intrinsics.checkExpressionValueIsNotNull(chatItemView, "chatItemView");
            chatItemView.setText(chat);
            // A new handler is set on every bind and replaces the one from the row's previous
            // item, so a recycled row reports its current string rather than a stale one.
            chatItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    listener.onCommentClick(it, chat);
                }
            });
        }
    }
}

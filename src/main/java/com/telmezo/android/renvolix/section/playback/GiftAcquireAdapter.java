/*
 * Binds gift-acquire entries into RecyclerView rows inflated from item_gift_acquire. The adapter
 * keeps the very list given to its constructor, and setItems refills that list in place before
 * asking RecyclerView to rebind every row. Each ViewHolder looks up its title, bind-hint and count
 * views in bind and sets a click action for every item, so a recycled row never keeps the previous
 * item's action.
 */
package com.telmezo.android.renvolix.section.playback;

import android.annotation.SuppressLint;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.data.bean.GiftAcquireItem;
import com.telmezo.android.renvolix.section.webview.WebViewLauncher;
import com.telmezo.android.renvolix.utils.ViewUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GiftAcquireAdapter extends RecyclerView.Adapter<GiftAcquireAdapter.ViewHolder> {
    /**
     * This is the caller's list, not a copy; setItems clears and refills it, so it must be
     * mutable.
     */
    private final List<GiftAcquireItem> items;

    public GiftAcquireAdapter(@NotNull List<GiftAcquireItem> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        items = data;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_acquire, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(items.get(position));
    }

    public final void setItems(@NotNull List<GiftAcquireItem> newData) {
        Intrinsics.checkParameterIsNotNull(newData, "newData");
        // Skipping the copy when the same list is passed back avoids clearing it before copying
        // from it, which would leave it empty.
        if (newData != items) {
            items.clear();
            items.addAll(newData);
        }
        // Notifying is unconditional, so passing the held list back just forces a full rebind.
        notifyDataSetChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final View root;

        public ViewHolder(@NotNull View root) {
            super(root);
            Intrinsics.checkParameterIsNotNull(root, "root");
            this.root = root;
        }

        @NotNull
        public final View getRoot() {
            return root;
        }

        @SuppressLint("SetTextI18n")
        public final void bind(@NotNull GiftAcquireItem data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            // Type 1 shows the bare title plus a bind hint only while bindStatus is 0; any other
            // type appends progress and hides the hint, e.g. title Gift, current 2, total 5 gives
            // Gift(2/5).
            int type = data.getType();
            if (type == 1) {
                TextView title = root.findViewById(R.id.title);
                Intrinsics.checkExpressionValueIsNotNull( title, "root.title");
                title.setText(data.getTitle());
                TextView textBind = root.findViewById(R.id.textBind);
                Intrinsics.checkExpressionValueIsNotNull((Object) textBind, "root.textBind");
                ViewUtils.setVisible(textBind, data.getBindStatus() == 0);
            } else {
                TextView title = root.findViewById(R.id.title);
                Intrinsics.checkExpressionValueIsNotNull( title, "root.title");
                title.setText(data.getTitle() + "(" + data.getCurrentCount() + '/' + data.getTotalCount() + ')');
                TextView textBind = root.findViewById(R.id.textBind);
                Intrinsics.checkExpressionValueIsNotNull((Object) textBind, "root.textBind");
                textBind.setVisibility(View.GONE);
            }

            TextView count = root.findViewById(R.id.count);
            Intrinsics.checkExpressionValueIsNotNull( count, "root.count");
            count.setText(data.getCountText());
            // A non-empty link opens in a web view on tap; otherwise the no-op listener replaces
            // whatever listener this recycled row had before.
            if (!TextUtils.isEmpty(data.getLink())) {
                root.setOnClickListener(v -> WebViewLauncher.launch(root.getContext() , data.getLink(), null));
            } else {
                root.setOnClickListener(EmptyClickListener.INSTANCE);
            }
        }
    }
}

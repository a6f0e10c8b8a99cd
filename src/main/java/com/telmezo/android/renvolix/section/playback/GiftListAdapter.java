/*
 * Shows a ranked list of gift senders, each row with a count, an avatar and a background chosen by
 * position. Rows are inflated from item_playback_gift and bound by the inner ViewHolder, which
 * reaches the adapter's click listener directly because it is a non-static inner class. setItems
 * and clear mutate the list supplied to the constructor and then rebind everything. A row tap
 * reports the row view, its bound position and its GiftRank to the listener.
 */
package com.telmezo.android.renvolix.section.playback;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.image.ImageLoader;
import com.telmezo.android.renvolix.data.bean.GiftRank;
import com.telmezo.android.renvolix.widget.recyclerview.ItemClickListener;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.ViewHolder> {
    @NotNull
    private final List<GiftRank> items;
    @NotNull
    private final ItemClickListener clickListener;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final View root;

        public ViewHolder(@NotNull View root) {
            super(root);
            Intrinsics.checkParameterIsNotNull(root, "root");
            this.root = root;
        }

        @NotNull
        public final View getRoot() {
            return this.root;
        }

        public final void bind(@NotNull GiftRank data, final int position) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            TextView count = this.root.findViewById(R.id.count);
            Intrinsics.checkExpressionValueIsNotNull((Object) count, "root.count");
            count.setText(String.valueOf(data.getCount()));
            DraweeView<GenericDraweeHierarchy> avatar = (SimpleDraweeView) this.root.findViewById(R.id.avatar);
            Intrinsics.checkExpressionValueIsNotNull((Object) avatar, "root.avatar");
            // A missing user still goes to the loader, with a null avatar URL.
            ImageLoader.loadImage(avatar, data.getUser() != null ? data.getUser().getAvatarUrl() : null, 0, 0, null, 14, null);
            ((ImageView) this.root.findViewById(R.id.user_bg)).setImageResource(getBackgroundResource(position));
            // The listener captures position and data from this bind, so a rebind installs a fresh
            // listener instead of reading the adapter's current state.
            this.root.setOnClickListener( new View.OnClickListener() {

                public final void onClick(View it) {
                    GiftListAdapter.this.clickListener.onItemClick(ViewHolder.this.getRoot(), position, data);
                }
            });
        }

        /**
         * Positions 0, 1 and 2 map to the three circle drawables; every later position, e.g. 3,
         * falls back to the transparent color resource.
         */
        private final int getBackgroundResource(int position) {
            switch(position) {
                case 0:
                    return R.drawable.circle_gift_user_bg_1;
                case 1:
                    return R.drawable.circle_gift_user_bg_2;
                case 2:
                    return R.drawable.circle_gift_user_bg_3;
                default:
                    return R.color.transparent;
            }
        }
    }

    @NotNull
    public final List<GiftRank> getItems() {
        return this.items;
    }

    @NotNull
    public GiftListAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback_gift, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "LayoutInflater.from(pare…back_gift, parent, false)");
        return new GiftListAdapter.ViewHolder(view);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(GiftListAdapter.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Out-of-range positions are skipped, leaving the holder showing whatever it showed
        // before.
        if (position >= 0 && position < this.items.size()) {
            holder.bind(this.items.get(position), position);
        }
    }

    public final void setItems(@NotNull List<GiftRank> newData) {
        Intrinsics.checkParameterIsNotNull(newData, "newData");
        this.items.clear();
        this.items.addAll(newData);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the shared list and rebinds, leaving zero rows.
     */
    public final void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Both arguments are stored as given, so later changes to the caller's list appear after the
     * next notify.
     */
    public GiftListAdapter(@NotNull List<GiftRank> data, @NotNull ItemClickListener itemClickListener) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickListener");
        this.items = data;
        this.clickListener =  itemClickListener;
    }
}

/*
 * Shows a ranking list. Each row has the 1-based rank, the avatar, the nickname (tinted for the
 * current player), gender and level icons, and a stats line whose parts have different text sizes.
 * onBindViewHolder binds through RankRvHolder.bind and sets the divider per row. updateRanks
 * refills the shared list in place and redraws every row. TextInfo pairs a text piece with a size
 * in dp, and buildSpannable turns each pair into a size span over the joined text.
 */
package com.ixnenex.karagame.business.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.GameManager;
import com.ixnenex.karagame.business.entity.Gender;
import com.ixnenex.karagame.business.entity.RankItem;
import com.ixnenex.karagame.business.entity.UserInfo;
import com.ixnenex.karagame.common.image.ImageLoader;
import com.ixnenex.karagame.common.util.ResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RankRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object the caller passed in. updateRanks clears and refills it, so the
     * caller's list changes too and must be mutable.
     */
    private final List<RankItem> ranks;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.kg_item_rank_rv, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new RankRvHolder(view);
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (holder instanceof RankRvHolder) {
            ((RankRvHolder) holder).bind(ranks.get(position));
            // The divider is set on both branches because rows are recycled: a row that was last
            // and hid its divider must show it again when it is reused lower down the list.
            if (position == ranks.size() - 1) {
                ((RankRvHolder) holder).hideDivider();
            } else {
                holder.itemView.findViewById(R.id.item_rank_divider).setVisibility(View.VISIBLE);
            }
        }
    }

    public final void updateRanks(@NonNull List<RankItem> ranks) {
        Intrinsics.checkParameterIsNotNull(ranks, "ranks");
        // The contents are replaced in place because the field is final. notifyDataSetChanged then
        // rebinds every row, which also moves the hidden divider to the new last row.
        this.ranks.clear();
        this.ranks.addAll(ranks);
        notifyDataSetChanged();
    }

    public RankRvAdapter(@NonNull List<RankItem> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.ranks = data;
    }

    /**
     * Value pair of a text piece and its size in dp. equals and hashCode compare both fields, and
     * the constructor rejects a null text.
     */
    public static final class TextInfo {

        private String text;

        private int size;

        public final String getText() {
            return this.text;
        }

        public final int getSize() {
            return this.size;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof RankRvAdapter.TextInfo) {
                    RankRvAdapter.TextInfo other = (RankRvAdapter.TextInfo) o;
                    if (Intrinsics.areEqual(this.text, other.text) && this.size == other.size) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String text = this.text;
            // For example, ("x ", 9) hashes to "x ".hashCode() * 31 + 9, which is consistent with
            // equals comparing text and then size.
            return (text != null ? text.hashCode() : 0) * 31 + this.size;
        }

        @Override
        public String toString() {
            return "TextInfo(text=" + this.text + ", size=" + this.size + ")";
        }

        public TextInfo(@NonNull String text, int size) {
            super();
            Intrinsics.checkParameterIsNotNull(text, "text");
            this.text = text;
            this.size = size;
        }
    }

    public static final class RankRvHolder extends RecyclerView.ViewHolder {

        /**
         * Fills every view of the row from one RankItem. Each visual property is set on both paths
         * so that nothing from the row's previous item survives recycling.
         */
        public final void bind(@NonNull final RankItem rank) {
            Intrinsics.checkParameterIsNotNull(rank, "rank");
            View itemView = this.itemView;
            TextView index = (TextView) itemView.findViewById(R.id.item_rank_index);
            Intrinsics.checkExpressionValueIsNotNull(index, "item_rank_index");
            // rankIndex is shown 1-based, so index 0 displays as "1".
            index.setText(String.valueOf(rank.getRankIndex() + 1));

            SimpleDraweeView avatar = (SimpleDraweeView) itemView.findViewById(R.id.item_rank_avatar);
            Intrinsics.checkExpressionValueIsNotNull(avatar, "item_rank_avatar");
            DraweeView<GenericDraweeHierarchy> draweeView = avatar;
            UserInfo user = rank.getUser();
            // When the rank has no user, the URL passed to the loader is null.
            String avatarUrl = user != null ? user.getAvatarUrl() : null;
            ImageLoader.loadImage(draweeView, avatarUrl, 0, 0, null, 14, null);

            // A new listener is created per bind, so a recycled row opens the user of its current
            // rank rather than the previous one.
            this.itemView.setOnClickListener(new RankItemClickListener(itemView, this, rank));

            TextView nameTv = (TextView) itemView.findViewById(R.id.item_rank_name);
            Intrinsics.checkExpressionValueIsNotNull(nameTv, "item_rank_name");
            user = rank.getUser();
            String name = user != null ? user.getNickname() : null;
            nameTv.setText((CharSequence) name);
            user = rank.getUser();
            // When the rank has no user, userId is null. areEqual then matches only if the current
            // user's id is also null.
            String userId = user != null ? user.getUserId() : null;
            // the current player's own entry is highlighted
            if (Intrinsics.areEqual((Object) userId, (Object) GameManager.INSTANCE.getCurrentUser().getUserId())) {
                TextView ownNameTv = (TextView) itemView.findViewById(R.id.item_rank_name);
                Intrinsics.checkExpressionValueIsNotNull(ownNameTv, "item_rank_name");
                org.jetbrains.anko.c.a(ownNameTv, ResourceHelper.INSTANCE.getColor(R.color.kg_result_center_bottom_color));
            } else {
                // Both branches make the call, one with the highlight color and one with -1
                // (opaque white as an ARGB int), so each bind applies a definite value.
                TextView otherNameTv = (TextView) itemView.findViewById(R.id.item_rank_name);
                Intrinsics.checkExpressionValueIsNotNull(otherNameTv, "item_rank_name");
                org.jetbrains.anko.c.a(otherNameTv, -1);
            }

            // Worked example: count 5, singCount 12 and successRate 40 give "x 5  ", then the Sing
            // label, "12  ", the SingSuccess label and "40%  ". The labels are 9 dp and the
            // numbers 13 dp.
            List textInfoList = (List) (new ArrayList());
            textInfoList.add(new RankRvAdapter.TextInfo("x ", 9));
            textInfoList.add(new RankRvAdapter.TextInfo(rank.getCount() + "  ", 13));
            // Every piece ends in at least one space, so none is empty and buildSpannable keeps
            // all six.
            textInfoList.add(new RankRvAdapter.TextInfo(itemView.getContext().getString(R.string.KG_Game_Sing) + " ", 9));
            textInfoList.add(new RankRvAdapter.TextInfo(rank.getSingCount() + "  ", 13));
            textInfoList.add(new RankRvAdapter.TextInfo(itemView.getContext().getString(R.string.KG_Game_SingSuccess) + " ", 9));
            textInfoList.add(new RankRvAdapter.TextInfo(rank.getSuccessRate() + "%  ", 13));
            TextView detailTv = (TextView) itemView.findViewById(R.id.item_rank_str);
            Intrinsics.checkExpressionValueIsNotNull(detailTv, "item_rank_str");
            detailTv.setText((CharSequence) (this.buildSpannable((List) textInfoList)));
            ((ImageView) itemView.findViewById(R.id.item_rank_level)).setImageResource(LevelIcons.getLevelIcon(rank.getLevel()));
            user = rank.getUser();
            // A missing user, or any gender value other than male, gets the girl icon.
            boolean isMale = user != null && user.getGender() == Gender.MALE.getGender();
            int genderRes = isMale ? R.drawable.kg_me_boy : R.drawable.kg_me_girl;
            itemView.findViewById(R.id.item_rank_gender).setBackgroundResource(genderRes);
        }

        /**
         * GONE also removes the divider's space. onBindViewHolder sets it back to VISIBLE for rows
         * that are not last.
         */
        public final void hideDivider() {
            View divider = itemView.findViewById(R.id.item_rank_divider);
            Intrinsics.checkExpressionValueIsNotNull(divider, "itemView.findViewById<Vi\u2026>(R.id.item_rank_divider)");
            divider.setVisibility(View.GONE);
        }

        // joins the non-empty texts and gives each part its own text size
        private final SpannableString buildSpannable(List<TextInfo> values) {
            // An empty list returns null, and a TextView given null shows empty text.
            if (values.isEmpty()) {
                return null;
            } else {
                // Maps each piece's start offset to its end offset in insertion order. The
                // LinkedHashMap keeps that order so the i-th entry lines up with values.get(i).
                LinkedHashMap<Integer, Integer> ranges = new LinkedHashMap<Integer, Integer>();
                StringBuilder builder = new StringBuilder();
                int start = 0;
                int index = 0;
                Iterator iterator = values.iterator();

                // The outer loop body runs only once: the inner loop drains the iterator, and the
                // method returns right after it.
                while (true) {
                    while (iterator.hasNext()) {
                        TextInfo info = (TextInfo) iterator.next();
                        // Empty pieces are removed from the caller's list itself, through the
                        // iterator to avoid ConcurrentModificationException. This keeps indices in
                        // values aligned with the ranges entries, since a removed piece adds no
                        // range.
                        if (TextUtils.isEmpty((CharSequence) info.getText())) {
                            iterator.remove();
                        } else {
                            builder.append(info.getText());
                            int end = builder.length();
                            ranges.put(start, end);
                            // start always equals the builder length before the next append. "x "
                            // then "5  " gives ranges 0→2 and 2→5. Starts strictly increase, so no
                            // map key is overwritten.
                            start += info.getText().length();
                        }
                    }

                    SpannableString spannableString = new SpannableString((CharSequence) builder);
                    index = 0;

                    for (Map.Entry<Integer, Integer> entry : ranges.entrySet()) {
                        // The true flag makes the size dip-based. 17 is
                        // Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at a piece's start
                        // takes that piece's size.
                        spannableString.setSpan(new AbsoluteSizeSpan(values.get(index).getSize(), true), (((Number) entry.getKey()).intValue()), (((Number) entry.getValue()).intValue()), 17);
                        ++index;
                    }

                    return spannableString;
                }
            }
        }

        public RankRvHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}

/*
 * Fills one row of the gift ranking from a RankingGift: the sender's avatar, a rank background for
 * the top three, a formatted gift count and an icon. The count shown and its icon both follow
 * priorDisplayGiftType, which picks one of four counters. In non-immersive mode, positions 0 to 2
 * show medal icons instead of gift icons. The adapter calls bind for each position, and
 * getLayoutRes picks the row layout when the view is inflated.
 */
package com.telmezo.android.renvolix.section.playback

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.RankingGift
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class RankingGiftListViewHolder(val v: View, val glideWith: Any? = null) : KaraBaseViewHolder(v) {

    /**
     * This view is VISIBLE only for entries whose extra flags a music festival, and INVISIBLE
     * otherwise, so it keeps its space in the row.
     */
    val item_ranking_gift_list_999 = itemView.findViewById<ImageView>(R.id.item_ranking_gift_list_999)
    val item_ranking_gift_list_avatar = itemView.findViewById<AvatarView>(R.id.item_ranking_gift_list_avatar)
    val item_ranking_gift_list_avatar_bg = itemView.findViewById<ImageView>(R.id.item_ranking_gift_list_avatar_bg)
    val item_ranking_gift_list_rank_count = itemView.findViewById<TextView>(R.id.item_ranking_gift_list_rank_count)
    val item_ranking_gift_list_rank_type = itemView.findViewById<ImageView>(R.id.item_ranking_gift_list_rank_type)
    val send_gift_iv = itemView.findViewById<RoundCornerImageView>(R.id.send_gift_iv)

    /**
     * Shortens large counts with the Song_Times1 and Song_Times2 templates: 15000 gives "1.50" and
     * 250000 gives "25.0" (both divided by 10,000); 3,456,789 gives 345 by integer division;
     * 150,000,000 gives "1.50" after dividing by 100,000,000 into Song_Times2. Counts below
     * 10,000, including negative ones, are printed as plain numbers.
     */
    private fun getFormatGiftCount(count: Int): String {
        return if (count in 10_000..99_999) {
            String.format(
                v.context.getString(R.string.Song_Times1),
                String.format("%.2f", (count.toFloat() / 10_000))
            )
        } else if (count in 100_000..999_999) {
            String.format(
                v.context.getString(R.string.Song_Times1),
                String.format("%.1f", (count.toFloat() / 10_000))
            )
        } else if (count in 1_000_000..99_999_999) {
            String.format(
                v.context.getString(R.string.Song_Times1),
                count / 10_000
            )
        } else if (count in 100_000_000..Int.MAX_VALUE) {
            String.format(
                v.context.getString(R.string.Song_Times2),
                String.format("%.2f", (count.toFloat() / 100_000_000))
            )
        } else count.toString()
    }

    // 根据优先级选择显示媚豆或鲜花数量
    private fun getTargetGiftCount(gift: RankingGift): String {
        // Type -1 reads otherFreeCount, 0 stickCount, 1 micCount and 2 coinCount; any other type
        // shows "0".
        return when (gift.priorDisplayGiftType) {
            -1 -> gift.otherFreeCount
            0 -> gift.stickCount
            1 -> gift.micCount
            2 -> gift.coinCount
            else -> 0
        }.let { getFormatGiftCount(it) }
    }

    // 根据优先级选择显示媚豆或鲜花图标
    @DrawableRes
    private fun getTargetGiftImg(gift: RankingGift, position: Int, useImmersive: Boolean): Int {
        // Ranks 0 to 2 get medal icons only in non-immersive mode; in immersive mode every row,
        // the top three included, falls through to the gift-type icon.
        return if (position == 0 && !useImmersive) {
            R.drawable.ic_ptm_first
        } else if (position == 1 && !useImmersive) {
            R.drawable.ic_ptm_second
        } else if (position == 2 && !useImmersive) {
            R.drawable.ic_ptm_third
        } else if (gift.priorDisplayGiftType == 0) {
            R.drawable.ic_mv_play_ranking_list_icon_meidou_stick
        } else if (gift.priorDisplayGiftType == 1) {
            R.drawable.ic_mv_play_ranking_list_icon_meidou_mic
        } else if (gift.priorDisplayGiftType == 2) {
            R.drawable.ic_mv_play_ranking_list_icon_meidou_flower
        } else if (gift.priorDisplayGiftType == -1 && ClientConfigManager.xConfig.mvGiftRankShowFree) {
            R.drawable.ic_mv_play_ranking_list_icon_meidou_gift
        } else {
            // A transparent color resource is used so that a recycled row's old icon is cleared.
            tech.renlefen.mgp.wrapper.R.color.transparent
        }
    }

    @DrawableRes
    private fun getUserBgRes(position: Int): Int {
        // The top three ranks get their round background in both modes; every other position is
        // set to transparent, so that a recycled row does not keep a medal frame.
        return when (position) {
            0 -> R.drawable.ic_ptm_nobility_first_round
            1 -> R.drawable.ic_ptm_nobility_second_round
            2 -> R.drawable.ic_ptm_nobility_third_round
            else -> tech.renlefen.mgp.wrapper.R.color.transparent
        }
    }

    fun bind(data: RankingGift?, pos: Int, listener: OnItemClickListener? = null, useImmersive: Boolean = false) {
        // A null entry leaves the row exactly as it was.
        if (data != null) {
            // Both branches set the same count text and text color and differ only in the festival
            // badge and the count's background.
            if (data.extra?.hasMusicFestival == true) {
                item_ranking_gift_list_999.visibility = View.VISIBLE
                item_ranking_gift_list_rank_count.text = getTargetGiftCount(data)
                item_ranking_gift_list_rank_count.setBackgroundResource(R.drawable.bg_ptm_red)
                item_ranking_gift_list_rank_count.setTextColorRes(com.mbridge.msdk.R.color.white)
            } else {
                item_ranking_gift_list_999.visibility = View.INVISIBLE
                item_ranking_gift_list_rank_count.text = getTargetGiftCount(data)
                item_ranking_gift_list_rank_count.setBackgroundColor(Color.TRANSPARENT)
                item_ranking_gift_list_rank_count.setTextColorRes(com.mbridge.msdk.R.color.white)
            }
            item_ranking_gift_list_avatar.loadStaticImage(createPendantImageInfoWithDefaults(data.user?.avatarUrl, data.user?.avatarModifiers), imageType = 1, glideWith = glideWith)
            // The click reports the position captured at bind time together with this entry.
            listener?.run {
                item_ranking_gift_list_avatar.setOnClickListener {
                    listener.onClickItem(it, pos, data)
                }
            }
            item_ranking_gift_list_avatar_bg.setImageResource(getUserBgRes(pos))
            item_ranking_gift_list_rank_type.setImageResource(getTargetGiftImg(data, pos, useImmersive))
            // 礼物座驾
            send_gift_iv.loadStaticImageWithDefaults(data.user?.sendGiftSeatImage)
        }
    }

    companion object {
        /**
         * Called by the adapter before inflation so that the layout matches the mode later passed
         * to bind.
         */
        fun getLayoutRes(isImmersive: Boolean): Int {
            return if (isImmersive) R.layout.item_ranking_gift_list_horizontal else R.layout.item_ranking_gift_list
        }
    }
}

/*
 * Binds one Song into a start-chorus feed row: it loads the cover, sets the title and artist,
 * wires the click callbacks and shows or hides badge views from the song's flags.
 */
package com.telmezo.android.renvolix.section.chorus.adapter

import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemStartChorusFeedBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class StartChorusFeedViewHolder(val v: ItemStartChorusFeedBinding)
    : KaraViewHolder<ItemStartChorusFeedBinding>(v) {

    /**
     * Returns null and binds nothing when data is null, otherwise Unit. The position is captured
     * when bind runs, so clicks report the index from the last bind.
     */
    fun bind(data: Song?, position: Int, itemClick: OnItemClickListener?): Unit? {
        return data?.run {
            v.run {
                startChorusFeedImg.loadStaticImageWithDefaults(cover, radius = 3,
                        options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER))
                startChorusFeedTitle.text = name
                // The row and the start button send the same position and song, so the listener
                // can tell them apart only by the view it receives.
                root.setOnClickListener {
                    itemClick?.onClickItem(it, position, data)
                }
                startChorusFeedStartBtn.setOnClickListener {
                    itemClick?.onClickItem(it, position, data)
                }
                startChorusFeedMemberDay.setVisibleOrGone(isMemberIconShow)
                // HQ and priority badges never show together: isHq 1 with isEarly 1 shows only HQ,
                // while isHq 0 with isEarly 1 shows priority.
                startChorusFeedHq.setVisibleOrGone(isHq == 1)
                startChorusFeedPriority.setVisibleOrGone(isEarly == 1 && isHq != 1)
                startChorusFeedCanScore.setVisibleOrGone(canScore == 1)
                // The limit cover is decided by NewUserBenefitManager when bind runs, so a change
                // in membership state needs a rebind to update it.
                startChorusFeedMemberLimitCover.setVisibleOrGone(NewUserBenefitManager.isSongMemberLimited(data))
                startChorusFeedArtist.text = artist
            }
        }
    }
}

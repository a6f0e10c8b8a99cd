/*
 * Fills one list row with a user's avatar, name, optional label and time in the room, and wires
 * the row's click back to the caller. The caller supplies the click lambda on each bind, so the
 * row reports whichever item and position it was last bound with.
 */
package com.telmezo.android.renvolix.live.adapter

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemLivePullNewLayoutBinding
import com.telmezo.android.renvolix.live.data.LivePullNewItem
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class LivePullNewHolder(val mViewBinding: ItemLivePullNewLayoutBinding)
    : KaraViewHolder<ItemLivePullNewLayoutBinding>(mViewBinding) {

    fun bind(data: LivePullNewItem? = null, pos: Int,
             clickAction:(LivePullNewItem, Int) -> Unit) {
        // A null item skips every step, so the views keep whatever the previous bind put there.
        data?.let {
            if (data.label.isNullOrBlank()) {
                mViewBinding.livePullNewTag.setVisibleOrGone(false)
            } else {
                mViewBinding.livePullNewTag.setVisibleOrGone(true)
                mViewBinding.livePullNewTag.text = data.label
            }
            mViewBinding.livePullNewIv.loadStaticImageWithDefaults(data.user?.avatarUrl, 0)
            mViewBinding.livePullNewName.text = data.user?.screenName ?: ""
            // Duration in minutes, rounded up; at least 1
            val min = if (data.inRoomDuration == 0L) 1L else {
                // Worked values: 0 gives 1, 120 gives 120/60 = 2, and 90 gives 90/60 + 1 = 2. A
                // null duration is not equal to 0L, falls back to 60 here, and so also gives 1.
                if (((data.inRoomDuration) ?: 60) % 60 == 0L)
                    (data.inRoomDuration ?: 60) / 60
                else (data.inRoomDuration ?: 0) / 60 + 1
            }
            // The computed minute count is formatted into the Anchor_Award_Duration string
            // resource.
            mViewBinding.livePullNewTime.text = String.format(mViewBinding.root.context.getString(R.string.Anchor_Award_Duration),
                min)
            mViewBinding.livePullNewRoot.setOnClickListener {
                clickAction.invoke(data, pos)
            }
        }
    }
}

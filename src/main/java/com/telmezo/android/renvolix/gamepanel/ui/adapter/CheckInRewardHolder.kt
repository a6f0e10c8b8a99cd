/*
 * Binds one check-in reward entry into its row and shows an optional tag label. It widens the root
 * beyond an 81dp base using the entry's itemWidth, loads the icon and name, and picks one of two
 * background drawables by the selected flag. A click passes the bound position to the callback
 * only when selected is explicitly false.
 */
package com.telmezo.android.renvolix.gamepanel.ui.adapter

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemCheckInRewardBinding
import com.telmezo.android.renvolix.gamepanel.data.bean.GameSignInHeadBorderRewardItemBean
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setViewWidth
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadUrlPreferFramesWithDefaults

class CheckInRewardHolder(val mViewBinding: ItemCheckInRewardBinding) :
    KaraViewHolder<ItemCheckInRewardBinding>(mViewBinding) {
    fun bind(
        data: GameSignInHeadBorderRewardItemBean?,
        position: Int,
        callback: (position: Int) -> Unit
    ) {
        // isNullOrEmpty is also true when data itself is null, so a missing bean hides the label
        // just like an empty tag.
        if (data?.tag.isNullOrEmpty()) {
            mViewBinding.ktvBoxRewardTime.setVisibleOrGone(false)
        } else {
            mViewBinding.ktvBoxRewardTime.setVisibleOrGone(true)
            mViewBinding.ktvBoxRewardTime.text = data?.tag ?: ""
        }
        // The width is 81dp in pixels plus twice itemWidth, and itemWidth is added as it stands
        // with no dp conversion. For example, at density 2 with itemWidth 10 the width is 162 + 20
        // = 182px. A null itemWidth leaves the width as it was.
        data?.itemWidth?.toInt()?.let {
            mViewBinding.itemCheckInRewardRoot.setViewWidth(
                mViewBinding.root.context.dpIntToPxWithContext(
                    81
                ).toInt()
                        + it * 2
            )
        }
        mViewBinding.ktvBoxRewardIv.loadUrlPreferFramesWithDefaults(data?.icon)
        mViewBinding.ktvBoxRewardTitle.text = data?.name
        mViewBinding.checkInRewardBg.apply {
            if (data?.selected == true) {
                setBackgroundResource(R.drawable.rvc_game_ui_change_head_border_select_bg)
            } else {
                setBackgroundResource(R.drawable.ic_check_in_reward_box)
            }
        }

        mViewBinding.checkInRewardBg.setOnClickListener {
            // A null flag or an already selected entry makes the click do nothing, so reselecting
            // the current entry never fires the callback.
            if (data?.selected == null || data.selected == true) {
            } else {
                callback(position)
            }
        }
    }
}

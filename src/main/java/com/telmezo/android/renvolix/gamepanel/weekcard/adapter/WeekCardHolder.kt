/*
 * Draws one day of a seven-day reward card from a RewardItem2 and its position. Every bind sets
 * each background, visibility, text and award size in both branches, because a recycled holder
 * keeps whatever the previous item set. Position 6, the last day, gets its own backgrounds, a
 * light frame and a larger award image. Other positions restore the size captured at construction.
 * The view model decides whether the tip callback fires for this cell.
 */
package com.telmezo.android.renvolix.gamepanel.weekcard.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemWeekcardBinding
import com.telmezo.android.renvolix.gamepanel.weekcard.WeekCardViewModel
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults
import reward.RewardItem2

class WeekCardHolder(val mViewBinding: ItemWeekcardBinding) :
    KaraViewHolder<ItemWeekcardBinding>(mViewBinding) {

    /**
     * Captured once from the inflated layout, before any bind changes it, so cells other than
     * position 6 can undo the 74 by 50 dp size a reused holder may carry.
     */
    private val defaultAwardWidth = mViewBinding.awardIv.layoutParams.width
    private val defaultAwardHeight = mViewBinding.awardIv.layoutParams.height

    private fun setDimensionRatio(view: View, ratio: String) {
        (view.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.dimensionRatio = ratio
        }
    }

    fun bind(
        data: RewardItem2? = null,
        position: Int,
        viewModel: WeekCardViewModel,
        tipPlay: (View, Int) -> Unit
    ) {
        // Days other than today take the normal style without the today marker; a null item falls
        // to the else branch and is styled as today.
        if (data != null && !data.isToday) {
            mViewBinding.dayHolderIv.setBackgroundResource(R.drawable.game_weekcard_item_holder_normal)
            mViewBinding.dayIndexTv.setBackgroundResource(R.drawable.game_weekcard_index_bg)
            mViewBinding.todayIv.gone()
        } else {
            // For today or a null item, an unreceived reward gets the waiting index background,
            // with the timed holder at position 6 and the today holder elsewhere.
            if (position == 6) {
                if (data != null && data.isReceived.not()) {
                    mViewBinding.dayHolderIv.setBackgroundResource(R.drawable.game_weekcard_item_holder_time)
                    mViewBinding.dayIndexTv.setBackgroundResource(R.drawable.game_weekcard_index_wait_bg)
                } else {
                    mViewBinding.dayHolderIv.setBackgroundResource(R.drawable.game_weekcard_index_bg)
                    mViewBinding.dayIndexTv.setBackgroundResource(R.drawable.game_weekcard_index_bg)
                }
            } else {
                if (data != null && data.isReceived.not()) {
                    mViewBinding.dayHolderIv.setBackgroundResource(R.drawable.game_weekcard_item_holder_normal_today)
                    mViewBinding.dayIndexTv.setBackgroundResource(R.drawable.game_weekcard_index_wait_bg)
                } else {
                    mViewBinding.dayHolderIv.setBackgroundResource(R.drawable.game_weekcard_index_bg)
                    mViewBinding.dayIndexTv.setBackgroundResource(R.drawable.game_weekcard_index_bg)
                }
            }

            mViewBinding.todayIv.visible()
        }

        // The light frame shows only on position 6, and its image changes once the reward is
        // received; a null item counts as not received.
        if (position == 6) {
            mViewBinding.dayLightHolderIv.visible()
            if (data?.isReceived == true) {
                mViewBinding.dayLightHolderIv.setBackgroundResource(R.drawable.game_weekcard_item_lightholder_over)
            } else {
                mViewBinding.dayLightHolderIv.setBackgroundResource(R.drawable.game_weekcard_item_lightholder)
            }
        } else {
            mViewBinding.dayLightHolderIv.gone()
        }

        mViewBinding.dayIndexTv.text = data?.leftTag

        // The layout params are changed in place and then reassigned, because reassigning them
        // makes the view request a new layout.
        if (position == 6) {
            mViewBinding.awardIv.apply {
                layoutParams.let {
                    it.width = dpIntToPx(74).toInt()
                    it.height = dpIntToPx(50).toInt()
                    this.layoutParams = it
                }
            }
        } else {
            mViewBinding.awardIv.apply {
                layoutParams.let {
                    it.width = defaultAwardWidth
                    it.height = defaultAwardHeight
                    this.layoutParams = it
                }
            }
        }

        mViewBinding.awardIv.loadStaticImageWithDefaults(data?.icon)
        mViewBinding.nameTv.text = data?.name
        if (data?.isReceived == true) {
            mViewBinding.receiveIv.visible()
            mViewBinding.receiveIvMask.visible()
        } else {
            mViewBinding.receiveIv.gone()
            mViewBinding.receiveIvMask.gone()
        }

        // When the view model allows a bubble for this received and today pair, tipPlay gets the
        // cell's root view and position, and the today marker is hidden so the two never show
        // together.
        if (viewModel.canDisplayBubble(data?.isReceived == true, data?.isToday == true)) {
            tipPlay(mViewBinding.root, position)
            mViewBinding.todayIv.gone()
        }
    }
}

/*
 * Fills one reward row of a KTV box list from a KtvBoxItemReward2, using gift-catalogue data when
 * it can. bind sets each view in turn (expiry label, quantity badge, then gold value, title and
 * icon), so a recycled row is reset on every call.
 */
package com.telmezo.android.renvolix.section.ktv.box

import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.databinding.ItemKtvBoxRewardBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.loadStaticImageWithDefaults

class KtvBoxRewardHolder(val mViewBinding: ItemKtvBoxRewardBinding) : KaraViewHolder<ItemKtvBoxRewardBinding>(mViewBinding) {
    /**
     * A null data hides the expiry, badge and gold views, and loads the image and sets the title
     * with null values.
     */
    fun bind(data: KtvBoxItemReward2? = null) {
        if (data?.limitDay.isNullOrEmpty()) {
            mViewBinding.ktvBoxRewardTime.setVisibleOrGone(false)
        } else {
            mViewBinding.ktvBoxRewardTime.setVisibleOrGone(true)
            mViewBinding.ktvBoxRewardTime.text = data?.limitDay
        }

        // Elvis binds tighter than the comparison, so a null count counts as 0. The badge appears
        // only for 2 or more: 12 shows "x12" at 8f, 5 shows "x5" at 10f, and 1 hides it.
        if (data?.num ?: 0 > 1) {
            mViewBinding.ktvBoxRewardNum.setVisibleOrGone(true)
            mViewBinding.ktvBoxRewardNum.text = "x${data?.num}"
            if (data?.num ?: 0 > 9) {
                mViewBinding.ktvBoxRewardNum.textSize = 8f
            } else {
                mViewBinding.ktvBoxRewardNum.textSize = 10f
            }
        } else {
            mViewBinding.ktvBoxRewardNum.setVisibleOrGone(false)
        }

        // Only a giftId that GiftManager's resource map knows takes the catalogue branch. A null
        // or unknown id falls back to the reward's own pic and desc.
        if (data?.giftId != null && GiftManager.getGiftResources()[data.giftId] != null) {
            val item: GiftResourcesItem? = GiftManager.getGiftResources()[data.giftId]
            if ((item?.coinCount ?: 0) > 0) {
                mViewBinding.ktvBoxRewardGoldNum.text = item?.coinCount.toString()
                mViewBinding.ktvBoxRewardGoldView.setVisibleOrGone(true)
            } else {
                mViewBinding.ktvBoxRewardGoldView.setVisibleOrGone(false)
            }
            mViewBinding.ktvBoxRewardTitle.text = item?.name
            mViewBinding.ktvBoxRewardIv.loadStaticImageWithDefaults(item?.iconUrl?.panel)
        } else {
            mViewBinding.ktvBoxRewardGoldView.setVisibleOrGone(false)
            mViewBinding.ktvBoxRewardIv.loadStaticImageWithDefaults(data?.pic)
            mViewBinding.ktvBoxRewardTitle.text = data?.desc
        }
    }

}

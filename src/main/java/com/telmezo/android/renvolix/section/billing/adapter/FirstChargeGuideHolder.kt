/*
 * Shows one first charge guide reward: its icon, its name, its count and an optional tip on the
 * right side.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.GuideMemberReward
import com.telmezo.android.renvolix.databinding.FirstChargeGuideGiftItemBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class FirstChargeGuideHolder(
    val mViewBinding: FirstChargeGuideGiftItemBinding
) : KaraViewHolder<FirstChargeGuideGiftItemBinding>(mViewBinding) {

    fun bind(data: GuideMemberReward? = null) {
        // Null data returns without clearing any view, so a recycled holder keeps its previous
        // content.
        data ?: return
        // Without an image, the icon URL comes from GiftManager by the reward's id converted with
        // toLong. A null id falls back to 0L.
        if (data.image == null) {
            mViewBinding.itemFirstChargeGiftIcon.loadStaticImageWithDefaults(GiftManager.getGiftImageUrl(data.id?.toLong() ?: 0L))
        } else {
            mViewBinding.itemFirstChargeGiftIcon.loadStaticImageWithDefaults(data.image)
        }
        mViewBinding.itemFirstChargeGiftName.text = data.name
        // The count is prefixed with x, so a count of 3 shows as "x3".
        mViewBinding.itemFirstChargeGiftCount.text = "x${data.count}"
        // The tip is gone when rightText is null or empty, and otherwise it shows that text.
        if (data.rightText.isNullOrEmpty()) {
            mViewBinding.itemFirstChargeGiftTip.setGone()
        } else {
            mViewBinding.itemFirstChargeGiftTip.text = data.rightText
            mViewBinding.itemFirstChargeGiftTip.setVisible()
        }
    }
}

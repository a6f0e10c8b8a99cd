/*
 * Shows one reward. When it has no pic, it looks up the gift by giftId in GiftManager's gift items
 * and shows that gift's panel icon and name; otherwise it shows the reward's own pic and desc.
 */
package com.telmezo.android.renvolix.section.ktv.box

import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.databinding.ItemBoxKtvGroupTaskItemBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.loadStaticImageWithDefaults

class KtvBoxGiftItemHolder(val mViewBinding: ItemBoxKtvGroupTaskItemBinding) :
        KaraViewHolder<ItemBoxKtvGroupTaskItemBinding>(mViewBinding) {

    fun bind(data: KtvBoxItemReward2? = null, position: Int) {
        // A null data also lands here, since data?.pic is then null, and the lookup then uses a
        // null key.
        if (data?.pic.isNullOrBlank()) { // Gift
            val gift: GiftResourcesItem? = GiftManager.getGiftItems()[data?.giftId]

            mViewBinding.itemItemBoxTaskIv.loadStaticImageWithDefaults(
                    gift?.iconUrl?.panel
            )

            mViewBinding.itemItemBoxTaskTv.text = gift?.name
        } else { // Image
            mViewBinding.itemItemBoxTaskIv.loadStaticImageWithDefaults(
                    data?.pic
            )

            mViewBinding.itemItemBoxTaskTv.text = data?.desc
        }
    }
}

/*
 * Binds one gift cell of the traffic card's nested list: its quantity as an x-prefixed label and
 * its panel icon, looked up from GiftManager's resources by gift id.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.data.bean.GiftItem
import com.telmezo.android.renvolix.databinding.ItemTrafficChildLayoutBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class TrafficItemHolder constructor(val mViewBinding : ItemTrafficChildLayoutBinding) : KaraViewHolder<ItemTrafficChildLayoutBinding>(mViewBinding) {

    fun bind(data: GiftItem? = null) {
        data?.let {
            mViewBinding.trafficChildTv.text = "x${it.giftAmount}"
            // Amounts of three or more digits shrink the label: 100 gets 10f, while 99 keeps 12f.
            if ((it?.giftAmount ?: 0) > 99) {
                mViewBinding.trafficChildTv.textSize = 10f
            } else {
                mViewBinding.trafficChildTv.textSize = 12f
            }
            val giftItem: GiftResourcesItem? = GiftManager.getGiftResources()[it.giftId]
            // When the id is missing from the resources, a null url is passed to the loader.
            mViewBinding.trafficChildIv.loadStaticImageWithDefaults(giftItem?.iconUrl?.panel)
        }
    }
}

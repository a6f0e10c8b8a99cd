/*
 * Binds one recommended room into a row: the cover image, the owner's name (empty when there is no
 * owner), and a root click that reports the item and its position.
 */
package com.telmezo.android.renvolix.live.adapter

import com.telmezo.android.renvolix.databinding.ItemLiveFeedRecHolderBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class LiveFeedRecHolder(val mViewBinding: ItemLiveFeedRecHolderBinding) :
    KaraViewHolder<ItemLiveFeedRecHolderBinding>(mViewBinding) {

    fun bind(data: LiveInfo? = null, pos: Int, clickAction: (LiveInfo, Int) -> Unit) {
        // Null data leaves the recycled row's previous image, name and listener unchanged.
        data?.also {
            mViewBinding.liveFeedRecHolderIv.loadStaticImageWithDefaults(it.cover)
            mViewBinding.liveFeedRecName.text = it.owner?.screenName ?: ""
            mViewBinding.liveFeedRecHolderRoot.setOnClickListener { _ ->
                clickAction(it, pos)
            }
        }
    }
}

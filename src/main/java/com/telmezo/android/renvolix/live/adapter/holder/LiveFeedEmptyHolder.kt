/*
 * Wraps an inflated row layout binding as a list holder with no bind logic and an empty companion
 * object.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import com.telmezo.android.renvolix.databinding.ItemLiveFeedEmptyBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveFeedEmptyHolder(
    val v: ItemLiveFeedEmptyBinding
) : KaraViewHolder<ItemLiveFeedEmptyBinding>(v) {

    companion object
}

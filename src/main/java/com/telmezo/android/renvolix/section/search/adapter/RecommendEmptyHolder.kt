/*
 * View holder for the empty search result row; bind sets nothing, so the inflated layout shows
 * unchanged.
 */
package com.telmezo.android.renvolix.section.search.adapter

import com.telmezo.android.renvolix.databinding.ItemSearchEmptyBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class RecommendEmptyHolder(val view: ItemSearchEmptyBinding) : KaraViewHolder<ItemSearchEmptyBinding>(view) {
    fun bind() {

    }
}

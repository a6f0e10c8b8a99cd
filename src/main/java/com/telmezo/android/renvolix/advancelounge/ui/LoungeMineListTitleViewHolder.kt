/*
 * Binds a section title row, showing the text view only when the title has non-blank text and
 * removing it otherwise.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import com.telmezo.android.renvolix.databinding.ItemLoungeMineListTitleBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LoungeMineListTitleViewHolder(val v: ItemLoungeMineListTitleBinding) : KaraViewHolder<ItemLoungeMineListTitleBinding>(v) {

    companion object

    fun bind(title: String? = null) {
        v.loungeMineListTitle.setVisibleOrGone(title.isNullOrBlank().not())
        // A null title becomes the text "null" here, but the view is already gone in that case.
        v.loungeMineListTitle.text = "$title"
    }

}

/*
 * Binds a search rank section title, showing the text when a title is given and hiding the view
 * when none is passed.
 */
package com.telmezo.android.renvolix.section.search.adapter

import com.telmezo.android.renvolix.databinding.ItemSearchRankTitleBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

class SearchHotTitleViewHolder(val v: ItemSearchRankTitleBinding)  : KaraViewHolder<ItemSearchRankTitleBinding>(v) {
    /**
     * Null, the default, hides the title, while an empty string is still set and shown.
     */
    fun bind(titleName: String? = null) {
        //标题
        if (titleName != null) {
            v.searchRankTitleTxt.text = titleName
            v.searchRankTitleTxt.setVisibleOrGone(true)
        } else
            v.searchRankTitleTxt.setVisibleOrGone(false)
    }
}

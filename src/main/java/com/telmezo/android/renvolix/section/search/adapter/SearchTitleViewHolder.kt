/*
 * Binds a search section title row: a null title shows as empty text, and the "more" button is
 * shown only when adapterType is given.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.View
import com.telmezo.android.renvolix.databinding.ItemSearchTitleBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class SearchTitleViewHolder(val v: ItemSearchTitleBinding) : KaraViewHolder<ItemSearchTitleBinding>(v){
    fun bind(title: String? = null, pos: Int, adapterType: String? = null, itemClickListener: OnItemClickListener? = null) {
        v.searchTitleTxt.text = title?:""
        if (adapterType == null){
            v.searchMoreBtn.visibility = View.GONE
        } else {
            v.searchMoreBtn.visibility = View.VISIBLE
            // On click, passes the view, pos and adapterType to the listener, and does nothing
            // when no listener was supplied.
            v.searchMoreBtn.setOnClickListener {
                itemClickListener?.onClickItem(it, pos, adapterType)
            }
        }
    }
}

/*
 * Lists search-text suggestions in a BaseRecyclerViewAdapter, whose typeList and itemList line up
 * by position. Two view types share one layout. A plain suggestion row shows a song icon, and a
 * header-style row shows a search-key icon. A click on either row reports the text to
 * SearchTextListener, with isSearchSong set to true for plain rows and false for the header row.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SuggestSearchText
import com.telmezo.android.renvolix.databinding.ItemSearchSuggestSongBinding
import com.telmezo.android.renvolix.utils.setPinkEmText
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder

class SearchSuggestSongAdapter(val listener: SearchTextListener): BaseRecyclerViewAdapter() {

    companion object {
        /**
         * Each type takes the next value of the shared BaseRecyclerViewAdapter.viewTypeIndex
         * counter when the companion first loads. This keeps both ids unique among types drawn
         * from that counter, and private set stops outside code from changing them.
         */
        var TYPE_SEARCH_TEXT = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
        var TYPE_SEARCH_TEXT_HEADER = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes the entry at this position in typeList is an Int and that itemList holds the
        // matching SuggestSearchText at the same index.
        val type = typeList[position] as Int
        when (type) {
            // The safe cast skips binding when the holder is not of the expected class, instead of
            // throwing.
            TYPE_SEARCH_TEXT -> {
                (holder as? SearchTextHolder)?.refresh(itemList[position] as SuggestSearchText, position)
            }
            TYPE_SEARCH_TEXT_HEADER -> {
                (holder as? HeaderSearchTextHolder)?.refresh(itemList[position] as SuggestSearchText, position)
            }
        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: KaraBaseViewHolder? = null
        val context = parent.context
        if (viewType == TYPE_SEARCH_TEXT) {
            holder = SearchTextHolder(ItemSearchSuggestSongBinding.inflate(LayoutInflater.from(context), parent, false))
        }
        else if (viewType == TYPE_SEARCH_TEXT_HEADER) {
            holder = HeaderSearchTextHolder(ItemSearchSuggestSongBinding.inflate(LayoutInflater.from(context), parent, false))
        }
        else {
            // An unknown viewType gets a holder around an empty View, so creation still returns a
            // holder.
            holder = KaraBaseViewHolder(View(context))
        }
        return holder
    }

    inner class SearchTextHolder(val itemRoot: ItemSearchSuggestSongBinding) : KaraViewHolder<ItemSearchSuggestSongBinding>(itemRoot){
        fun refresh(data: SuggestSearchText, position: Int) {
            itemRoot.searchIcon.setImageResource(R.drawable.ic_search_type_song)
            // Uses the plain text when there is no highlight.
            val highlight = data.highlightText
            if (highlight != null) {
                itemRoot.searchSuggestTv.setPinkEmText(highlight)
            } else {
                itemRoot.searchSuggestTv.text = data.text
            }
            itemRoot.root.setOnClickListener {
                listener.onSearchTextClick(data.text, true)
            }
        }
    }

    inner class HeaderSearchTextHolder(val itemRoot: ItemSearchSuggestSongBinding) : KaraViewHolder<ItemSearchSuggestSongBinding>(itemRoot){
        fun refresh(data: SuggestSearchText, position: Int) {
            itemRoot.searchIcon.setImageResource(R.drawable.ic_search_key)
            // Text is set only when a highlight exists; otherwise the view keeps whatever text it
            // already had.
            data.highlightText?.let {
                itemRoot.searchSuggestTv.setPinkEmText(it)
            }
            itemRoot.root.setOnClickListener {
                listener.onSearchTextClick(data.text, false)
            }
        }
    }

    interface SearchTextListener{
        /**
         * text may be null, since it is passed straight from SuggestSearchText.text.
         */
        fun onSearchTextClick(text :String?, isSearchSong: Boolean)
    }
}

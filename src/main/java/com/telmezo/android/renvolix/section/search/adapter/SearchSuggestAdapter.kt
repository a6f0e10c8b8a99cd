/*
 * Shows search suggestions under a single header row, with no footer. The header displays
 * headerText and the item rows come from data. onBindViewHolder picks the bind path by holder
 * type. Item rows convert the adapter position to a data index before reading data. Header clicks
 * go to headerClickListener. Item clicks go to itemClickListener and also record an analytics
 * event. updateHeaderText resets the header and empties the list, while updateData swaps in a new
 * list; both redraw every row.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.SuggestSearchText
import com.telmezo.android.renvolix.databinding.ItemSearchSuggestBinding
import com.telmezo.android.renvolix.databinding.ItemSearchSuggestHeaderBinding
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.utils.setPinkEmText
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.HeaderFooterRecyclerAdapter

class SearchSuggestAdapter(var data: MutableList<SuggestSearchText>,
                           val itemClickListener: (SuggestSearchText) -> Unit,
                           val headerClickListener: (String) -> Unit
) : HeaderFooterRecyclerAdapter(withHeader = true, withFooter = false) {

    /**
     * Starts empty, so the header row shows blank text until updateHeaderText is called.
     */
    var headerText: String = ""

    /**
     * No footer holder is built, which matches withFooter = false.
     */
    override fun getFooterView(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    override fun getHeaderView(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
        return SuggestHeaderViewHolder(ItemSearchSuggestHeaderBinding.inflate(inflater, parent, false))
    }

    override fun getItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuggestViewHolder(ItemSearchSuggestBinding.inflate(inflater, parent, false))
    }

    /**
     * Counts only suggestion rows, because the header text is held apart from data.
     */
    override fun getRealItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SuggestHeaderViewHolder){
            holder.bind(headerText)
        } else if (holder is SuggestViewHolder) {
            // The position here includes the header row, so it is mapped to a data index for the
            // lookup. The raw position is still passed on for the tag and the analytics index.
            holder.bind(data[getDataPositionFromItemPosition(position)], position)
        }
    }

    /**
     * Keeps the caller's list object rather than a copy, so later clear() calls empty that same
     * list.
     */
    fun updateData(newData: MutableList<SuggestSearchText>) {
        data = newData
        notifyDataSetChanged()
    }

    /**
     * Clears the current list in place, so rows are removed while the new header shows. A list
     * handed in through updateData or the constructor is emptied as well.
     */
    fun updateHeaderText(str: String) {
        headerText = str
        data.clear()
        notifyDataSetChanged()
    }

    inner class SuggestHeaderViewHolder(val view: ItemSearchSuggestHeaderBinding) : KaraViewHolder<ItemSearchSuggestHeaderBinding>(view) {
        fun bind(str: String) {
            // Tags the header view with the adapter's whole suggestion list, not with one item.
            view.searchSuggestHeaderTv.tag = data
            view.searchSuggestHeaderTv.text = str
            view.searchSuggestHeaderTv.setOnClickListener { headerClickListener(str) }
        }
    }

    inner class SuggestViewHolder(val view: ItemSearchSuggestBinding) : KaraViewHolder<ItemSearchSuggestBinding>(view) {
        fun bind(data: SuggestSearchText, position: Int) {

            view.searchSuggestTv.text = data.text
            // Set after the plain text, so the highlighted form replaces it only when
            // highlightText is non-null.
            data.highlightText?.let {
                view.searchSuggestTv.setPinkEmText(it)
            }

            view.searchSuggestTv.setOnClickListener {
                itemClickListener(data)
                // Gives the event a non-null label when the suggestion has no text.
                val text = data.text ?: "empty"

                with(HashMap<String, String>()) {
                    // A null currentUser or any membership other than 1 is reported as "0".
                    put("membership", if(AccountManager.currentUser?.membership == 1) "1" else "0")
                    put("is_login", if (!AccountManager.instance.isLoggedIn()) "0" else "1")
                    // position includes the header row
                    put("index", (position-1).toString())
                    put("search_id", SearchTracker.instance.getSearchId())
                    AnalyticsTracker.recordEvent("search", "click_associative_word", text, this)
                }
            }
            view.searchSuggestTv.tag = data
            // Stores the adapter position, header offset included, so the first suggestion is
            // tagged 1.
            view.searchSuggestTv.setTag(R.id.position_tag, position)
            // The icon is shown only when canScore is exactly 1; any other value hides it.
            if (data.canScore == 1) {
                view.searchSuggestIc.setVisibleOrGone(true)
            } else {
                view.searchSuggestIc.setVisibleOrGone(false)
            }
            // A textType of "2" shows the artist icon. A null extra becomes "0" and falls through
            // to the song icon, as does any other value.
            when(data.extra?.textType ?: "0") {
                "2" -> view.ivSearchType.setImageResource(R.drawable.vector_ic_search_type_artist)
                else -> view.ivSearchType.setImageResource(R.drawable.ic_search_type_song)
            }
        }
    }
}

/*
 * Feeds a RecyclerView with chorus (MV) search results, each shown as a join-chorus feed row or an
 * ad row, with one title row first on the all tab. View positions are data indices shifted by
 * getHeaderCount. addData appends pages and skips entries already present. changeFollowState and
 * memberStatusChange rebind only the rows that match, and refreshData and clear replace the list.
 * One logExtra map, seeded in init with the search id and tab, goes to every feed holder; keyword
 * and a fresh search id are written into it each time a holder is created.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.createMvListByMV
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemJoinChorusFeedBinding
import com.telmezo.android.renvolix.databinding.ItemSearchTitleBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.chorus.adapter.JoinChorusFeedViewHolder
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class SearchChorusAdapter(val data: MutableList<MV>, val itemListener: OnItemClickListener, private val searchTab: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_NORMAL = 0
        const val VIEW_TYPE_TITLE = 2
        const val VIEW_TYPE_AD = 1911
    }

    private var keyword: String? = null
    /**
     * The same map instance goes to each feed holder, and every holder creation writes new keyword
     * and search_id values into it.
     */
    private val logExtra = HashMap<String, String>()

    private fun getDataPositionFromViewPosition(viewPosition: Int): Int {
        return viewPosition - getHeaderCount()
    }

    private fun getViewPositionFromDataPosition(dataPosition: Int): Int {
        return dataPosition + getHeaderCount()
    }

    /**
     * Changes the caller's subData: any entry whose mvId matches a non-ad entry already in data is
     * removed before appending. Example: data holds non-ad mvIds 1 and 2, and subData holds 2 and
     * 3. Only 3 is appended, and on the all tab it is inserted at view position 3. Ad entries in
     * data never cause a drop. Exceptions are swallowed, so the caller sees none.
     */
    fun addData(subData: MutableList<MV>) {
        if (subData.isNullOrEmpty()) return
        try {
            val iterator = subData.iterator()
            while (iterator.hasNext()) {
                val mv = iterator.next()
                if (data.any { it.adId.isNullOrBlank() && it.mvId == mv.mvId }) {
                    iterator.remove()
                }
            }
            if (subData.isNotEmpty()) {
                data.addAll(subData)
                // The start index is the old size: the new size minus the added count, shifted by
                // the header.
                notifyItemRangeInserted(getViewPositionFromDataPosition(data.size - subData.size), subData.size)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Copies the relation onto both user and extra of each MV by the same uid and rebinds those
     * rows; a null uid on u updates nothing.
     */
    fun changeFollowState(u: User) {
        data.forEachIndexed { index, mv ->
            if (u.uid != null && mv.user?.uid == u.uid) {
                mv.user?.relation = u.relation
                mv.extra?.relation = u.relation
                notifyItemChanged(getViewPositionFromDataPosition(index))
            }
        }
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun getHeaderCount(): Int {
        return if (searchTab == "all") 1 else 0
    }

    /**
     * An empty list gives 0 rows, so the title never shows alone.
     */
    override fun getItemCount(): Int = if (data.size == 0) 0 else data.size + getHeaderCount()

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && searchTab == "all" -> VIEW_TYPE_TITLE
            // A non-blank adId selects the ad row; anything else is a normal feed row.
            data[getDataPositionFromViewPosition(position)].adId?.isNotBlank() ?: false -> VIEW_TYPE_AD
            else -> VIEW_TYPE_NORMAL
        }
    }

    fun getNonAdCount(): Int {
        return data.filter { !it.isAd() }.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The title at view position 0 maps to index -1 and passes this check. A position past the
        // end of data binds nothing instead of throwing.
        if (data.size > getDataPositionFromViewPosition(position)) {
            if (holder is JoinChorusFeedViewHolder) {
                val data = data[getDataPositionFromViewPosition(position)]
                // Each feed row also gets a list built from the whole current data set.
                holder.bind(data, createMvListByMV(this.data))
            } else if (holder is AdCommonViewHolder) {
                val data = data[getDataPositionFromViewPosition(position)]
                holder.bind(data, "search:$searchTab")
            } else if (holder is SearchTitleViewHolder) {
                // The title passes the chorus tag and the click listener to its holder.
                holder.bind(holder.v.root.context.getString(R.string.search_result_mv), position, "chorus", itemListener)
            }
        }

    }

    /**
     * Rebinds only the entries whose isAd() is true, at their header-shifted view positions.
     */
    fun memberStatusChange() {
        data.forEachIndexed { index: Int, artistInfo: MV ->
            if (artistInfo.isAd()) {
                notifyItemChanged(getViewPositionFromDataPosition(index))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                // 创建 SearchTitleViewHolder
                val binding = ItemSearchTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchTitleViewHolder(binding).apply {
                    itemView.setTag(R.id.search_item_view_holder_view_type, "search_title_item_view_holder")
                }
            }
            VIEW_TYPE_AD -> AdCommonViewHolder(ItemAdCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent)
            else -> {
                val binding = ItemJoinChorusFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // If refreshKeyword has not run before this holder is created, keyword is written
                // as the string "null". search_id is fetched again on each creation.
                JoinChorusFeedViewHolder(binding, "search", logExtra.apply {
                    this["keyword"] = keyword.toString()
                    this["search_id"] = SearchTracker.getSearchId()
                })
            }
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdCommonViewHolder) {
            holder.destroy()
        }
    }

    /**
     * Clears and refills the shared list in place, then rebinds everything.
     */
    fun refreshData(newData: MutableList<MV>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    fun refreshKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Runs after logExtra is initialised, because Kotlin runs initialisers in declaration order.
     * It seeds search_id and search_tab, and holder creation later adds keyword and overwrites
     * search_id.
     */
    init {
        logExtra["search_id"] = SearchTracker.getSearchId()
        logExtra["search_tab"] = searchTab
    }
}

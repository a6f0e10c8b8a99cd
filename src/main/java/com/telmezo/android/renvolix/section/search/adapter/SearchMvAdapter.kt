/*
 * Lists MV search results and adds one title header at position 0 only when searchTab is "all", so
 * every data index is shifted by getHeaderCount when talking to RecyclerView. A non-blank adId
 * makes a row an ad. Otherwise the item's playType picks a dynamic holder for 1 or 3 and a static
 * holder for other values. The MV holders are given the same data list and the logExtra map, and
 * refreshKeyword updates that map's keyword entry in place.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemSearchTitleBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.BaseMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.DynamicMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.StaticMVViewHolder
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class SearchMvAdapter(
    val data: MutableList<MV>,
    val itemListener: OnItemClickListener,
    val searchTab: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logExtra: HashMap<String, String>

    private var keyword: String? = null

    companion object {
        const val VIEW_TYPE_AD = 1911
        const val VIEW_TYPE_TITLE = 5
    }

    init {
        // search_id is read from SearchTracker once, at construction. keyword is still null here,
        // so that entry starts empty until refreshKeyword sets it.
        logExtra = hashMapOf(
            "search_id" to SearchTracker.instance.searchId,
            "search_tab" to searchTab,
            "keyword" to (keyword?:""),
            "trigger" to "follow_user"
        )
    }

    /**
     * Removes from the caller's own subData each item whose mvId matches a non-ad item already in
     * data, then appends what remains.
     */
    fun addData(subData: MutableList<MV>) {
        if (subData.isEmpty()) {
            return
        }
        try {
            val iter = subData.iterator()
            while (iter.hasNext()) {
                val mv = iter.next()
                if (data.any { it.adId.isNullOrBlank() && it.mvId == mv.mvId }) {
                    iter.remove()
                }
            }

            if (subData.isNotEmpty()) {
                data.addAll(subData)
                // The first appended item sits at data index data.size - subData.size. For
                // example, 10 old items plus 4 new ones in the "all" tab give an insert of 4 rows
                // at view position 11.
                notifyItemRangeInserted(getViewPositionFromDataPosition(data.size - subData.size), subData.size)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Copies the user's relation into both user and extra of every MV with that uid, and refreshes
     * each such row. The loop has no early exit because one user can own several MVs.
     */
    fun changeFollowState(u: User){
        var i = 0
        for (mv in data) {
            if (mv.user?.uid == u.uid) {
                mv.user?.relation = u.relation
                mv.extra?.relation = u.relation
                notifyItemChanged(getViewPositionFromDataPosition(i))
            }
            i++
        }

    }

    fun clear(){
        data.clear()
        notifyDataSetChanged()
    }

    fun getDataPositionFromViewPosition(pos: Int) : Int {
        return pos - getHeaderCount()
    }

    fun getViewPositionFromDataPosition(pos: Int) : Int {
        return pos + getHeaderCount()
    }

    fun getHeaderCount(): Int{
        return if (searchTab == "all"){
            1
        }else{
            0
        }
    }

    override fun getItemCount(): Int {
        // An empty list yields no rows at all, so the header never shows on its own.
        return if (data.size == 0) {
            0
        } else {
            data.size + getHeaderCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && searchTab == "all"){
            VIEW_TYPE_TITLE
        }else{
            // Here a row counts as an ad by its adId, while getNonAdCount and memberStatusChange
            // test isAd instead.
            if (!data[getDataPositionFromViewPosition(position)].adId.isNullOrBlank()){
                VIEW_TYPE_AD
            }else{
                data[getDataPositionFromViewPosition(position)].playType
            }
        }
    }

    fun getNonAdCount(): Int {
        var i = 0
        data.forEach {
            if (!it.isAd) {
                i++
            }
        }
        return i
    }

    /**
     * Refreshes only the rows whose item has isAd set, using the header-shifted position.
     */
    fun memberStatusChange() {
        for (i in 0..data.size - 1) {
            if (data[i].isAd) {
                notifyItemChanged(getViewPositionFromDataPosition(i))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header row at position 0 maps to data index -1 and still passes this check, which
        // lets it reach the title branch.
        if (data.size > getDataPositionFromViewPosition(position)) {
            when (holder) {
                is BaseMVViewHolder<*> -> {
                    val mv = data[getDataPositionFromViewPosition(position)]
                    // itemCount includes the header, so this flag marks the final data row.
                    val isLastItem = position == itemCount - 1
                    holder.bind(mv, mv.badges, isLastItem)
                }
                is AdCommonViewHolder -> {
                    holder.bind(data[getDataPositionFromViewPosition(position)], "search:${searchTab}")
                }
                is SearchTitleViewHolder -> {
                    holder.bind(holder.v.root.context.getString(R.string.mv_recommended), position, "mv", itemListener)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // 1 and 3 are playType values passed through by getItemViewType. 5 is VIEW_TYPE_TITLE,
            // 1911 is the ad type, and any other playType falls to the static holder.
            1, 3 -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.item_holder_common_dynamic,null)
                DynamicMVViewHolder(
                    root,
                    data,
                    "search",
                    logExtra,
                    null
                )
            }
            VIEW_TYPE_AD -> AdCommonViewHolder(
                ItemAdCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                parent
            )
            VIEW_TYPE_TITLE -> {
                val holder = SearchTitleViewHolder(
                    ItemSearchTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
                holder.itemView.setTag(R.id.holder_list, "search_title_item_view_holder")
                holder
            }
            else -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.item_holder_common_static,null)
                StaticMVViewHolder(
                    root,
                    data,
                    "search",
                    logExtra,
                    null
                )
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Ad holders are destroyed as they are recycled, and a reused one is bound again in
        // onBindViewHolder.
        if (holder is AdCommonViewHolder) {
            holder.destroy()
        }
    }

    /**
     * Replaces every item and redraws all rows, and the MV holders share this same list object.
     */
    fun refreshData(newData: List<MV>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Updates the entry in the map already handed to the holders rather than building a new map.
     */
    fun refreshKeyword(keyword: String) {
        this.keyword = keyword
        logExtra["keyword"] = keyword
    }
}

/*
 * Drives a paged list whose items are plain integer codes, and each code serves as both the view
 * type and the value given to the page. Code 1 builds a SearchRoomViewHolder and code 2 builds an
 * empty-result page; every other code falls back to SearchKeyWordViewHolder. Both non-empty
 * holders wrap a SearchRankListView and pass it the shared SearchViewModel together with the code.
 * refreshData swaps the codes and redraws every page.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.ItemSearchRankEmptyBinding
import com.telmezo.android.renvolix.section.search.SearchRankListView
import com.telmezo.android.renvolix.section.search.SearchViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder

class SearchHotPagerAdapter(val model: SearchViewModel, val datas: MutableList<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Returning the stored code lets onCreateViewHolder switch on the same values that datas
     * holds.
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is SearchKeyWordViewHolder -> {//关键词
                holder.bind(model,datas[position], position)
            }
            is SearchRoomViewHolder -> {//房间名
                holder.bind(model,datas[position], position)
            }
            is SearchEmptyViewHolder -> {//空页面
                holder.bind(datas[position], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                return SearchRoomViewHolder(SearchRankListView(parent.context))
            }
            2 -> {
                val binding = ItemSearchRankEmptyBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                return SearchEmptyViewHolder(binding)
            }
        }

        // Fallback for every code other than 1 and 2, including 0 and negative values.
        return SearchKeyWordViewHolder(SearchRankListView(parent.context))
    }

    inner class SearchKeyWordViewHolder(val itemView: SearchRankListView) : KaraBaseViewHolder(itemView) {
        fun bind(model: SearchViewModel,data: Int, position: Int) {
            (super.itemView as SearchRankListView).bindAdatper(model,data)
        }

    }

    inner class SearchRoomViewHolder(val itemView: SearchRankListView) : KaraBaseViewHolder(itemView) {
        fun bind(model: SearchViewModel,data: Int, position: Int) {
            (super.itemView as SearchRankListView).bindAdatper(model, data)
        }
    }

    class SearchEmptyViewHolder(val v: ItemSearchRankEmptyBinding) : KaraViewHolder<ItemSearchRankEmptyBinding>(v) {
        /**
         * Fills in the fixed failure text and returns the adjusted layout params. It returns null
         * when the root's params are not RecyclerView.LayoutParams, in which case the width and
         * margins keep their inflated values.
         */
        fun bind(data: Int? = null, position: Int): RecyclerView.LayoutParams? {
            v.searchRankTitleText.text = App.getAppContext().getString(R.string.search_fail_tips)
            return (v.root.layoutParams as? RecyclerView.LayoutParams)?.apply {
                // This uses integer arithmetic with the multiplication done first, so a maxLines
                // of 1000 gives 750 and 999 gives 749.
                width = AppResourceCache.maxLines * 75 / 100
                leftMargin = DisplayUtils.dpIntToPxInt(8)
                rightMargin = DisplayUtils.dpIntToPxInt(8)
            }
        }
    }

    /**
     * Refills the list passed to the constructor in place, so the caller's own reference sees the
     * new codes as well.
     */
    fun refreshData(list : List<Int>){
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }
}

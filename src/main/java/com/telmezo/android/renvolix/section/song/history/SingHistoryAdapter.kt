/*
 * Shows a history list of RecommendItem rows in a RecyclerView, where rows whose payload is an
 * AdBean use the ad layout and AdCommonViewHolder, and all others use SingHistoryViewHolder. The
 * caller's datas list is held by reference and changed in place: refreshData replaces its contents
 * and addData appends to it, each followed by the matching notify call. When refer is "TV_SING",
 * both methods keep only Song payloads that are not ads. memberStatusChange rebinds only the rows
 * whose display depends on membership.
 */
package com.telmezo.android.renvolix.section.song.history

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemSingHistroyBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class SingHistoryAdapter(val refer: String, val datas: MutableList<RecommendItem>, val itemClick: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Song rows use this type; ad rows use 1911, so the two never collide.
     */
    private val VIEW_TYPE_SONG = 1

    override fun getItemCount() = datas.size

    override fun getItemViewType(position: Int): Int {
        return when (val data = datas[position].data) {
            // view type of ad items
            is AdBean -> 1911
            else -> VIEW_TYPE_SONG
        }
    }

    /**
     * Calls notifyItemChanged once for each ad row, each MV whose song needs member-state
     * observation, and each such Song; all other rows are left alone.
     */
    fun memberStatusChange() {
        datas.forEachIndexed { index, recommendItem ->
            when {
                recommendItem.data is AdBean -> {
                    notifyItemChanged(index)
                }
                (recommendItem.data as? MV)?.song?.needObserveMemberState() == true -> {
                    notifyItemChanged(index)
                }
                (recommendItem.data as? Song)?.needObserveMemberState() == true -> {
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad rows get the fixed "sing_history" tag instead of a position and listener.
        when (holder) {
            is SingHistoryViewHolder -> holder.bind(datas[position], position, itemClick)
            is AdCommonViewHolder -> holder.bind(datas[position], "sing_history")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only ad holders are destroyed on recycle, after the base handling.
        if (holder is AdCommonViewHolder) {
            holder.destroy()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1911 -> AdCommonViewHolder(ItemAdCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent)
            else -> SingHistoryViewHolder(refer, ItemSingHistroyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun refreshData(data: List<RecommendItem>?) {
        // The list is cleared first, so null input leaves it empty and still triggers a full
        // rebind.
        datas.clear()
        if (refer == "TV_SING")
            data?.forEach {
                val data = it.data
                if (data is Song && !data.isAd())
                    datas.add(it)
            }
        else
            data?.let {
                datas.addAll(it)
            }
        notifyDataSetChanged()
    }

    fun addData(data: List<RecommendItem>?) {
        if (refer == "TV_SING") {
            // The size is taken before appending, so the inserted range starts at the old end. For
            // example, 5 rows plus 4 incoming items with 1 ad gives notifyItemRangeInserted(5, 3).
            val oldSize = datas.size
            var realSize = 0
            if (data != null) {
                data.forEach {
                    val data = it.data
                    if (data is Song && !data.isAd()) {
                        datas.add(it)
                        realSize++
                    }
                }

                // Null input appends nothing and sends no notification.
                notifyItemRangeInserted(oldSize, realSize)
            }
        } else {
            val oldSize = datas.size
            data?.let {
                // Outside "TV_SING", every item is appended, ads included.
                datas.addAll(it)
                notifyItemRangeInserted(oldSize, it.size)
            }
        }
    }

    /**
     * Counts rows whose payload is not an AdBean; 10 rows with 2 ads gives 8.
     */
    fun getNonAdCount() = datas.filter { it.data !is AdBean }.size
}

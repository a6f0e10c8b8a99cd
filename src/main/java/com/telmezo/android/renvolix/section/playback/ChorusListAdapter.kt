/*
 * Runs a RecyclerView adapter over a mutable list of MVs that mixes chorus cards with ad items.
 * Each row's view type depends on whether its MV has a non-blank adId. onLoadMore appends later
 * pages after removing repeated MVs and reports only the inserted range, while clear empties the
 * list and redraws everything. Card clicks go to the listener with the row's current position and
 * its MV. Ad holders are destroyed when they are recycled.
 */
package com.telmezo.android.renvolix.section.playback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemJoinChorusFeedBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.chorus.adapter.JoinChorusFeedViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

/**
 * The chorus MVs of the playback page's chorus tab, page by page: chorus cards (as the search
 * chorus list) and ad items. A card click goes to [listener] with the MV, which opens it with the
 * whole list.
 */
class ChorusListAdapter(val data: ArrayList<MV>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_NORMAL = 0
        /**
         * This is a different value from VIEW_TYPE_NORMAL, so ad rows and chorus cards never share
         * a recycled holder.
         */
        const val VIEW_TYPE_AD = 1911
    }

    /** Appends the next page, skipping MVs already in the list. */
    fun onLoadMore(list: List<MV>) {
        // Ads are always kept. Any other MV is kept only when no non-ad MV already in data has its
        // mvId. For example, data holding ids 1 and 2 plus an incoming page of 2, 3 and an ad adds
        // 3 and the ad.
        val added = list.filter { mv -> mv.isAd() || data.none { !it.isAd() && it.mvId == mv.mvId } }
        // When the page brings nothing new, no change is reported to the RecyclerView.
        if (added.isEmpty()) return
        // The old size is the position of the first appended row, so only that range is reported
        // as inserted.
        val start = data.size
        data.addAll(added)
        notifyItemRangeInserted(start, added.size)
    }

    fun clear() {
        data.clear()
        // Emptying the whole list is reported as a full data change.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * An adId with text marks a row as an ad, and a null or blank adId marks it as a chorus card.
     */
    override fun getItemViewType(position: Int): Int =
        if (data[position].adId?.isNotBlank() == true) VIEW_TYPE_AD else VIEW_TYPE_NORMAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_AD) {
            AdCommonViewHolder(ItemAdCommonBinding.inflate(inflater, parent, false), parent)
        } else {
            JoinChorusFeedViewHolder(ItemJoinChorusFeedBinding.inflate(inflater, parent, false), "playback_chorus", null)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mv = data[position]
        if (holder is JoinChorusFeedViewHolder) {
            // The holder also gets the whole list, not just this MV.
            holder.bind(mv, data)
            // The position is read when the click happens, so it is still correct after rows are
            // inserted above this one.
            holder.v.root.setOnClickListener { listener.onClickItem(it, holder.bindingAdapterPosition, mv) }
        } else if (holder is AdCommonViewHolder) {
            holder.bind(mv, "playback_chorus")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdCommonViewHolder) {
            // Ad holders are destroyed when recycled so an ad view does not carry over into the
            // next binding.
            holder.destroy()
        }
    }
}

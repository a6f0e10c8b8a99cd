/*
 * Shows a ranked list of gift senders: the adapter owns the backing list, inflates one of two row
 * layouts chosen by isImmersive, and passes each entry with its position, click listener and mode
 * to RankingGiftListViewHolder.bind.
 */
package com.telmezo.android.renvolix.section.playback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.RankingGift
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class RankingGiftListAdapter(
    val datas: MutableList<RankingGift> = ArrayList(),
    var clickListener: OnItemClickListener? = null,
    var isImmersive: Boolean = false,
    val glideWith: Any? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(
                RankingGiftListViewHolder.getLayoutRes(isImmersive),
                parent,
                false
            )
        // glideWith is handed unchanged to every holder for its image loads.
        return RankingGiftListViewHolder(v, glideWith)
    }

    override fun getItemCount() = datas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RankingGiftListViewHolder) {
            holder.bind(datas[position], position, clickListener, isImmersive)
        }
    }

    /**
     * Refills the same list object in place and redraws every row; an empty list empties the
     * ranking.
     */
    fun refreshData(list: List<RankingGift>) {
        this.datas.clear()
        this.datas.addAll(list)
        notifyDataSetChanged()
    }
}

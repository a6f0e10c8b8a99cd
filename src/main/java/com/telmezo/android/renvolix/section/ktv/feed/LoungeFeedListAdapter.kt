/*
 * Backs a RecyclerView of lounge feed items, all shown with one view type and bound by
 * LoungeFeedHolder from the shared datas list. New items are appended with addData, which notifies
 * only the inserted range. refreshData replaces the list wholesale. A bind call that carries a
 * LoungeFeedListData payload takes a partial path through loadDetails instead of a full bind, and
 * both paths pass clickAction to the holder.
 */
package com.telmezo.android.renvolix.section.ktv.feed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeFeedListData
import com.telmezo.android.renvolix.databinding.ItemLoungeFeedItemBinding

class LoungeFeedListAdapter(
    val datas: MutableList<LoungeFeedListData> = mutableListOf(),
    onItemClick: ((Int, Any?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The item click handler the fragment passes as onItemClick. */
    var clickAction: ((Int, Any?) -> Unit)? = onItemClick

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_LOUNGE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoungeFeedHolder) {
            // getOrNull hands the holder null instead of throwing when position is past the end of
            // datas.
            holder.bind(datas.getOrNull(position), position, clickAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = ItemLoungeFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoungeFeedHolder(inflate)
    }

    fun addData(list: List<LoungeFeedListData>) {
        // The old size is read before addAll so it is the first inserted index: 10 items plus 5
        // new notifies 5 insertions starting at 10.
        val size = this.datas.size
        this.datas.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: List<LoungeFeedListData>){
        this.datas.clear()
        this.datas.addAll(list)
        notifyDataSetChanged()
    }

    companion object{
        const val VIEW_TYPE_LOUNGE = 1
        const val ACTION_OPEN_URL = 1
        const val ACTION_RETRY = 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()){
            val item = payloads[0]
            if (holder is LoungeFeedHolder && item is LoungeFeedListData){
                // Only the first payload is used, and roomId comes from the stored item at this
                // position rather than from the payload.
                holder.loadDetails(item, position, datas[position].roomId, clickAction)
            }
        }else{
            // Empty payloads fall back to the full bind in the two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}

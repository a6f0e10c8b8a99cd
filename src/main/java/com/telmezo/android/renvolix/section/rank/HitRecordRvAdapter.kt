/*
 * Shows hit records in a RecyclerView built on LoadMoreAdapter, backed by the mutable data list
 * passed in. addData appends and refreshData replaces the contents, and both redraw the whole
 * list. swapData reorders items for drag moves and sets hasChange. Each row shows the rank medal,
 * title and a date, and reports clicks through OnHitRecordClickListener.
 */
package com.telmezo.android.renvolix.section.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.HitRecord
import com.telmezo.android.renvolix.databinding.ItemHitRecordBinding
import com.telmezo.android.renvolix.utils.bindRankMedal
import com.telmezo.android.renvolix.utils.formatDate
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter
import java.util.Collections

class HitRecordRvAdapter(
    var data: MutableList<HitRecord>,
    val listener: OnHitRecordClickListener,
    var hasChange: Boolean = false
) : LoadMoreAdapter(false, false) {
    inner class HitRecordHolder(val view: ItemHitRecordBinding) : KaraViewHolder<ItemHitRecordBinding>(view) {

        fun bind(record: HitRecord, listener: OnHitRecordClickListener) {
            val itemHitMedal = view.itemHitMedal
            val itemHitRanking = view.itemHitRanking
            bindRankMedal(itemHitMedal,itemHitRanking, record)
            view.itemHitName.text = record.title
            // medalLatestMd wins; the record time is used only when it is null.
            view.itemHitTime.text = (record.medalLatestMd ?: record.time).formatDate()
            view.root.setOnClickListener {
                listener.onClickHitRecord(record)
            }
        }
    }

    interface OnHitRecordClickListener {
        fun onClickHitRecord(record: HitRecord)
    }

    private fun clearDuplicate() {
        data.isEmpty()
    }

    fun addData(subData: List<HitRecord>) {
        data.addAll(subData)
        clearDuplicate()
        notifyDataSetChanged()
    }

    fun refreshData(newData: List<HitRecord>) {
        data.clear()
        data.addAll(newData)
        clearDuplicate()
        notifyDataSetChanged()
    }


    override fun getRealItemCount(): Int {
        return data.size
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bind = ItemHitRecordBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_hit_record, parent, false))
        return HitRecordHolder(bind)
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, realPosition: Int) {
        // A position past the end of data is left unbound instead of throwing.
        if (data.size <= realPosition)
            return
        when (holder) {
            is HitRecordHolder -> holder.bind(data[realPosition], listener)
        }
    }

    /**
     * Moves the item at from to to by adjacent swaps, shifting the items between them by one; e.g.
     * from=1, to=3 swaps (1,2) then (2,3). Out-of-range indexes return false and change nothing.
     */
    fun swapData(from: Int, to: Int): Boolean {
        if (from < data.size && from >= 0 && to < data.size && to >= 0) {
            if (from < to) {
                (from until to).forEach {
                    Collections.swap(data, it, it + 1)
                }
            } else {
                (to + 1..from).reversed().forEach {
                    Collections.swap(data, it, it - 1)
                }
            }
            notifyItemMoved(from, to)
            hasChange = true
            return true
        }
        return false
    }
}

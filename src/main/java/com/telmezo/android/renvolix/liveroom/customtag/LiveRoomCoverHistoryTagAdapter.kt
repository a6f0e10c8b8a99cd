/*
 * Lists cover history records behind an extra first card for choosing none, and tracks one
 * selected adapter position. Adapter positions are offset by one from datas, and selection changes
 * use payloads, so only the select mark of the two affected rows is redrawn.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.CustomTagHistory
import com.telmezo.android.renvolix.databinding.ItemLiveRoomCoverHistoryBinding

/**
 * [1, datas.size] History records
 */
class LiveRoomCoverHistoryTagAdapter(
        val datas: MutableList<CustomTagHistory> = mutableListOf(),
        var clickAction: ((action: Int, params: Any) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds an adapter position, not a datas index; 0 is the none card, which is therefore
     * selected at start. Assigning it directly sends no notification.
     */
    var currentSelect = 0

    companion object {
        const val ACTION_SELECT = 0
        const val PAYLOAD_SELECT = 0
        const val PAYLOAD_UNSELECT = 1
    }

    /** Extra plus one for [none select] card */
    override fun getItemCount(): Int = datas.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LiveRoomCoverHistoryViewHolder)?.let { vh ->
            if (position == 0) {
                vh.bind(null, position == currentSelect, true, position, clickAction)
            } else {
                vh.bind(datas.getOrNull(position - 1), position == currentSelect, false, position, clickAction)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            LiveRoomCoverHistoryViewHolder(ItemLiveRoomCoverHistoryBinding.inflate(LayoutInflater.from(parent.context)))

    fun refreshData(list: List<CustomTagHistory>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    fun selectHistory(pos: Int) {
        // Accepts every adapter position from 0 to datas.size and ignores any other value; with
        // currentSelect 0, selectHistory(2) unselects row 0 and selects row 2.
        if (pos in 0..datas.size) {
            val last = currentSelect
            currentSelect = pos
            notifyItemChanged(last, PAYLOAD_UNSELECT)
            notifyItemChanged(pos, PAYLOAD_SELECT)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read; no payload or an unknown one falls back to a full bind.
        when {
            (payloads.getOrNull(0) as? Int) == PAYLOAD_SELECT -> (holder as? LiveRoomCoverHistoryViewHolder)?.modifySelect(true)
            (payloads.getOrNull(0) as? Int) == PAYLOAD_UNSELECT -> (holder as? LiveRoomCoverHistoryViewHolder)?.modifySelect(false)
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }
}

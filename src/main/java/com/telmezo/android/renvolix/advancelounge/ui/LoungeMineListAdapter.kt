/*
 * Shows a mixed list of section titles and lounge cards in a RecyclerView. Each entry's type field
 * picks the row layout: types 1 and 2 share the lounge card layout, and any other type, including
 * 0, gets the title layout. Cards report taps through clickAction with ACTION_OPEN_URL and their
 * row's data. The adapter owns the list: refreshData replaces it and addData appends to it, each
 * sending the matching change notification.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMineListData
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMineListMultiData
import com.telmezo.android.renvolix.databinding.ItemLoungeMineListBinding
import com.telmezo.android.renvolix.databinding.ItemLoungeMineListTitleBinding

/**
 * datas is public and mutable, but changes made to it directly are not announced to the
 * RecyclerView the way refreshData and addData announce theirs.
 */
class LoungeMineListAdapter(val datas: MutableList<LoungeMineListMultiData> = mutableListOf(), var clickAction: ((action: Int, data: Any?) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_LOUNGE = 1
        const val VIEW_TYPE_LOUNGE_CREATE = 2

        /**
         * Passed as the first argument to clickAction when a lounge card is tapped.
         */
        const val ACTION_OPEN_URL = 1
    }

    override fun getItemCount(): Int {
        return datas.count()
    }

    override fun getItemViewType(position: Int): Int {
        // Returned unchanged, so a type other than 1 or 2 falls into the title branch of
        // onCreateViewHolder.
        return datas[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoungeMineListTitleViewHolder -> {
                // getOrNull and the safe cast make a missing entry or a non-String payload bind
                // null, which hides the title.
                val data = datas.getOrNull(position)?.data as? String
                holder.bind(data)
            }
            is LoungeMineListViewHolder -> {
                // The creator flag comes from the row type, not the payload, so types 1 and 2
                // differ only in the creator marker.
                val isCreate = getItemViewType(position) == VIEW_TYPE_LOUNGE_CREATE
                val data = datas.getOrNull(position)?.data as? LoungeMineListData
                holder.bind(data, isCreate, clickAction)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOUNGE, VIEW_TYPE_LOUNGE_CREATE -> {
                // attachToRoot is false because the RecyclerView adds the row view itself.
                val cellBinding = ItemLoungeMineListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LoungeMineListViewHolder(
                    cellBinding
                )
            }
            else -> {
                val cellBinding = ItemLoungeMineListTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LoungeMineListTitleViewHolder(
                    cellBinding
                )
            }
        }
    }

    fun refreshData(list: MutableList<LoungeMineListMultiData>) {
        datas . clear ()
        datas . addAll (list)
        // A whole-list notification is sent because the old and new lists may differ in any way.
        notifyDataSetChanged ()
    }

    fun addData(list: MutableList<LoungeMineListMultiData>) {
        // The start is read before addAll; with 5 rows and 3 appended, start is 5 and positions 5
        // to 7 are announced.
        val start = datas.size
        datas.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }
}

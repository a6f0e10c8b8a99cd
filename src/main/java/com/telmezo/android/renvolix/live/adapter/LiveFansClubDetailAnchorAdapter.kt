/*
 * Shows fans-club rows in a list that mixes member entries with an empty placeholder, using each
 * MultiCommonData's type to choose the view. refreshData replaces all rows, and addData appends
 * rows and reports only the inserted range. Only member rows get data when bound; the placeholder
 * holder is never bound.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.MultiCommonData
import com.telmezo.android.renvolix.databinding.ItemLiveFansClubDetailAnchorMemberBinding
import com.telmezo.android.renvolix.databinding.ItemLiveFansClubDetailAnchorNoMemberBinding
import com.telmezo.android.renvolix.live.adapter.holder.LiveFansClubDetailAnchorMemberViewHolder
import com.telmezo.android.renvolix.live.adapter.holder.LiveFansClubDetailAnchorNoMemberViewHolder
import com.telmezo.android.renvolix.live.data.LiveFansClubMember

/**
 * The list passed in is the one refreshData and addData change, so the caller's list is changed
 * too.
 */
class LiveFansClubDetailAnchorAdapter(
    val list: MutableList<MultiCommonData> = mutableListOf(),
    val clickAction: ((Int, Any?) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_EMPTY = 0
        const val VIEW_TYPE_MEMBER = 1
    }

    fun refreshData(datas: List<MultiCommonData>) {
        list.clear()
        list.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * The old size is read before appending so it gives the start of the insert. For example, with
     * 3 rows and 2 added, items 3 to 4 are reported.
     */
    fun addData(datas: List<MultiCommonData>) {
        val size = list.size
        list.addAll(datas)
        notifyItemRangeInserted(size, datas.size)
    }

    override fun getItemCount(): Int = list.size

    /**
     * A missing item falls back to the member type.
     */
    override fun getItemViewType(position: Int): Int {
        return list.getOrNull(position)?.type ?: VIEW_TYPE_MEMBER
    }

    /**
     * The cast gives null if the item's data is not a LiveFansClubMember.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LiveFansClubDetailAnchorMemberViewHolder)?.bind(
            list.getOrNull(position)?.data as? LiveFansClubMember,
            clickAction
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only type 0 gets the placeholder. Any other value gets a member holder.
        return if (viewType == VIEW_TYPE_EMPTY) {
            LiveFansClubDetailAnchorNoMemberViewHolder(
                ItemLiveFansClubDetailAnchorNoMemberBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        } else {
            LiveFansClubDetailAnchorMemberViewHolder(
                ItemLiveFansClubDetailAnchorMemberBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

}

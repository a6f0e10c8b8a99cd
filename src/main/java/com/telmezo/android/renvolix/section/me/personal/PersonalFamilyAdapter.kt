/*
 * Shows a family list with an optional header cell at position 0 that pushes every data item down
 * by one. hasHeader works out the header from the list's first item and isMine. Item count, view
 * type, insertion notices and binding all apply that same one-row offset. Edits to datas should
 * therefore go through refreshData, addData or setIsMine so the view stays in step.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.ItemFamilyEntranceBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyEntranceHeaderBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.family.ui.FamilyEntranceHeaderViewHolder
import com.telmezo.android.renvolix.family.ui.FamilyEntranceViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class PersonalFamilyAdapter(
    val datas: MutableList<FamilyUserItem> = mutableListOf(),
    var onItemClick: OnItemClickListener? = null,
    var isMine: Boolean = false,
    var isProfile: Boolean = false,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_COMMON = 1
        const val VIEW_TYPE_HEADER = 2
    }

    fun addData(data: List<FamilyUserItem>) {
        val count = this.datas.size
        this.datas.addAll(data)
        // An empty list has no header, so the first batch can make one appear; a full reset avoids
        // sending a range notice at the wrong offset.
        if (count == 0) {
            notifyDataSetChanged()
        } else {
            // The first item does not change here, so the header state holds; with a header and 3
            // old items, 2 new ones are announced at positions 4 and 5.
            notifyItemRangeInserted(count + if (hasHeader()) 1 else 0, data.size)
        }
    }

    override fun getItemCount(): Int {
        return datas.size + if (hasHeader()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && hasHeader()) {
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_COMMON
        }
    }

    /**
     * The header needs a non-empty list and isMine; a null familyRelation counts as not 20, so it
     * still gets the header.
     */
    fun hasHeader(): Boolean {
        var hasHeader = false
        if (this.datas.size > 0) {
            val firstIsHeaderCell = this.datas.getOrNull(0)?.familyRelation?.cellType == 20
            if (!firstIsHeaderCell && this.isMine) { // 自己的非空家族列表，首项 cellType 不为 20 时显示头部
                hasHeader = true
            }
        }

        return hasHeader
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FamilyEntranceViewHolder) {
            // Maps the adapter position back to a list index; getOrNull skips binding when that
            // index falls outside datas.
            val position = if (hasHeader()){
                position - 1
            } else {
                position
            }

            val item = datas.getOrNull(position)
            if (item != null) holder.bind(item, position, "", !isMine, isProfile, onItemClick)
        } else if (holder is FamilyEntranceHeaderViewHolder) {
            holder.bind(onItemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            val binding = ItemFamilyEntranceHeaderBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            FamilyEntranceHeaderViewHolder(binding)
        } else {
            val binding = ItemFamilyEntranceBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            FamilyEntranceViewHolder(binding)
        }
    }

    fun refreshData(data: List<FamilyUserItem>) {
        this.datas.clear()
        this.datas.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Header presence depends on isMine, so the whole list is redrawn.
     */
    fun setIsMine(isMine: Boolean) {
        this.isMine = isMine
        notifyDataSetChanged()
    }
}

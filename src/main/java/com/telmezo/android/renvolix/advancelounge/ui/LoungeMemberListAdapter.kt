/*
 * Feeds lounge members to a RecyclerView from a caller-supplied mutable list, which refreshData
 * replaces and addData extends. Every row reports the single viewType, and onCreateViewHolder uses
 * it to pick the holder class: 1 for admin, 2 for singer, and 0 or anything else for the plain
 * member holder. Binding passes roomId, viewType and both callbacks through to
 * LoungeMemberItemViewHolder.bind.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMember

class LoungeMemberListAdapter constructor(
    val roomId: String? =null,
    val datas:MutableList<LoungeMember> = mutableListOf(),
    var viewType: Int = 1,
    var clickAction: ((Int, Any) -> Unit)? = null,
    val onClickView:(View, LoungeMember) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun refreshData(list:List<LoungeMember>) {
        datas.clear()
        datas.addAll(list)
        // The whole list is replaced, so every visible row is rebound.
        notifyDataSetChanged()
    }
    fun addData(list:List<LoungeMember>) {
        val preSize = datas.size
        datas.addAll(list)
        // Insertions start at the old size: with 10 existing items, adding 5 notifies positions 10
        // through 14.
        notifyItemRangeInserted(preSize, list.size)
    }

    override fun getItemCount(): Int = datas.size

    override fun getItemViewType(position: Int): Int = viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoungeMemberItemViewHolder -> {
                // getOrNull skips a position outside the list, and holders that are not a
                // LoungeMemberItemViewHolder are left unbound.
                datas.getOrNull(position)?.let {
                    holder.bind(data = it, pos = position, roomId = roomId, type = viewType,clickAction, onClickView)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                LoungeAdminItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LoungeAdminItemViewHolder.layoutId(), parent, false)
                )
            }
            2 -> {
                LoungeSingerItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LoungeSingerItemViewHolder.layoutId(), parent, false)
                )
            }
            0 -> {
                LoungeMemberItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LoungeMemberItemViewHolder.layoutId(), parent, false)
                )
            }
            else -> {
                LoungeMemberItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LoungeMemberItemViewHolder.layoutId(), parent, false)
                )
            }
        }
    }
}

/*
 * A RecyclerView adapter whose public datas list holds the rooms it shows; addData appends with a
 * range-insert notification and refreshData replaces everything with a full rebind. Each bound
 * holder gets the same clickAction. Changes made to datas in any other way send no notification,
 * so the grid would fall out of step with the list.
 */
package com.telmezo.android.renvolix.section.ktv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.FamilyRoom
import com.telmezo.android.renvolix.databinding.ItemMoreFamilyKtvListBinding

class MoreFamilyKtvAdapter(val datas: MutableList<FamilyRoom> = mutableListOf(),
                           var clickAction: ((Int, Any?) -> Unit)? = null): RecyclerView.Adapter<MoreFamilyKtvViewHolder>() {

    companion object {
        /**
         * Sent as the first argument of clickAction when a room is tapped.
         */
        const val ACTION_JOIN_ROOM = 1
    }

    fun addData(list: List<FamilyRoom>) {
        // Example: with 10 rooms, adding 5 calls notifyItemRangeInserted(10, 5).
        val start = datas.size
        datas.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }


    override fun getItemCount(): Int {
        return datas.size
    }

    fun refreshData(list: List<FamilyRoom>) {
        datas.clear()
        datas.addAll(list)
        // A full rebind, because the replacement list can differ from the old one at every
        // position.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MoreFamilyKtvViewHolder, position: Int) {
        // A position past the end of datas leaves the holder showing whatever it last displayed.
        val room = datas.getOrNull(position)
        room ?: return
        holder.bind(room, clickAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreFamilyKtvViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding = ItemMoreFamilyKtvListBinding.inflate(layoutInflater, parent, false)
        return MoreFamilyKtvViewHolder(viewBinding)
    }
}

/*
 * Lists family KTV rooms and binds each one into a SongKtvFamilyListViewHolder. Each row gets its
 * room together with the adapter-wide refer, click callback, roomLabel and posForData.
 */
package com.telmezo.android.renvolix.section.ktv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.FamilyRoom
import com.telmezo.android.renvolix.databinding.ItemHomeFamilyKtvListSubBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class SongKtvFamilyListAdapter(val datas: MutableList<FamilyRoom> = mutableListOf(),
                               var refer: String? = null,
                               var clickAction: ((clickType: Int, data: Any?) -> Unit)? = null,
                               val roomLabel: String = "",
                               val posForData: Int? = null) : RecyclerView.Adapter<KaraViewHolder<*>>() {
    override fun getItemCount(): Int = datas.size

    /**
     * Copies the rooms into the adapter's own list instead of keeping the caller's list, then
     * redraws every row, since no per-item change is computed.
     */
    fun refreshData(list: List<FamilyRoom>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (holder is SongKtvFamilyListViewHolder) {
            // Only family row holders are bound, and a position outside the list binds nothing
            // instead of throwing.
            datas.getOrNull(position)?.apply {
                holder.bind(this, refer, clickAction, roomLabel, posForData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val itemBind = ItemHomeFamilyKtvListSubBinding.inflate(LayoutInflater.from(parent.context))
        return SongKtvFamilyListViewHolder(itemBind)
    }
}

/*
 * Holds a mutable list of family items and binds each one to a common square view holder, passing
 * along the shared viewType and click callback. refreshData replaces everything and redraws the
 * whole list, while addData appends and reports only the inserted range.
 */
package com.telmezo.android.renvolix.family.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.ItemFamilySquareCommonBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem

class FamilyListAdapter(
    val datas: MutableList<FamilyUserItem> = mutableListOf(),
    var viewType: Int = 3,
    var clickAction: ((viewType: Int, data: Any?) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: List<FamilyUserItem>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<FamilyUserItem>) {
        // The start index is taken before adding, so 10 existing items plus 5 new ones report an
        // insert at 10 with a count of 5.
        val start = datas.size
        datas.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FamilySquareCommonViewHolder -> {
                // getOrNull skips binding a position past the list's end.
                datas.getOrNull(position)?.let { data ->
                    holder.bind(data, position, null, viewType, clickAction)
                }
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType parameter hides the property and is unused, so every row gets the same
        // holder, and the style reaches rows through bind.
        return FamilySquareCommonViewHolder(ItemFamilySquareCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

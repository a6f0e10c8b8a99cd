/*
 * Lists play-way choices with SwitchPlayWayHolder rows. Each holder gets a shared dismiss
 * callback, which it runs once the item's own click callback accepts the choice.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemLiveGameModeBinding
import com.telmezo.android.renvolix.live.data.SwitchPlayWayData

class SwitchPlayWayAdapter: BaseRecyclerAdapter<RecyclerView.ViewHolder, SwitchPlayWayData>() {

    /**
     * This is read on each bind, so assign it before rows are bound. Rows bound while it is null
     * never dismiss.
     */
    var dismissDialogCall:(() -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SwitchPlayWayHolder -> {
                holder.bind(datas[position], position, dismissDialogCall)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLiveGameModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SwitchPlayWayHolder(binding)
    }
}

/*
 * Shows a list of control actions, with one LiveSingControlHolder per row. The listener passed to
 * the constructor is handed to each holder when it is created, and the holder calls it with the
 * bound action and its position when the row is tapped.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ViewLiveSingControlMenuBinding
import com.telmezo.android.renvolix.live.data.LiveControlActionBean
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveSingControlAdapter(val clickListener: (LiveControlActionBean, Int) -> Unit) :
    BaseRecyclerAdapter<KaraViewHolder<ViewBinding>, LiveControlActionBean>() {

    /**
     * Only LiveSingControlHolder rows are bound. Any other holder type falls through and is left
     * untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveSingControlHolder -> holder.bind(datas[position], position)
            else -> {}
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<out ViewBinding> {
        val binding = ViewLiveSingControlMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveSingControlHolder(binding, clickListener)
    }
}

/*
 * Lists live-control actions from the base adapter's `datas`. The adapter's single `clickListener`
 * is handed to each `LiveControlHolder` when it is created, and binding supplies the action and
 * its position.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ViewLiveControlMenuBinding
import com.telmezo.android.renvolix.live.data.LiveControlActionBean
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveMenuControlAdapter(
    val clickListener: (LiveControlActionBean, Int) -> Unit
)  : BaseRecyclerAdapter<KaraViewHolder<ViewBinding>, LiveControlActionBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<out ViewBinding> {
        // The listener is fixed per holder at creation, which works because `clickListener` is a
        // `val`.
        return LiveControlHolder(ViewLiveControlMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveControlHolder) {
            // Direct indexing throws if `position` is outside `datas`, unlike the `getOrNull`
            // lookups used by the feed adapters.
            holder.bind(datas[position], position)
        }
    }
}

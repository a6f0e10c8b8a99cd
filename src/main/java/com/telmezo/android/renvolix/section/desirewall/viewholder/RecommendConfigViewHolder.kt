/*
 * Hosts a four-column grid of classification cells inside a recommendation item, with one adapter
 * kept for the holder's lifetime. bind passes new data to that adapter.
 */
package com.telmezo.android.renvolix.section.desirewall.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.data.bean.MvClassificationData
import com.telmezo.android.renvolix.databinding.ItemRecommendConfigBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class RecommendConfigViewHolder(val v: ItemRecommendConfigBinding) : KaraViewHolder<ItemRecommendConfigBinding>(v) {

    val adapter: MvClassificationAdapter = MvClassificationAdapter()

    init {
        // Four columns, which matches the quarter-screen gradient width used by the adapter.
        val manager = GridLayoutManager(v.root.context, 4)

        with(v.rvGridConfig) {
            layoutManager = manager
            adapter = this@RecommendConfigViewHolder.adapter
            addItemDecoration(RecommendConfigItemDecoration(v))
        }
    }

    /**
     * This is left empty: the cells show no images that need releasing.
     */
    override fun clearImage(visitSource: String?) {
    }

    fun bind(data: MvClassificationData) {
        adapter.setData(data)
    }

}

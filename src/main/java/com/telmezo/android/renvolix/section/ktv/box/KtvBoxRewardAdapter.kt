/*
 * Shows a list of KtvBoxItemReward2 entries, inflating one ItemKtvBoxRewardBinding row per item
 * and binding datas[position] into it. It has a single view type, and any holder that is not a
 * KtvBoxRewardHolder is left unbound.
 */
package com.telmezo.android.renvolix.section.ktv.box

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.databinding.ItemKtvBoxRewardBinding

class KtvBoxRewardAdapter : BaseRecyclerAdapter<RecyclerView.ViewHolder, KtvBoxItemReward2>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? KtvBoxRewardHolder)?.run {
            bind(datas[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val binding = ItemKtvBoxRewardBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return KtvBoxRewardHolder(binding)
    }
}

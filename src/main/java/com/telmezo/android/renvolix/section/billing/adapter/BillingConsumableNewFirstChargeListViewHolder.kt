/*
 * Binds a first-charge block with a title above a four-column vertical grid of rewards. Each cell
 * in the grid is drawn by BillingConsumableNewFirstChargeListAdapter.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.LuckyBagActivityItem
import com.telmezo.android.renvolix.data.bean.LuckyBagActivityReward
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableNewFirstChargeListBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class BillingConsumableNewFirstChargeListViewHolder(val v: ItemBillingConsumableNewFirstChargeListBinding) : KaraViewHolder<ItemBillingConsumableNewFirstChargeListBinding>(v) {

    fun bind(data: LuckyBagActivityItem? = null): Unit? {
        return data?.run {
            updateTitle(titleStr)
            // The grid layout manager is created only on the first bind and is reused when the
            // holder is recycled.
            if (v.newFirstChargeRecycler.layoutManager == null) {
                v.newFirstChargeRecycler.layoutManager = GridLayoutManager(containerView.context, 4, RecyclerView.VERTICAL, false)
            }
            // Each bind installs a new adapter over a copy of the rewards. When rewards is null,
            // the adapter from an earlier bind stays in place.
            rewards?.let { rewardList ->
                v.newFirstChargeRecycler.adapter = BillingConsumableNewFirstChargeListAdapter(ArrayList<LuckyBagActivityReward>().also { it.addAll(rewardList) })
            }
        }
    }
    fun updateTitle(str:String?) {
        v.billingConsumableTitleTxt.text = str
    }

}

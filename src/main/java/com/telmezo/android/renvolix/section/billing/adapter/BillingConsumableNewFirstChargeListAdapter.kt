/*
 * Nested adapter for the reward list shown inside a first-charge row. It uses a single view type,
 * and each position binds the LuckyBagActivityReward at the same index of the fixed data list. The
 * list is passed at construction, and this adapter offers no way to replace it.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.data.bean.LuckyBagActivityReward
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableNewFirstChargeListItemBinding

/**
 * Desc: 新充值页面, 首充返回金币列表
 */
class BillingConsumableNewFirstChargeListAdapter(val data: List<LuckyBagActivityReward> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return this.data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BillingConsumableNewFirstChargeListItemViewHolder)?.bind(data = data.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BillingConsumableNewFirstChargeListItemViewHolder(ItemBillingConsumableNewFirstChargeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

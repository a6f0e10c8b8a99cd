/*
 * Binds a section header row's text.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import com.telmezo.android.renvolix.databinding.ItemBillingConsumableTitleBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class BillingConsumableTitleViewHolder(val v: ItemBillingConsumableTitleBinding) : KaraViewHolder<ItemBillingConsumableTitleBinding>(v) {

    /**
     * Null, the default, leaves the header text empty.
     */
    fun bind(str: String? = null) {
        v.billingConsumableTitleTxt.text = str
    }
}

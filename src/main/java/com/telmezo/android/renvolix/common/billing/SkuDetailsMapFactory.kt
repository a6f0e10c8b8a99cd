package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.SkuDetails

/** Supplies a new, empty map of SKU details by key. */
internal object SkuDetailsMapFactory : () -> HashMap<String, SkuDetails> {
    /**
     * Each call returns a separate HashMap, and it accepts null keys and values.
     */
    override fun invoke(): HashMap<String, SkuDetails> = HashMap()
}

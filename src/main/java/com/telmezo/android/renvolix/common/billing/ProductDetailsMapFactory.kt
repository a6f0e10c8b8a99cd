package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.ProductDetails

/** Supplies a new, empty details map by key. */
internal object ProductDetailsMapFactory : () -> HashMap<String, ProductDetails> {
    /**
     * Each call returns a separate HashMap, and it accepts null keys and values.
     */
    override fun invoke(): HashMap<String, ProductDetails> = HashMap()
}

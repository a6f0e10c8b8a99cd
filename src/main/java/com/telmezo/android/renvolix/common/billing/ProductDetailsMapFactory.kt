package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.l_2

/** Supplies a new, empty details map by key. */
internal object ProductDetailsMapFactory : () -> HashMap<String, l_2> {
    /**
     * Each call returns a separate HashMap, and it accepts null keys and values.
     */
    override fun invoke(): HashMap<String, l_2> = HashMap()
}

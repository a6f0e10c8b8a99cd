package com.telmezo.android.renvolix.common.billing

import com.telmezo.android.renvolix.data.bean.BillingProduct
import java.util.concurrent.ConcurrentHashMap

/** Supplies a new, empty map of billing products by key. */
internal object BillingProductMapFactory : () -> ConcurrentHashMap<String, BillingProduct> {
    /**
     * Each call returns a separate ConcurrentHashMap, which rejects null keys and values.
     */
    override fun invoke(): ConcurrentHashMap<String, BillingProduct> = ConcurrentHashMap()
}

package com.telmezo.android.renvolix.common.billing

import com.telmezo.android.renvolix.data.bean.Consumable
import java.util.concurrent.ConcurrentHashMap

/** Supplies a new, empty map of consumables by key. */
internal object ConsumableCacheFactory : () -> ConcurrentHashMap<String, Consumable> {
    /**
     * Each call returns a separate ConcurrentHashMap, which rejects null keys and values.
     */
    override fun invoke(): ConcurrentHashMap<String, Consumable> = ConcurrentHashMap()
}

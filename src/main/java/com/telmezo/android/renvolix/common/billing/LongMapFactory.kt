/*
 * Supplies a new, empty mutable HashMap from String to Long.
 */
package com.telmezo.android.renvolix.common.billing

private object LongMapFactory : () -> HashMap<String, Long> {
    override fun invoke(): HashMap<String, Long> = HashMap()
}

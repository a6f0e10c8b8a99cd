/*
 * Supplies a new empty HashMap from String keys to Int counts.
 */
package com.telmezo.android.renvolix.common.billing

private object RetryCountMapFactory : () -> HashMap<String, Int> {
    override fun invoke(): HashMap<String, Int> = HashMap()
}

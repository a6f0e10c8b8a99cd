/*
 * A singleton factory that creates a new GiftManager on every invoke.
 */
package com.telmezo.android.renvolix.common.gift

private object GiftManagerFactory : () -> GiftManager {
    override fun invoke(): GiftManager = GiftManager()
}

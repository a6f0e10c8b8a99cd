package com.telmezo.android.renvolix.common.network

/** Clears the app's HTTP cookies (KaraCookieManager), as the debug panel asks on an account switch. */
object CookieHelper {
    fun clearCookies() = KaraCookieManager.clearCookies()
}

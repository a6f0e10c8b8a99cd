/*
 * Forwards a profile-load error to AccountManager with the platform code and extra map captured at
 * construction.
 */
package com.telmezo.android.renvolix.common.account

private class ProfileErrorWithExtraHandler(private val platformCode: Int, private val extra: HashMap<String, String>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AccountManager.onProfileErrorWithExtra(platformCode, e, extra = extra)
    }
}

/*
 * Forwards each profile-load error to AccountManager.onProfileError, together with the captured
 * platform code.
 */
package com.telmezo.android.renvolix.common.account

private class ProfileErrorHandler(private val platformCode: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AccountManager.onProfileError(e, platformCode)
    }
}

/*
 * Handles a logout failure. For the "api_888" origin it clears the stored account info, then shows
 * a default error toast and resets the in-progress flag.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

private class LogoutErrorHandler(private val logoutFrom: String) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (logoutFrom == "api_888") {
            AccountManager.clearAccountInfo("logout_api_err_from_888")
        }
        App.getContext2().toastErrorDefault(e)
        AccountManager.setLogoutInProgress(false)
    }
}

/*
 * Reports an account operation's outcome: the platform and bind flag on success, or the error.
 */
package com.telmezo.android.renvolix.common.account

interface AccountListener {
    fun onSuccess(platform: Int, isBind: Boolean)
    fun onFailure(error: Throwable)
}

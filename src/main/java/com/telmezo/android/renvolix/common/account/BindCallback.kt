package com.telmezo.android.renvolix.common.account

/**
 * Told how a platform bind started through UserSession ended.
 */
interface BindCallback {
    fun onSuccess(platform: Int, res: Boolean)
    fun onError(error: Throwable)
}

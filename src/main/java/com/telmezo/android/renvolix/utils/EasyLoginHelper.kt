package com.telmezo.android.renvolix.utils

/** The easy-login token store (LoginUtil) under the names the debug panel uses. */
object EasyLoginHelper {
    fun saveTokenAsync(token: String, callback: (Boolean) -> Unit) = LoginUtil.saveAsync(token, callback)

    fun clearToken() = LoginUtil.clearToken()

    fun saveEasyLoginKey() = LoginUtil.saveEasyLoginKey()
}

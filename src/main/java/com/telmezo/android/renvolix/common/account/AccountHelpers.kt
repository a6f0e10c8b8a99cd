package com.telmezo.android.renvolix.common.account

/**
 * Groups the account objects under one name for the screens that reach them as
 * AccountHelpers.UserSession and AccountHelpers.AccountManager.
 */
object AccountHelpers {
    val AccountManager: com.telmezo.android.renvolix.common.account.AccountManager
        get() = com.telmezo.android.renvolix.common.account.AccountManager

    val UserSession: com.telmezo.android.renvolix.common.account.UserSession
        get() = com.telmezo.android.renvolix.common.account.UserSession
}

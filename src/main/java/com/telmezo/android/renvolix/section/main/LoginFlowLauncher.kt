package com.telmezo.android.renvolix.section.main

import android.content.Context
import com.telmezo.android.renvolix.section.login.LoginActivity

/**
 * Starts the login page. With loginToAccountsPage the saved accounts (login history) are offered
 * first; without it that check is skipped and the login page opens directly.
 */
fun Context.showLoginFlow(loginToAccountsPage: Boolean = false, refer: String? = null) {
    LoginActivity.start(this, refer, skipHistoryCheck = !loginToAccountsPage)
}

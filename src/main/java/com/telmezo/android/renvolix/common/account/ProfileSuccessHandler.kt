/*
 * Passes each loaded profile, with the captured platform code, to AccountManager.onProfileSuccess.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.data.bean.UserProfile

private class ProfileSuccessHandler(private val platformCode: Int) : (UserProfile) -> Unit {
    override fun invoke(profile: UserProfile) {
        AccountManager.onProfileSuccess(profile, platformCode)
    }
}

/*
 * Handles a successful profile fetch after saving by passing the fetched profile to AccountManager
 * as a non-automatic login with code 4 and the fragment's extra map.
 */
package com.telmezo.android.renvolix.section.login.phone

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.UserProfile

internal class ProfileSavedCallback(val fragment: PhoneEditFragment) : (UserProfile) -> Unit {
    override fun invoke(profile: UserProfile) {
        AccountManager.onLoginSuccess(4, profile, extra = fragment.viewModel.extra, isAutoLogin = false)
    }
}

/*
 * Handles an error from the profile fetch after saving by reporting a non-automatic failed login
 * with code 4 and the fragment's extra map.
 */
package com.telmezo.android.renvolix.section.login.phone

import com.telmezo.android.renvolix.common.account.AccountManager

internal class ProfileSaveErrorCallback(val fragment: PhoneEditFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AccountManager.onLoginFailed(4, throwable, fragment.viewModel.extra
                , false)
    }
}

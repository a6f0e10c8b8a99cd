/*
 * Picks MyCircleActivity's starting tab from the account profile's showMyRoomTab, or 0 when the
 * profile or the value is missing.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

class MyCircleViewModel : ViewModelWithExceptionHandler() {
    fun getSelectedTab(): Int
            = AccountManager.instance.getProfileExtra()?.showMyRoomTab
            ?: 0
}

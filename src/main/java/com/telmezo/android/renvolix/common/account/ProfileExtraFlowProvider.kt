/*
 * Turns the DAO's observed profile-extra flow into a StateFlow inside AccountManager's scope. Each
 * invoke builds a new, separate StateFlow.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

private object ProfileExtraFlowProvider : () -> StateFlow<ProfileExtra?> {
    override fun invoke(): StateFlow<ProfileExtra?> {
        return AppDatabase.getInstance().profileExtraDao().observeExtras().stateIn(
            scope = AccountManager.getScope(),
            started = SharingStarted.Eagerly,
            initialValue = null
        )
    }
}

/*
 * Opens the login screen whenever the collected flow emits true. False and null are ignored, and
 * so is a true that arrives while the fragment has no activity.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.section.login.LoginActivity
import kotlinx.coroutines.flow.FlowCollector

internal class LoginRequestCollector(private val fragment: KtvUserRoomDetailFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        handleLoginRequest(value)
    }

    private suspend fun handleLoginRequest(value: Boolean?) {
        if(value == true){
            fragment.activity?.let {
                LoginActivity.start(it, "", forceLogin = false)
            }
        }
    }
}

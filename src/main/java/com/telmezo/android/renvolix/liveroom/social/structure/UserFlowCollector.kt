package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.utils.launchTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.g_2

/** Collects user info updates and refreshes related UI. */
internal class UserFlowCollector(private val socialSession: SocialSession) {

    suspend operator fun invoke(scope: CoroutineScope) {
        g_2.l(socialSession.roomRepository3.userFlow())
                .collect { userInfo ->
                    scope.launchTask { socialSession.handleUserUpdate(userInfo) }
                    socialSession.updateAccumulate()
                    socialSession.updateQuickSendGiftList()
                }
    }
}

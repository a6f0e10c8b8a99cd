/*
 * Collects user info changes, ignoring consecutive duplicates; each change passes the user to the
 * session's handler through launchTask on the caller's scope, then refreshes accumulate and quick
 * gift state.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.utils.launchTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects user info updates and refreshes related UI. */
internal class UserFlowCollector(private val socialSession: SocialSession) {

    suspend operator fun invoke(scope: CoroutineScope) {
        socialSession.roomRepository3.userFlow().distinctUntilChanged()
                .collect { userInfo ->
                    scope.launchTask { socialSession.handleUserUpdate(userInfo) }
                    socialSession.updateAccumulate()
                    socialSession.updateQuickSendGiftList()
                }
    }
}

/*
 * Starts three long-lived collectors that copy account flows into AccountManager state.
 */
package com.telmezo.android.renvolix.common.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal fun CoroutineScope.initCoroutine() {
    // Passing a SupervisorJob replaces the scope's Job, so these coroutines are not children of
    // this scope.
    launch(SupervisorJob(), CoroutineStart.DEFAULT, CollectFlowCoroutine)
    launch(SupervisorJob(), CoroutineStart.DEFAULT) {
        AccountManager.memberStateFlow.collect(MemberCollector)
    }
    launch(SupervisorJob(), CoroutineStart.DEFAULT) {
        AccountManager.profileExtraFlow.collect(ProfileExtraCollector)
    }
}

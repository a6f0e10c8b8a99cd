/*
 * Subscribes to the view model's basicSession flag flow and hands every value to a
 * BasicSessionEmitter, suspending until that flow completes or is cancelled.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.CoroutineScope

internal class BasicSessionCollector(private val socialSession: SocialSession) {
    suspend operator fun invoke(scope: CoroutineScope) {
        socialSession.viewModel.basicSession
            .flagFlow()
            .collect(BasicSessionEmitter(socialSession))
    }
}

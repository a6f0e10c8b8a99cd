/*
 * Feeds every lounge pet entrance published by the view model into a LoungePetEntryEmitter,
 * suspending until that flow ends or its coroutine is cancelled.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.CoroutineScope

internal class LoungePetEntryCollector(private val socialSession: SocialSession) {
    suspend operator fun invoke(scope: CoroutineScope) {
        socialSession.viewModel.currentLoungePetEntranceFlow
            .collect(LoungePetEntryEmitter(socialSession))
    }
}

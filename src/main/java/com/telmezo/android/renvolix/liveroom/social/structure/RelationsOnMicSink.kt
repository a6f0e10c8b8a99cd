package com.telmezo.android.renvolix.liveroom.social.structure

import androidx.collection.ArrayMap

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects microphone relations updates and forwards the mapping to the social session.
 */
internal class RelationsOnMicSink(
    private val presenter: SocialPresenter
) : FlowCollector<ArrayMap<String, Int>> {

    override suspend fun emit(value: ArrayMap<String, Int>) {
        handleRelationsOnMic(value)
    }

    private fun handleRelationsOnMic(map: ArrayMap<String, Int>) {
        // The same ArrayMap instance is forwarded; this sink makes no copy, so the session
        // receives the exact object that was emitted.
        presenter.viewModel.socialSession.updateRelationsOnMic(map)
    }
}

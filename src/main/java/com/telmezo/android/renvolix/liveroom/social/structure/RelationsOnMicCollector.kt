/*
 * Forwards every relations-on-mic map from the view model to the session through
 * RelationsOnMicSink.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class RelationsOnMicCollector(private val presenter: SocialPresenter) {

    suspend fun collectRelationsOnMic() {
        presenter.viewModel.relationsOnMic.collect(RelationsOnMicSink(presenter))
    }
}

package com.telmezo.android.renvolix.liveroom.social.structure

import app.liveroom2.SocialGameChangeBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * Listens to the social session's game changes and passes each one back to the social session.
 */
internal class EventSink(
    private val presenter: SocialPresenter
) : FlowCollector<SocialGameChangeBean> {

    override suspend fun emit(value: SocialGameChangeBean) {
        handleSessionEvent(value)
    }

    private fun handleSessionEvent(bean: SocialGameChangeBean) {
        // Changes read from the session are fed back into that same session, one at a time in
        // emission order.
        presenter.viewModel.socialSession.onGameChange(bean)
    }
}

/*
 * Passes each collected Boolean straight to the presenter's quick comment layout switch, with one
 * call per value.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanSink(private val presenter: SocialPresenter) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        applyFlag(value)
    }

    private fun applyFlag(enabled: Boolean) {
        presenter.applyQuickCommentLayout(enabled)
    }
}

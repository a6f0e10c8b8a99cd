/*
 * Unpacks each key/value pair from the session's dialog event flow and hands both parts to the
 * presenter's dialog event dispatcher.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class PairSink(
    private val presenter: SocialPresenter
) : FlowCollector<Pair<String, Any?>> {

    override suspend fun emit(value: Pair<String, Any?>) {
        applyKeyValue(value)
    }

    private fun applyKeyValue(pair: Pair<String, Any?>) {
        presenter.dispatchDialogEvent(pair.first, pair.second)
    }
}

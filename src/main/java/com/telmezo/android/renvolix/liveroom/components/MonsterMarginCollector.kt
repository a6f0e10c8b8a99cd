/*
 * Relays each Boolean a flow emits to the presenter's changeMonsterTopMargin; this class holds no
 * state and does no layout itself.
 */
package com.telmezo.android.renvolix.liveroom.components

import kotlinx.coroutines.flow.FlowCollector

internal class MonsterMarginCollector(
    private val presenter: BasicPresenter
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateMonsterTopMargin(value)
    }

    private fun updateMonsterTopMargin(isDxPlaying: Boolean) {
        presenter.changeMonsterTopMargin(isDxPlaying)
    }

}

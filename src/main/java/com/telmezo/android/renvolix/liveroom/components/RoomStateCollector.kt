/*
 * Collects the repository's roomStateFlow and hands each room state to a new
 * MonsterMarginCollector.
 */
package com.telmezo.android.renvolix.liveroom.components

internal class RoomStateCollector(
    private val presenter: BasicPresenter
) {
    suspend fun collect() {
        presenter.viewModel.roomRepository.roomStateFlow.collect(MonsterMarginCollector(presenter))
    }
}

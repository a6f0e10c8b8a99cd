/*
 * Lowers the card count by one and also lowers the punish count if it would otherwise exceed
 * cards.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

internal suspend fun TruthOrDareSetDialogFragment.decrementCardCount() = viewModel.cardCount.run {
    val value = viewModel.cardCount.value - 1
    emit(value)
    // E.g. cards 3, punish 3 becomes cards 2, punish 2.
    if (value < viewModel.punishCount.value) {
        viewModel.punishCount.emit(viewModel.punishCount.value - 1)
    }
}

/*
 * Raises the punish count by one and raises cards too if punish would exceed them.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

internal suspend fun TruthOrDareSetDialogFragment.incrementPunishCount() = viewModel.punishCount.run {
    val value = viewModel.punishCount.value + 1
    emit(value)
    // E.g. cards 2, punish 2 becomes punish 3, cards 3.
    if (value > viewModel.cardCount.value) {
        viewModel.cardCount.emit(viewModel.cardCount.value + 1)
    }
}

/*
 * Lowers the punish count by one, leaving the card count unchanged.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

internal suspend fun TruthOrDareSetDialogFragment.decrementPunishCount() = viewModel.punishCount.run {
    emit(viewModel.punishCount.value - 1)
}

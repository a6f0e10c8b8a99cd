/*
 * Raises the card count by one; the punish count stays unchanged.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

internal suspend fun TruthOrDareSetDialogFragment.incrementCardCount() = 
        viewModel.cardCount.emit(viewModel.cardCount.value + 1)

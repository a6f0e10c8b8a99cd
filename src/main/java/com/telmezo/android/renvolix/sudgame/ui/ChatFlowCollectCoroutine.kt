/*
 * Forwards each repository chat message into the marquee collector until the flow ends or the
 * coroutine is cancelled.
 */
package com.telmezo.android.renvolix.sudgame.ui

internal suspend fun chatFlowCollectCoroutine(sudGameFragment: SudGameFragment) {
    sudGameFragment.mViewModel.mRepository.chatMessages().collect(ChatMarqueeCollector(sudGameFragment))
}

/*
 * Suspends collecting quickSendUiState, passing every emitted value to handleQuickSendView until
 * cancelled or completed.
 */
package com.telmezo.android.renvolix.sudgame.ui

/**
 * 设置快捷送礼观察
 */
internal suspend fun SudGameFragment.quickSendObserverJob() {
    mViewModel.quickSendUiState.collect { quickSendUser ->
        quickSendUser.let {
            handleQuickSendView(it)
        }
    }
}

/*
 * Suspends while routing every id from the view model's toastFlow into a ToastCollector.
 */
package com.telmezo.android.renvolix.sudgame.ui

/**
 * Toast提示观察
 */
internal suspend fun SudGameFragment.toastObserverJob() {
    mViewModel.toastFlow().collect(ToastCollector(this))
}

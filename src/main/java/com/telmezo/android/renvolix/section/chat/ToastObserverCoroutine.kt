/*
 * Collects the view model's toast flow into a ToastCollector for this fragment, suspending while
 * collection runs.
 */
package com.telmezo.android.renvolix.section.chat

internal suspend fun ChatFragment.toastObserverCoroutine() {
    viewModel.toast.collect(ToastCollector(this))
}

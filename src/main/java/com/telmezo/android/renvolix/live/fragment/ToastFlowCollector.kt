/*
 * Shows each toast from the view model's flow; collectLatest cancels unfinished handling when a
 * newer item arrives.
 */
package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.flow.collectLatest

internal class ToastFlowCollector(private val fragment: LiveFragment) {
    suspend fun run() {
        fragment.viewModel.toastFlow.collectLatest { ToastMessageHandler(fragment).handle(it) }
    }
}

/*
 * Handles a failed gift load. When mainThread is true and an earlier list is cached in
 * GiftViewModel.giftData, it re-posts that list and a refresh. Any non-null error is toasted
 * through the application context.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal class LoadErrorCallback(
    private val mainThread: Boolean,
    private val viewModel: GiftViewModel
) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        if (mainThread) {
            if (GiftViewModel.giftData != null) {
                viewModel.resultResponse.postValue(GiftViewModel.giftData)
                viewModel.refreshAll.postValue(true)
            }
        }
        it?.let { App.appContext.toastErrorDefault(it) }
    }
}

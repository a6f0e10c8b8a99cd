/*
 * Passes each non-null countdown string from a flow to the activity's pet view timer. Null values
 * are skipped, so the last countdown shown stays on screen.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import kotlinx.coroutines.flow.FlowCollector

class CountDownCollector(private val activity: LoungeDetailActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        handleCountDown(value)
    }

    private suspend fun handleCountDown(countDown: String?) {
        countDown?.let {
            activity.mViewBinding.ktvPetView.updateCountDownTimer(it)
        }
    }
}

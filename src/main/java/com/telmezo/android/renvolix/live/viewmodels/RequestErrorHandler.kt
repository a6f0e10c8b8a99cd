/*
 * Request error callback that logs the failure and resets the traffic box state by clearing the
 * pre-open value and hiding the countdown.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class RequestErrorHandler(
    private val viewModel: LiveViewModel
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        viewModel.liveLog.logError("request error to null")
        viewModel.trafficBoxPreOpen.postValue(null)
        viewModel.showTrafficBoxCountDown.postValue(false)
    }
}

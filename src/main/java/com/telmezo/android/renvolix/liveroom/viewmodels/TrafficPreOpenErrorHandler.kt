/*
 * On a pre-open request failure, marks trafficBoxPreOpen as failed.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.data.bean.TrafficPreOpen

class TrafficPreOpenErrorHandler(private val viewModel: LiveRoomViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The posted value carries only hasException = true.
        viewModel.trafficBoxPreOpen.postValue(TrafficPreOpen(hasException = true))
    }


}

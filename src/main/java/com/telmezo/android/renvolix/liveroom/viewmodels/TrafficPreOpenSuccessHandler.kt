/*
 * Forwards a successfully fetched TrafficPreOpen, as received, to trafficBoxPreOpen.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.data.bean.TrafficPreOpen

class TrafficPreOpenSuccessHandler(private val viewModel: LiveRoomViewModel) : (TrafficPreOpen) -> Unit{

    override fun invoke(it: TrafficPreOpen) {
        viewModel.trafficBoxPreOpen.postValue(it)
    }


}

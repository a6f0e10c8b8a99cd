/*
 * Asks the server whether the traffic box can pre-open for the current room and owner, then posts
 * the result to trafficBoxPreOpen, so observers always get one value per run.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RoomRequestBean
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.CoroutineScope

class CheckToTrafficPreDataCoroutine(val model: LiveViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        HttpManager.instance.api.preOpenTrafficBox(
            RoomRequestBean(model.roomIdData.value, model.owner.value?.uid)
        )
            .unwrapWithCallbacks(success = {
                model.trafficBoxPreOpen.postValue(it)
            }, failure = {
                model.trafficBoxPreOpen.postValue(
                    TrafficPreOpen(
                        hasException = true
                    )
                )
            })
    }

}

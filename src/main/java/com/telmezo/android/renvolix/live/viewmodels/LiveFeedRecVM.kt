/*
 * Fetches recommended live rooms for a room into recList, with at most two attempts per view model
 * instance. Any failure, or any call after the second, posts null. The second attempt waits 2
 * seconds before it sends its request. liveFeedRecFilter sends the room id and ignores the
 * outcome.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RoomIdRequestBean
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.delay

class LiveFeedRecVM : ViewModelWithExceptionHandler() {

    val recList: MutableLiveData<List<LiveInfo>> = MutableLiveData()

    var repeatCount = 0

    fun getLiveReedRecList(roomId: String?) {
        // For example, the first call moves repeatCount to 1 and requests at once. The second
        // moves it to 2 and delays. The third posts null without any request.
        if (repeatCount >= 2) {
            recList.postValue(null)
            return
        }
        // The counter is incremented before the coroutine starts, so the delay check inside sees 2
        // on the second call.
        repeatCount++
        launchInCoroutine(onError = {
            recList.postValue(null)
        }) {
            // Wait a little before the last retry
            if (repeatCount == 2) {
                delay(2000)
            }
            HttpManager.api.liveFeedRecList(roomId)
                .unwrapWithCallbacks({
                    recList.postValue(it.rooms)
                }, {
                    recList.postValue(null)
                })
        }
    }

    fun liveFeedRecFilter(roomId: String?) {
        launchInCoroutine {
            HttpManager.api.liveFeedRecFilter(RoomIdRequestBean(roomId))
                .unwrapWithCallbacks({}, {})
        }
    }
}

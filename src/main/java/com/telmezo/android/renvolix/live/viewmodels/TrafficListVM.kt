/*
 * Loads pages of traffic history records for an owner and type into observable list state, and
 * relays text through a shared repository. getTrafficBoxData calls the history API with the saved
 * cursor and last status, then saves the next cursor and status for the following call. Errors and
 * failed responses post null to list.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.TrafficRecordItem
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.TrafficBoxRepository
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks

class TrafficListVM(
    private val trafficBoxRepository: TrafficBoxRepository
) : ViewModelWithExceptionHandler() {

    var ownerId: String? = null
    var type: Int = 1

    val list = MutableLiveData<List<TrafficRecordItem>?>()

    /**
     * Mirrors the repository's text flow, so text passed to setTrafficListDismissShowBox reaches
     * observers here.
     */
    val trafficListDismissShowBox: LiveData<String> = trafficBoxRepository.textFlow.asLiveData()

    var cursor: Long? = 0
    var lastStatus: Long? = 0
    var hasLoadMore = true

    fun getTrafficBoxData(refresh: Boolean) {
        // A refresh clears the paging state so the request starts again from cursor 0.
        if (refresh) {
            lastStatus = 0
            cursor = 0
            hasLoadMore = true
        }
        launchInCoroutine(onError = {
            list.postValue(null)
        }) {
            // A null ownerId is sent as an empty string.
            HttpManager.api.trafficHistory(type, ownerId ?: "", cursor, lastStatus)
                .unwrapWithCallbacks(success = {
                    cursor = it.pagination?.nextCursor
                    lastStatus = it.last_status
                    hasLoadMore = it.pagination == null || (it.pagination.size != it.pagination.capacity)
                    list.postValue(it.items)
                }, failure = {
                    list.postValue(null)
                })
        }
    }

    fun setTrafficListDismissShowBox(text: String) {
        trafficBoxRepository.postTrafficText(text)
    }
}

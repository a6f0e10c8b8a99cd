/*
 * Paging state lives between calls: cursor, hasMore and isLoading decide whether loadData fetches,
 * and each response updates them before its rows, viewer and finish flag are posted.
 */
package com.telmezo.android.renvolix.live.fragment.rank

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.OnlineAudience
import com.telmezo.android.renvolix.data.bean.OnlineAudienceTop
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.Job

/**
 * Pages the room's online audience for roomId. The first page's top three come as one
 * OnlineAudienceTop row, the rest as single rows; the viewer's own entry and the live's start time
 * come with each page.
 */
class RankOnlineViewModel : ViewModelWithExceptionHandler() {
    private val repository = LiveRepository()
    var roomId: String = ""
    val dataList = MutableLiveData<List<Any>>()
    val viewer = MutableLiveData<OnlineAudience>()
    val loadFinish = MutableLiveData<Boolean>()
    var hasMore = false
    var refresh = false
    var liveStart = 0L
    private var isLoading = false
    private var cursor = 0L
    private var job: Job? = null

    /**
     * A refresh starts again from cursor 0 and cancels any load in flight; any other call does
     * nothing once the last page said no more, or while a load runs.
     */
    fun loadData(refresh: Boolean = false) {
        this.refresh = refresh
        if (refresh) {
            isLoading = false
            job?.cancel()
            cursor = 0L
        } else if (!hasMore) {
            return
        }
        if (isLoading) return
        isLoading = true
        // Success, a failed response and a thrown error all clear isLoading and post loadFinish,
        // so the next call can fetch.
        job = launchInCoroutine(onError = {
            isLoading = false
            loadFinish.postValue(true)
        }) {
            repository.getOnlineAudiences(roomId, cursor).unwrapHttpResponse({ rsp ->
                isLoading = false
                hasMore = rsp.hasMore
                // A page without a next cursor keeps the old cursor.
                rsp.pagination?.nextCursor?.let { cursor = it }
                liveStart = rsp.liveStart
                rsp.viewer?.let { viewer.postValue(it) }
                val audiences = rsp.audiences.orEmpty()
                val rows = ArrayList<Any>()
                // With five audiences on a refresh, the rows are one top row of the first three,
                // then the fourth and fifth; with two, the top row's third slot is null.
                if (refresh && audiences.isNotEmpty()) {
                    rows.add(OnlineAudienceTop(audiences.getOrNull(0), audiences.getOrNull(1), audiences.getOrNull(2)))
                    rows.addAll(audiences.drop(TOP_COUNT))
                } else {
                    rows.addAll(audiences)
                }
                // Only this page's rows are posted, not the whole list.
                dataList.postValue(rows)
                loadFinish.postValue(true)
            }, {
                isLoading = false
                loadFinish.postValue(true)
            })
        }
    }

    companion object {
        private const val TOP_COUNT = 3
    }
}

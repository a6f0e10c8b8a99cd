/*
 * Loads a room's hot-room ranking page by page and publishes it through LiveData. A refresh resets
 * the cursor, cancels the running job, clears the seen-room set and posts the host entry and
 * nextFresh. Each page's entries are filtered by roomId against roomSet, which lasts until the
 * next refresh, so a room appears at most once. data receives only the current page's new entries.
 */
package com.telmezo.android.renvolix.live.fragment.rank

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.RankingHot
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import kotlinx.coroutines.Job

class RankingHotViewModel(val repository: LiveRepository)  : ViewModelWithExceptionHandler() {
    var roomId: String = ""
    val host = MutableLiveData<RankingHot>()
    val data = MutableLiveData<List<RankingHot>>()
    val loadFinish = MutableLiveData<Boolean>()
    var hasMore = false
    var refresh = false
    /**
     * Set only from refresh responses.
     */
    var nextFresh = 0
    private var isLoading = false
    private var cursor = 0L
    private var roomSet = HashSet<String?>()
    private var job: Job? = null

    /** 加载火爆房间数据 */
    fun loadData(refresh: Boolean = false) {
        this.refresh = refresh
        if (refresh) {
            isLoading = false
            job?.cancel()
            cursor = 0L
        } else {
            // hasMore starts false, so the first load must be a refresh.
            if (!hasMore) {
                return
            }
        }
        if (isLoading) {
            return
        }
        isLoading = true
        job = launchInCoroutine(
            onError = {
                isLoading = false
                loadFinish.postValue(true)
            }
        ) {
            ResponseUnwrapper.unwrapHttpResponse(
                repository.getRankingLiveHot(roomId, cursor),
                onSuccess = { rsp ->
                    isLoading = false
                    hasMore = rsp.hasMore
                    if (rsp.pagination?.nextCursor != null) {
                        cursor = rsp.pagination?.nextCursor!!
                    }
                    if (refresh) {
                        roomSet.clear()
                        if (refresh) {
                            // The refresh response must carry a host, since a null host throws
                            // here.
                            host.postValue(rsp.host!!)
                        }
                        nextFresh = rsp.nextFresh
                    }
                    val rankingRoom = mutableListOf<RankingHot>()
                    rsp.ranking?.let { ranks ->
                        ranks.forEach { item ->
                            if (item.roomId != null) {
                                // Entries with a null roomId, or a roomId seen on an earlier page
                                // since the last refresh, are skipped.
                                if (!roomSet.contains(item.roomId)) {
                                    rankingRoom.add(item)
                                    roomSet.add(item.roomId)
                                }
                            }
                            // The list is posted after each item, so the last post holds the
                            // page's full filtered list; an empty or null ranking posts nothing to
                            // data.
                            data.postValue(rankingRoom)
                        }
                    }
                    loadFinish.postValue(true)
                },
                onError = {
                    isLoading = false
                    loadFinish.postValue(true)
                }
            )
        }
    }
}

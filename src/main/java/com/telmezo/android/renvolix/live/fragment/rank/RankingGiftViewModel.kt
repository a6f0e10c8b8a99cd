/*
 * Loads a room's gift ranking page by page from the repository and publishes it through LiveData.
 * A refresh resets the cursor, cancels any running request and builds a list that starts with one
 * GiftRankTop header holding the first three entries, followed by the remaining entries with null
 * or repeated uids dropped. Later pages post the ranking list as returned. isLoading keeps
 * requests from overlapping, and loadFinish is posted true after every success or failure.
 */
package com.telmezo.android.renvolix.live.fragment.rank

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.GiftRankTop
import com.telmezo.android.renvolix.data.bean.GiftRanking
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.Job

class RankingGiftViewModel(val repository: LiveRepository) : ViewModelWithExceptionHandler() {
    /**
     * roomId and mode are sent with cursor to getRankingLiveGift, so set them before calling
     * loadData.
     */
    var roomId: String = ""
    var mode = 0
    val loadFinish = MutableLiveData<Boolean>()
    val dataList = MutableLiveData<List<Any>>()
    var viewer: GiftRanking? = null
    var hasMore = false
    var isLoading = false
    var refresh = false
    /**
     * Zero asks for the first page; it changes only when the response carries a non-null
     * nextCursor, otherwise the next call reuses the last value.
     */
    private var cursor = 0L
    /**
     * Holds the uids already placed in the refreshed list; it is cleared and refilled only by
     * refresh responses.
     */
    private val userGiftSet = HashSet<String?>()
    private var job: Job? = null

    /** 加载礼物榜单数据 */
    fun loadData(refresh: Boolean = false) {
        this.refresh = refresh
        if (refresh) {
            cursor = 0L
            // Cancelling the running job stops its late result from overwriting the refreshed
            // data, and clearing isLoading lets the guard below start the new request.
            job?.cancel()
            isLoading = false
        }
        // A non-refresh call made while a request is running is dropped.
        if (isLoading) {
            return
        }
        isLoading = true
        // Both error paths clear isLoading and post loadFinish, so a failed request does not block
        // later calls.
        job = launchInCoroutine(onError = { isLoading = false; loadFinish.postValue(true) }) {
            ResponseUnwrapper.unwrapWithCallbacks(
                repository.getRankingLiveGift(roomId, mode, cursor),
                onSuccess = { response ->
                    isLoading = false
                    hasMore = response.hasMore
                    if (response.pagination?.nextCursor != null) {
                        cursor = response.pagination?.nextCursor!!
                    }
                    loadFinish.postValue(true)
                    if (refresh) {
                        userGiftSet.clear()
                        viewer = response.viewer
                        // A null or empty ranking posts an empty list with no header.
                        if (response.ranking.isNullOrEmpty()) {
                            dataList.postValue(mutableListOf())
                            return@unwrapWithCallbacks
                        }
                        response.ranking?.let { ranks ->
                            val list = mutableListOf<Any>()
                            // Example: uids A, B, C, D, A give a header of A, B, C and then only
                            // D, because the second A is already in the set, so the list is [top,
                            // D].
                            val top = GiftRankTop()
                            if (ranks.size >= 1) {
                                top.first = ranks[0]
                                userGiftSet.add(ranks[0].uid)
                            }
                            if (ranks.size >= 2) {
                                top.second = ranks[1]
                                userGiftSet.add(ranks[1].uid)
                            }
                            if (ranks.size >= 3) {
                                top.third = ranks[2]
                                userGiftSet.add(ranks[2].uid)
                            }
                            // The header is added even with fewer than three ranks; unfilled slots
                            // keep their GiftRankTop defaults.
                            list.add(top)
                            if (ranks.size > 3) {
                                for (index in 3 until ranks.size) {
                                    // From the fourth entry on, entries with a null uid are
                                    // skipped, while the top three are kept whatever their uid.
                                    if (ranks[index].uid != null) {
                                        if (!userGiftSet.contains(ranks[index].uid)) {
                                            userGiftSet.add(ranks[index].uid)
                                            list.add(ranks[index])
                                        }
                                    }
                                }
                            }
                            dataList.postValue(list)
                        }
                    } else {
                        // Later pages are posted without the header and without checking
                        // userGiftSet.
                        response.ranking?.let { items ->
                            dataList.postValue(items)
                        }
                    }
                },
                onError = {
                    isLoading = false
                    loadFinish.postValue(true)
                }
            )
        }
    }
}

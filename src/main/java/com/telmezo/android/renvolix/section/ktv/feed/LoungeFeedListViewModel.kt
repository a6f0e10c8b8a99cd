/*
 * Backs a paged lounge feed screen. loadData walks recommended lounges with a nullable cursor and
 * posts each page to LiveData, while room details and feed-version checks go out on shared flows.
 * Every request runs in launchInCoroutine, and ResponseUnwrapper turns the response into a success
 * or failure callback; flow emits are wrapped in launchInScope inside those callbacks. Cursor,
 * loading flag, tab ids and login state are public mutable fields shared with the screen.
 */
package com.telmezo.android.renvolix.section.ktv.feed

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeFeedDetailsData
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeFeedVersionData
import com.telmezo.android.renvolix.advancelounge.data.bean.SimpleRecommendBean
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.log
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger2

class LoungeFeedListViewModel(val repository: LoungeRepository) :
        ViewModelWithExceptionHandler() {

    val loungeLiveData by lazy {
        MutableLiveData<LoadCursorResult<SimpleRecommendBean>>()
    }
    /**
     * Zero requests the first page. This becomes null when a response carries no next cursor, and
     * from then on loadData sends nothing until a refresh resets it.
     */
    var nextCursor: Long? = 0L

    val loungeDetailsData by lazy {
        // A default MutableSharedFlow keeps no replay, so a result emitted while nothing is
        // collecting is lost.
        MutableSharedFlow<LoadCursorResult<LoungeFeedDetailsData>>()
    }
    val feedVersionData by lazy {
        MutableSharedFlow<LoadCursorResult<LoungeFeedVersionData>>()
    }

    /**
     * Login state and the checked flag are recorded before the request is sent. Results carry a
     * cursor fixed at zero.
     */
    fun checkUserVersion() {
        lastLoginState = AccountManager.instance.isLoggedIn()
        hasCheckVersion = true
        launchInCoroutine {
            ResponseUnwrapper.unwrapWithCallbacks(
                    response = repository.checkUserFeedVersion(),
                    onSuccess = {
                        launchInScope {
                            feedVersionData.emit(LoadCursorResult.Success(0, it))
                        }
                    },
                    onFailure = {
                        launchInScope {
                            feedVersionData.emit(LoadCursorResult.Error(0, it))
                        }
                    }
            )
        }
    }

    /**
     * The position is carried into both success and error results, so a collector can match the
     * details to its list item.
     */
    fun loadRoomDetail(roomId: String, postion: Long) {
        Logger2.tag("live_chat").log("loadRoomDetail $roomId,$postion")
        launchInCoroutine {
            ResponseUnwrapper.unwrapWithCallbacks(
                    response = repository.fetchLoungeFeedRoomInfo(roomId),
                    onSuccess = {
                        launchInScope {
                            loungeDetailsData.emit(LoadCursorResult.Success(postion, it))
                        }
                    },
                    onFailure = {
                        launchInScope {
                            loungeDetailsData.emit(LoadCursorResult.Error(postion, it))
                        }
                    }
            )
        }
    }

    fun loadData(isRefresh: Boolean) {
        if (isRefresh) nextCursor = 0L
        // The loading flag is set before the null-cursor check.
        isLoading = true

        // Example: the first call fetches cursor 0. If the response's pagination says 20, the next
        // non-refresh call fetches 20. A missing pagination leaves null, so the let block is
        // skipped.
        nextCursor?.let { cursor ->
            launchInCoroutine {
                // Results are tagged with the cursor that was requested, so an observer can tell a
                // first page (0) from an appended one. postValue lets the callbacks run off the
                // main thread.
                ResponseUnwrapper.unwrapWithCallbacks(
                        response = repository.fetchRecommendedLounges(cursor),
                        onSuccess = {
                            isLoading = false
                            nextCursor = it.pagination?.nextCursor
                            loungeLiveData.postValue(
                                    LoadCursorResult.Success(
                                            cursor = cursor,
                                            data = it
                                    )
                            )
                        },
                        onFailure = {
                            isLoading = false
                            loungeLiveData.postValue(
                                    LoadCursorResult.Error(
                                            cursor = cursor,
                                            err = it
                                    )
                            )
                        }
                )
            }
        }
    }

    /**
     * Sends LoungeFeedVersionData(false). The callback runs only on success, and failures are
     * dropped without notice.
     */
    fun updateUserFeedVersion(callback: () -> Unit) {
        launchInCoroutine {
            ResponseUnwrapper.unwrapWithCallbacks(
                    response = repository.updateUserFeedVersion(LoungeFeedVersionData(false)),
                    onSuccess = {
                        Logger2.tag("live_chat").log("updateUserFeedVersion")
                        callback.invoke()
                    },
                    onFailure = {}
            )
        }
    }

    var lastRefreshTimestamp = 0.toLong()
    var hasCheckVersion: Boolean = false
    var lastTopTabId: String? = null
    var lastBottomTabId: String? = null
    private var requestVer: Int? = null

    //账号切换通知
    var lastLoginState: Boolean = false


    /**
     * Volatile because the flag is written inside coroutine callbacks and may be read from another
     * thread.
     */
    @Volatile
    var isLoading: Boolean = false

    val reselectLiveData by lazy {
        MutableLiveData<String>()
    }
}

/*
 * Loads the room's waiting-queue users page by page and publishes each page or failure on a shared
 * flow. getUserList cancels any earlier request, sends the stored cursor, then emits from
 * viewModelScope and moves the cursor forward; onCleared cancels the last request.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class LiveRoomWaitSingViewModel(val roomRepository: LiveRoomRepository) :
    ViewModelWithExceptionHandler() {
    private var disposable: Disposable? = null
    /**
     * Paging position sent with each request; 0 means the first page, and only a successful page
     * with a next cursor moves it.
     */
    private var cursor: Long = 0

    private val _waitMicQueueFlow =
        MutableSharedFlow<LoadCursorResult<List<RoomUser>>>()

    val waitMicQueueFlow: SharedFlow<LoadCursorResult<List<RoomUser>>> = _waitMicQueueFlow

    fun getUserList(isRefresh: Boolean = false) {
        if (isRefresh)
            cursor = 0
        disposable?.let {
            disposeSubscriptionIfActive(it)
        }
        disposable = HttpManager.api.getKtvUserList(
            "wait_mic_queue",
            roomRepository.getRoomId(), roomRepository.getRoomLevel()?.lid ?: 0L,
            cursor
        ).unwrapOnMainThread()
            .subscribe({
                viewModelScope.launchInScope {
                    // The result carries the cursor used for this request, since cursor changes
                    // only after the emit; with no replay, a page emitted while nobody collects is
                    // lost.
                    _waitMicQueueFlow.emit(
                        LoadCursorResult.Success(
                            cursor,
                            it.items ?: emptyList()
                        )
                    )
                    // Advance to the next page only when the server returned a cursor
                    it.pagination?.nextCursor?.let { next ->
                        cursor = next.toLong()
                    }
                }
            }, {
                // Failures leave cursor unchanged, so the next call asks for the same page again.
                viewModelScope.launchInScope {
                    _waitMicQueueFlow.emit(
                        LoadCursorResult.Error(cursor, it)
                    )
                }
            })
    }

    override fun onCleared() {
        disposable?.let {
            disposeSubscriptionIfActive(it)
        }
        disposable = null
        super.onCleared()
    }

}

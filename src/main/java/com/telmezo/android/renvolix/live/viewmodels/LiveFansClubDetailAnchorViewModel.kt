/*
 * Pages through an anchor's fans club member list by cursor and posts each page or failure to
 * memberLiveData, tagged with the cursor the request used. anchorId must be set before loading, or
 * nothing happens. After each page, mCursor moves to the response's next cursor. It becomes null
 * when pagination gives none, which stops loading until a refresh resets it to 0. A successful
 * rename reloads the list from the start, and a failed rename shows a toast. onCleared disposes
 * both the paging and the rename subscriptions.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.api.getFansClubMemberList
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveFansClubMembersList
import com.telmezo.android.renvolix.live.data.LiveFansClubRenameRequestBody
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class LiveFansClubDetailAnchorViewModel : ViewModelWithExceptionHandler() {

    var anchorId: String? = null
    var roomId: String? = null
    var fansClubName: String? = null
    private val disposables by lazy { CompositeDisposable() }
    var mCursor: Long? = 0
    val memberLiveData by lazy {
        MutableLiveData<LoadCursorResult<LiveFansClubMembersList>>()
    }
    val referMap by lazy { hashMapOf<String, String>() }
    fun loadFansClubMemberList(isRefresh: Boolean = false) {
        val id = anchorId ?: return
        if (isRefresh) {
            // A refresh restarts from the first page even after paging has ended with a null
            // cursor.
            mCursor = 0
        }
        // A null cursor means there are no more pages to load
        mCursor?.run {
            val observable = HttpManager.api.getFansClubMemberList(
                anchorId = id,
                cursor = this
            )
            disposables.add(
                observable
                    .unwrapOnMainThread()
                    .subscribe({
                        // Captures the requested cursor before mCursor is overwritten, so
                        // observers can tell a first page (0) from later pages.
                        val oldCursor = this
                        mCursor = it.pagination?.nextCursor
                        memberLiveData.postValue(
                            LoadCursorResult.Success(
                                oldCursor, it
                            )
                        )
                    }, {
                        memberLiveData.postValue(LoadCursorResult.Error(this, it))
                    })
            )
        }

    }

    fun logEvent(label: String, extra: HashMap<String, String>? = null) {
        // The event category comes from the referMap room_type entry and falls back to "live_room"
        // when that entry is absent.
        AnalyticsTracker.logEvent(
            referMap["room_type"] ?: "live_room",
            label = label,
            extra
        )
    }

    override fun onCleared() {
        disposables.disposeIfActive()
        renameDisposable?.disposeSubscriptionIfActive()
        super.onCleared()
    }

    fun hasName(): Boolean = !fansClubName.isNullOrEmpty()
    private var renameDisposable: Disposable? = null
    fun renameFansClub(name: String) {
        // Cancels any pending rename first, so only the latest rename can trigger the reload or
        // the toast.
        renameDisposable?.disposeSubscriptionIfActive()
        val observable = HttpManager.api
            .renameFansClub(LiveFansClubRenameRequestBody(name))
        renameDisposable = observable
            .unwrapOnMainThread()
            .subscribe({
                loadFansClubMemberList(true)
            }, {
                App.instance.toastError(it)
            })
    }
}

/*
 * Pages through the lounge list for uid by cursor and posts each page or failure to
 * loungeLiveData, tagged with the requested cursor. The cursor and version persist between calls,
 * and a refresh resets both before fetching. Registration with the event bus happens on creation
 * and is undone in onCleared. Member join, member exit and lounge deletion events each trigger a
 * refresh, while login and logout events go to loginStatusLiveData.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels

import androidx.lifecycle.MutableLiveData
import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper
import loungeevent.LoungeDeleteSuccessEvent
import loungeevent.LoungeMemberExitEvent
import loungeevent.LoungeMemberJoinEvent
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMineListBean
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoungeMineListViewModel(val repository: LoungeRepository) : ViewModelWithExceptionHandler() {

    /**
     * Becomes null when a page has no next cursor, after which loads without refresh return
     * without doing anything.
     */
    var nextCursor: Long? = 0L
    /**
     * Version from the last page, sent back with the next request; null for a first-page request.
     */
    private var requestVer: Int? = null
    val loungeLiveData by lazy { MutableLiveData<LoadCursorResult<LoungeMineListBean>>() }
    val loginStatusLiveData by lazy { MutableLiveData<Boolean>() }
    var uid: String? = null
    var refer: String? = null

    init {
        EventBusHelper.register(this)
    }

    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            nextCursor = 0L
            requestVer = null
        }
        // Without a cursor or a uid, the call returns and posts nothing.
        val cursor = nextCursor ?: return
        val realUid = uid ?: return
        launchInCoroutine {
            unwrapWithCallbacks(repository.fetchMineLoungeList(realUid, cursor, requestVer), {
                requestVer = it.ver
                nextCursor = it.pagination?.nextCursor
                // Posting the requested cursor lets observers tell a first page (cursor 0) from a
                // later one.
                loungeLiveData.postValue(LoadCursorResult.Success(cursor, it))
            }, {
                loungeLiveData.postValue(LoadCursorResult.Error(cursor, it))
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        loginStatusLiveData.postValue(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        loginStatusLiveData.postValue(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoungeMemberJoinEvent(event: LoungeMemberJoinEvent) {
        loadData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoungeMemberExitEvent(event: LoungeMemberExitEvent) {
        loadData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoungeDeleteSuccessEvent(event: LoungeDeleteSuccessEvent) {
        loadData(true)
    }
}

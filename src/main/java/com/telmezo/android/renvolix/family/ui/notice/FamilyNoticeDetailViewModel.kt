/*
 * Holds the state of a family notice screen and runs three network calls: loading the message
 * list, approving a join request and rejecting one. Each call runs in launchInCoroutine and hands
 * its response to unwrapHttpResponse with a success and a failure handler object, and any
 * exception falls back to a network-error toast. The handlers post into the internal LiveData
 * fields, and the screen observes them through the read-only getters.
 */
package com.telmezo.android.renvolix.family.ui.notice

import com.telmezo.android.renvolix.family.fetchMineFamilyMsgList
import com.telmezo.android.renvolix.family.approveAddRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.data.bean.FamilyMessageList
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import app.family.FamilyRepository2

class FamilyNoticeDetailViewModel(val repository: FamilyRepository2) :
    ViewModelWithExceptionHandler(){

    /**
     * Every request reads this, and so does each handler when it runs, so changing it while a
     * request is in flight changes what gets posted and logged.
     */
    var familyId: String? = null
    var familyName: String? = null

    @JvmField
    internal val _familyMessageList = MutableLiveData<FamilyMessageList>()
    val familyMessageList: LiveData<FamilyMessageList>
        get() = _familyMessageList
    @JvmField
    internal val _applyJoin = MutableLiveData<FamilyManagerApplyCache>()
    val applyJoin: LiveData<FamilyManagerApplyCache>
        get() = _applyJoin
    @JvmField
    internal val _rejectJoin = MutableLiveData<FamilyManagerApplyCache>()
    val rejectJoin: LiveData<FamilyManagerApplyCache>
        get() = _rejectJoin

    /**
     * Volatile so that a write made on one thread is seen by the request coroutine, which may run
     * on another thread.
     */
    @Volatile
    var requestCursor: String = "0"
    var requestRefresh: Boolean = true

    val isInitialCursor: Boolean
        get() = "0" == requestCursor

    @JvmName("isInitialCursorCall")
    fun isInitialCursor() = isInitialCursor


    /**
     * A null cursor resets requestCursor to "0". A non-null cursor leaves requestCursor unchanged,
     * because the request reads requestCursor and the argument only reaches the failure log.
     */
    fun getMineFamilyMsgList(cursor: String?) {
        if (cursor == null) {
            requestCursor = "0"
        }
        launchInCoroutine {
            try {
                val receiveChannel =
                    repository.fetchMineFamilyMsgList(familyId, requestCursor)
                receiveChannel.unwrapHttpResponse(
                    MineFamilyMsgListSuccessHandler(this@FamilyNoticeDetailViewModel),
                    MineFamilyMsgListFailureHandler(this@FamilyNoticeDetailViewModel, cursor)
                )
            } catch (e: Exception) {
                // Unlike the failure handler, this path posts nothing to familyMessageList.
                App.appContext.toastResourceDefault(R.string.error_network)
            }
        }
    }

    fun requestApplyJoin(uid: String?, position: Int, msgId: Long?) {
        launchInCoroutine{
            try {
                val receiveChannel = repository.approveAddRequest(familyId, uid, msgId)
                receiveChannel.unwrapHttpResponse(
                    ApplyJoinSuccessHandler(this@FamilyNoticeDetailViewModel, position, uid),
                    ApplyJoinFailureHandler(uid, this@FamilyNoticeDetailViewModel, msgId)
                )
            } catch (e: Exception) {
                App.appContext.toastResourceDefault(R.string.error_network)
            }
        }
    }

    /**
     * Follows the same flow as requestApplyJoin, but it calls handleAddRequest and uses the reject
     * handlers.
     */
    fun requestRejectJoin(uid: String?, position: Int, msgId: Long?) {
        launchInCoroutine{
            try {
                val receiveChannel = repository.handleAddRequest(familyId, uid, msgId)
                receiveChannel.unwrapHttpResponse(
                    RejectJoinSuccessHandler(this@FamilyNoticeDetailViewModel, position, uid),
                    RejectJoinFailureHandler(uid, this@FamilyNoticeDetailViewModel, msgId)
                )
            } catch (e: Exception) {
                App.appContext.toastResourceDefault(R.string.error_network)
            }
        }
    }
}

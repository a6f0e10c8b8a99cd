/*
 * Loads a lounge's message list and handles join applications for it, with results going to
 * LiveData the UI observes. Each request runs in a coroutine and publishes with postValue. Both
 * requests need loungeId set beforehand and end quietly without it. Failures show a toast and, for
 * server errors, post a failure marker.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice

import app.join.model.ApplyJoinAction
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMessageList
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

class LoungeNoticeDetailViewModel(val repository: LoungeRepository) :
    ViewModelWithExceptionHandler() {

    // 当前的lounge id
    var loungeId: Long? = null
    var loungeName: String? = null

    //消息列表
    val loungeMessageList = MutableLiveData<LoungeMessageList>()

    //申请处理结果
    val applyJoin = MutableLiveData<LoungeManagerApplyCache>()

    val rejectJoin = MutableLiveData<LoungeManagerApplyCache>()

    /**
     * A value of "0" means the first page; it is volatile because coroutines read it.
     */
    @Volatile
    var requestCursor: String = "0"
    /**
     * While true, every load restarts from "0" whatever cursor is passed.
     */
    var requestRefresh = true

    /**
     * The cursor argument is only checked for null; the fetch always sends requestCursor. For
     * example, "abc" with requestRefresh false keeps requestCursor unchanged.
     */
    fun getMineLoungeMsgList(cursor: String?, type: Int = 1) {
        // 没有游标或需要刷新时从头加载
        if (cursor == null || requestRefresh)
            requestCursor = "0"

        launchInCoroutine {
            try {
                // With no lounge id nothing is posted, so observers get no update.
                val lid = loungeId ?: return@launchInCoroutine
                val response =
                    repository.fetchUserLoungeList(lid, type, cursor = requestCursor)
                // On a server error an empty list marked failed is posted, so the UI can still
                // finish loading.
                unwrapHttpResponse(
                    response = response,
                    onSuccess = {
                        it.responseSuccess()
                        loungeMessageList.postValue(it)
                    },
                    onError = {
                        App.instance.toastErrorDefault(it)
                        loungeMessageList.postValue(LoungeMessageList().apply { responseFail() })
                    }
                )
            } catch (e: Exception) {
                // Thrown exceptions only toast; no value is posted.
                App.instance.toastResourceDefault(R.string.text_error_message)
            }
        }
    }

    /**
     * True when the next load starts from the first page.
     */
    fun isInitialCursor(): Boolean {
        return requestCursor == "0"
    }

    /**
     * 处理俱乐部申请
     */
    fun processLoungeApplyJoin(uid: String?, position: Int, operate: Int) {
        launchInCoroutine {
            // A null uid is ignored without any feedback.
            if (uid == null)
                return@launchInCoroutine

            try {
                val lid = loungeId ?: return@launchInCoroutine
                val response = repository.handleLoungeApplyJoin(lid, uid, operate)
                // Success posts the row position for the UI, then records an agree action for
                // operate 2 and a reject for any other value. Errors post operate -1 as the
                // failure marker.
                unwrapHttpResponse(
                    response = response,
                    onSuccess = {
                        applyJoin.postValue(LoungeManagerApplyCache(position, "$lid", uid, operate))
                        if (operate == 2)
                            repository.updateAction(
                                ApplyJoinAction.AgreeApplyJoin(
                                    loungeId,
                                    uid
                                )
                            )
                        else
                            repository.updateAction(
                                ApplyJoinAction.RejectApplyJoin(
                                    loungeId,
                                    uid
                                )
                            )
                    },
                    onError = {
                        App.instance.toastErrorDefault(it)
                        applyJoin.postValue(LoungeManagerApplyCache(position, "$lid", uid, -1))
                    }
                )
            } catch (e: Exception) {
                // Exceptions only toast, so applyJoin gets no update.
                App.instance.toastResourceDefault(R.string.text_error_message)
            }
        }
    }
}

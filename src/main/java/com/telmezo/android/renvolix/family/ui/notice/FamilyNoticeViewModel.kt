/*
 * Loads one page of family messages in a coroutine and posts the result as LiveData. On success
 * the list is marked with responseSuccess and posted, and its invite unread count goes to
 * friendInviteUnread. On an unwrapped failure an error toast is shown, an empty list marked with
 * responseFail is posted, and an analytics event records the cursor and error. Any exception
 * thrown outside those callbacks only shows a retry toast and posts nothing.
 */
package com.telmezo.android.renvolix.family.ui.notice

import com.telmezo.android.renvolix.family.fetchMessages
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.family.data.bean.FamilyMsgList
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault

class FamilyNoticeViewModel(val repository: FamilyRepository2) :
    ViewModelWithExceptionHandler() {

    private val _mineFamilyMessageList = MutableLiveData<FamilyMsgList>()
    val mineFamilyMessageList: LiveData<FamilyMsgList> = _mineFamilyMessageList

    var refreshTime: Long? = null

    val friendInviteUnread = MutableLiveData<Int>()

    @Volatile
    var requestCursor: String? = CURSOR_START_PAGE

    var requestRefresh = true

    val isInitialCursor: Boolean @JvmName("isInitialCursorValue") get() = isInitialCursor()

    fun isInitialCursor(): Boolean {
        return requestCursor == CURSOR_START_PAGE
    }

    /**
     * A null cursor resets the request to the first page. A non-null argument is not stored: the
     * request uses whatever requestCursor already holds, so a later page needs requestCursor set
     * before this call.
     */
    fun getMineFamilyMsgList(cursor: String?) {
        if (cursor == null) {
            requestCursor = CURSOR_START_PAGE
        }
        launchInCoroutine {
            try {
                // requestCursor is read only when the coroutine runs, so a change made between the
                // call and this line alters which page is fetched.
                val response = repository.fetchMessages(requestCursor)
                ResponseUnwrapper.unwrapHttpResponse(response, {
                    // The list is marked successful before it is posted, so observers read
                    // isSuccess as true.
                    it.responseSuccess()
                    _mineFamilyMessageList.postValue(it)
                    friendInviteUnread.postValue(it.inviteUnreadCnt)
                }) { throwable ->
                    App.getContext().toastErrorDefault(throwable)
                    // On failure a new empty list with status 0 is still posted, so observers
                    // always get a value and can tell failure by isSuccess being false.
                    FamilyMsgList()
                        .apply {
                            responseFail()
                        }
                        .let {
                            _mineFamilyMessageList.postValue(it)
                        }

                    // String templates turn a null cursor or a null message into the text "null".
                    // A first-page call made with a null cursor is therefore logged with cursor
                    // "null".
                    throwable.message.let { msg ->
                        hashMapOf("cursor" to "$cursor", "error_message" to "$msg")
                    }.let {
                        AnalyticsTracker.logEvent(
                            FamilyNoticeActivity.eventTag,
                            "request_family_message_fail",
                            it
                        )
                    }

                }
            } catch (e: Exception) {
                // This covers exceptions from fetchMessages or the unwrapper that the error
                // callback does not handle. In this path no list is posted, so observers keep
                // their previous value.
                App.getContext().toastResourceDefault(R.string.fail_request_again)
            }
        }
    }


    companion object {
        const val CURSOR_START_PAGE = "0"
    }

}

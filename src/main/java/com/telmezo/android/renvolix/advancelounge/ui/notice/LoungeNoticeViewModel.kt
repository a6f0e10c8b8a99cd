/*
 * Fetches the lounge message list through the repository and publishes each result as LiveData.
 * getMineLoungeMsgList runs the request inside launchInCoroutine. A success posts the unwrapped
 * list, an error response shows a toast and posts an empty list marked failed, and a thrown
 * exception only shows a toast.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMsgList
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault

class LoungeNoticeViewModel(val repository: LoungeRepository) :
    ViewModelWithExceptionHandler() {
    private val _mineLoungeMessageList = MutableLiveData<LoungeMsgList>()
    val mineLoungeMessageList: LiveData<LoungeMsgList>
        get() = _mineLoungeMessageList


    /**
     * Volatile so the coroutine's read of the cursor sees writes made on other threads.
     */
    @Volatile
    var requestCursor: String? = CURSOR_START_PAGE
    var requestRefresh = true
    var refreshTime : Long? = null

    /**
     * A null cursor resets paging to the start page. A non-null argument is not used, and the
     * request reads requestCursor.
     */
    fun getMineLoungeMsgList(cursor: String?) {
        if (cursor == null) {
            requestCursor = CURSOR_START_PAGE
        }
        this.launchInCoroutine {
            try {
                val response = repository.fetchMineLoungeMsgList(requestCursor)
                ResponseUnwrapper.unwrapHttpResponse(response,
                    { log ->
                        log.responseSuccess()
                        _mineLoungeMessageList.postValue(log)
                    },
                    { error ->
                        toastErrorDefault(context = App.appContext(), error = error)
                        // Posting an empty list marked failed still notifies observers.
                        _mineLoungeMessageList.postValue(LoungeMsgList().also { it.responseFail() })
                    }
                )
            } catch (e: Exception) {
                // Nothing is posted here, so observers get no update.
                toastResourceDefault(App.appContext(), R.string.loverror_network_load_fail)
            }
        }
    }

    /**
     * True right after a null-cursor call, until requestCursor is set to something else.
     */
    fun isInitialCursor() = requestCursor == CURSOR_START_PAGE

    companion object {
        const val CURSOR_START_PAGE = "0"
    }
}

/*
 * Loads a paged list of like messages and sends or withdraws a thanks for one message, then
 * publishes the results through LiveData for a screen to observe. getMvLikeMsgList keeps the
 * paging cursor inside the view model. A refresh resets the cursor to zero, and each success
 * stores the server's next cursor and pagination before publishing the page, so the next call
 * continues from that point. toThanks posts a like request built from the message, logs an
 * analytics event on success and publishes the requested state. Both methods register their
 * subscriptions through addDisposable and report failures with a toast and an error LiveData.
 */
package com.telmezo.android.renvolix.section.message.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.discover.immersive.mv.LikeRequestBody
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import java.util.HashMap

class MessageViewModel : ViewModelWithExceptionHandler() {
    var cursor = 0L
    var pagination: Pagination? = null
    /**
     * Records whether the latest load was a refresh, so observers of msgListResp can tell whether
     * the published page replaces or extends what they already show.
     */
    var isRefresh = true
    private var _msgListResp = MutableLiveData<List<Message>>()
    var msgListResp: MutableLiveData<List<Message>> = _msgListResp
    private var _errorResp = MutableLiveData<Throwable>()
    var errorResp: MutableLiveData<Throwable> = _errorResp

    private val _thanksResp = MutableLiveData<Boolean>()
    val thanksResp: MutableLiveData<Boolean> = _thanksResp
    private var _thankErrorResp = MutableLiveData<Throwable>()
    var thankErrorResp: MutableLiveData<Throwable> = _thankErrorResp


    fun getMvLikeMsgList(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        if (isRefresh) {
            cursor = 0
        }

        // Requests 20 items starting at the current cursor, which is 0 after a refresh.
        addDisposable(
            HttpManager.api.getLikeList(
                cursor,
                20,
                1
            )
                .unwrapOnMainThread()
                .subscribe({

                    // A response without pagination sets the cursor back to 0, so the next
                    // non-refresh call would request the first page again.
                    cursor = it.pagination?.nextCursor ?: 0L
                    this.pagination = it.pagination
                    // Publishes only the page just fetched, not a list accumulated across calls.
                    _msgListResp.value = it.list

                }, { e ->
                    App.instance.toastErrorDefault(e)

                    _errorResp.value = e
                })
        )

    }

    fun toThanks(comment: Message, toThanks: Boolean) {
        addDisposable(HttpManager.api.mvLike(
            LikeRequestBody(
                target_id = comment.mv?.mvId.toString(),
                to_uid = comment.user?.uid.toString(),
                is_like = if (toThanks) 1 else 0,
                type = 2
            )
        ).unwrapOnMainThread().subscribe({
            //log
            val event = if (toThanks) {
                "thanks_like"
            } else {
                "cancel_thanks_like"
            }
            AnalyticsTracker.logEvent(
                "msg_like",
                event,
                HashMap<String, String>().apply {
                    put("t_uid", comment.user?.uid ?: "")
                    put("mv_id", comment.mv?.mvId?.toString() ?: "")
                    put("relationship", comment.relation?.toString() ?: "")
                }
            )

            // Publishes the state that was requested, so true means thanks was given and false
            // means it was withdrawn. A missing user, mv id or relation is logged above as an
            // empty string.
            _thanksResp.value = toThanks
        }, { e ->
            _thankErrorResp.value = e
            App.instance.toastErrorDefault(e)
        }))
    }
}

/*
 * Decides whether a game starts at once or only after the user confirms a time warning.
 * checkRoomDuration fetches a WarnConfigBean from the repository inside the view model's scope. On
 * success it posts the bean, hands it to showTimeHintOrStart and logs analytics. On error it
 * toasts and logs. showTimeHintOrStart either runs the start callback directly or shows a
 * two-button dialog, which starts the game on confirm and opens the gift panel on cancel. The
 * shown dialog is kept in confirmDialog so dismissDialog and release can close it later.
 */
package com.telmezo.android.renvolix.liveroom.social.game.commonutils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.liveroom2.WarnConfigBean
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.toastErrorApp
import kotlinx.coroutines.launch

class LiveGameTimeHintDialogHelper {
    private var confirmDialog : RoomConfirmDialogWith2Buttons? = null
    /**
     * Receives each successful duration result from checkRoomDuration before the dialog logic
     * runs.
     */
    private val roomDataLiveData = MutableLiveData<WarnConfigBean>()


    /**
     * With needWarn false the callback runs even when context is null; with needWarn true and a
     * null context nothing happens and the game does not start.
     */
    fun showTimeHintOrStart(data: WarnConfigBean, context: Context?, startGameCallBack: () -> Unit) {
        if (!data.needWarn) {
            startGameCallBack()
            return
        }
        if (context != null) {
            // minMinutes is converted to text and substituted into the formatted hint string.
            val contentHint = String.format(context.getString(2131891371), (data.minMinutes).toString())
            val confirmBtn = context.getString(2131891372)
            val cancelBtn = context.getString(2131891373)

            // Dismisses any earlier dialog before its reference is overwritten, so only the
            // latest one stays shown.
            dismissDialog()
            // The callback's first argument picks the branch: a confirm starts the game, and
            // anything else opens the gift panel instead.
            confirmDialog = RoomConfirmDialogWith2Buttons(
                context,
                contentHint,
                null,
                confirmBtn,
                cancelBtn,
                true
            ) { ok, _ ->
                if (ok) {
                    startGameCallBack()
                } else {
                    showGiftPanelFromContext(context)
                }
            }.apply { show() }
        }
    }

    fun checkRoomDuration(context: Context?, model: LiveRoomViewModel, roomRepository: LiveRoomRepository, startGameCallBack: () -> Unit) {
        // Launching in viewModelScope ties the request to the view model's lifetime, so it is
        // cancelled when that scope is cleared.
        model.viewModelScope.launch {
            val response = roomRepository.checkRoomDuration()
            // On the error path the start callback is never invoked, so a failed duration check
            // leaves the game unstarted.
            RxUtils.unwrapHttpResponse(
                response = response,
                doOnSuccess = {
                    roomDataLiveData.postMainLiveValue(it)
                    showTimeHintOrStart(it, context, startGameCallBack)
                    val params = HashMap<String, String>()
                    params["room_id"] = model.roomId
                    params["need_warn"] = it.needWarn.toString()
                    params["min_minutes"] = it.minMinutes.toString()
                    AnalyticsTracker.logEvent("digital_bomb", "check_room_duration", params)
                },
                doOnError = { throwable ->
                    throwable.toastErrorApp()
                    AnalyticsTracker.logLabelEvent("digital_bomb", "check_room_duration_error")
                }
            )
        }
    }

    // The presenters' name for it on leaving the game view: the time-hint dialog goes away.
    fun release() = dismissDialog()

    /**
     * No-op when no dialog was ever created; the reference is not cleared, so later calls dismiss
     * the same dialog again.
     */
    fun dismissDialog(){
        confirmDialog?.dismiss()
    }

    fun showGiftPanelFromContext(context: Context?) {
        // The gift panel opens only when the context resolves to a LiveRoomActivity; the uid
        // passed is null when no user is signed in.
        val activity = context.findFragmentActivity()
        if (activity != null) {
            if (activity is LiveRoomActivity) {
                val user = AccountManager.currentUser
                activity.showGiftPanel(user?.uid, 5_000L)
            }
        }
    }
}

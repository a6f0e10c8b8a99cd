/*
 * Lets the user share a game room through the common share dialog and, once a contact is picked,
 * send them a game invite after a confirmation prompt. Control runs from showSudGameShareDialog to
 * showShareDialog, whose contact callback opens showSendGameDialog, whose confirm button calls
 * sendGameInvite. sendGameInvite builds a ConversationMsgSudGame from the view model's room fields
 * and hands it to ConversationSender. A success toast appears only when the sender later reports
 * the message as sent.
 */
package com.telmezo.android.renvolix.sudgame.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.ConversationMsgSudGame
import com.telmezo.android.renvolix.sudgame.ui.SudGameViewModel
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.share.showShareDialog
import app.executor.ServiceExecutors

fun showSudGameShareDialog(activity: FragmentActivity?, mViewModel: SudGameViewModel) {
    if (activity != null) {
        var mActivity: Activity? = activity
        // Falls back to KaraBaseActivity.currentActivity() when the given activity is finishing or
        // destroyed, so the share dialog can still attach to a live window.
        if (mActivity == null || mActivity.isFinishing || mActivity.isDestroyed) {
            mActivity = KaraBaseActivity.currentActivity()
        }
        // Checked again because the fallback can itself be null or dying; if no usable activity is
        // found, nothing is shown.
        if (mActivity != null && !mActivity.isFinishing && !mActivity.isDestroyed) {
            // The contact callback uses the activity that the share UI passes back, not the outer
            // one, as the context for the confirmation dialog.
            showShareDialog(
                    mActivity = mActivity,
                    shareData = ShareData(
                            context = mActivity,
                            type = 20,
                            workId = mViewModel.roomId,
                            gameJson = JsonObject().also { json ->
                                json.addProperty("game_show_name", mViewModel.roomInfo?.gameName
                                        ?: "")
                            }.toString(),
                            extra = null,
                            source = "game",
                            isGame = true
                    ),
                    shareType = "game",
                    shareTitle = null,
                    onContactSelected = { contactItem, activity ->
                        showSendGameDialog(activity, contactItem.uid, mViewModel.gameMode, mViewModel.roomId,
                                mViewModel.gameName, mViewModel.roomInfo?.gameModeName, mViewModel.roomInfo?.gameName)
                    }
            )
        }
    }
}

/**
 * Builds a cancelable confirmation dialog on ctx, while the button labels are read through
 * App.context2. Confirm forwards the dialog handle so sendGameInvite can close it. Cancel only
 * dismisses.
 */
fun showSendGameDialog(ctx: Context,
                       uid: String?,
                       gameMode: String?,
                       roomId: String?,
                       gameName: String?,
                       gameShowMode: String?,
                       gameShowName: String?) {
    AlertDialog.Builder(ctx, R.style.KaraDialogTheme)
            .setCancelable(true)
            .setMessage(R.string.ktkv_game_share_confirm_hint)
            .setPositiveButton(App.context2.getString(R.string.ktkv_confirm)) { di: DialogInterface, i: Int ->
                sendGameInvite(uid, gameMode, roomId, gameName, gameShowMode, gameShowName, di,i)
            }
            .setNegativeButton(App.context2.getString(R.string.ktkv_cancel)) { di: DialogInterface, _: Int -> di.dismiss() }
            .create()
            .show()
}

/**
 * A null or blank uid skips sending entirely, but the dialog is still dismissed below.
 */
private fun sendGameInvite(uid: String?, gameMode: String?, roomId: String?, gameName: String?, gameShowMode: String?, gameShowName: String?, di: DialogInterface, i: Int) {
    if (!uid.isNullOrBlank()) {
        // If createSudGameMessage returns null, or a message with a null or blank clientId, no
        // callback is registered, so the user gets no toast and no event is reported.
        ConversationSender.instance.createSudGameMessage(uid,
                ConversationMsgSudGame(gameName = gameName,
                        gameMode = gameMode, roomId = roomId,
                        gameShowMode = gameShowMode, gameShowName = gameShowName))?.clientId?.let { cid ->
            if (cid.isNotBlank()) {
                // The callback is keyed by the message's clientId. The toast is posted through the
                // main handler so it shows on the main thread whichever thread runs the callback.
                ConversationSender.instance.registerCallback(cid) { sent: Boolean ->
                    if (sent) {
                        ServiceExecutors.mainHandler.post { App.context2.toastResourceDefault(R.string.share_success) }
                        // Reported only when sent is true. A failed send has no visible effect.
                        UmengLogger.reportEvent("message", "ktv_card_send")
                    }
                }
            }
        }

    }
    // Runs on every confirm path, whether or not a message was created.
    di.dismiss()
}

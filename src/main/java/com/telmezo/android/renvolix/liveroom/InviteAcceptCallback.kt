/*
 * Handles the Boolean result passed to this callback after inviteFromUser invites the current user
 * to the mic. On true, it either shows a toast (match mode, when matchAfterPrepare returns true)
 * or turns the mic on through chatMicOn. It then closes the fragment's multiMicInviteDialog, calls
 * the dismiss listener and logs a "yes" popup click whose fields differ between match mode and
 * chat rooms. On false, it only shows a toast.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.DismissListener
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault

private class InviteAcceptCallback(
    private val liveRoomFragment: LiveRoomFragment,
    private val dismissListener: DismissListener,
    private val inviteFromUser: User
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            // matchAfterPrepare runs only in match mode, because the && stops first when
            // isMatchMode is false; a true result means the mic is not turned on here.
            if (liveRoomFragment.model.isMatchMode && liveRoomFragment.model.matchAfterPrepare()) {
                toastResourceFragmentDefault(
                    liveRoomFragment,
                    R.string.avatar_content_user_mic_close
                )
            } else {
                liveRoomFragment.model.chatMicOn(null)
            }
            // This runs after either branch above. The safe call does nothing when no dialog is
            // held, and clearing the field drops the fragment's reference to the closed dialog.
            liveRoomFragment.multiMicInviteDialog?.dismiss()
            liveRoomFragment.multiMicInviteDialog = null
            dismissListener.onDismiss()
            if (liveRoomFragment.model.isMatchMode) {
                AppLog.logEvent(
                    "popup", "click",
                    mapOf(
                        "popup_name" to "ktv_match_room_invite",
                        "from_uid" to inviteFromUser.uid.toString(),
                        "btn_name" to "yes"
                    )
                )
            } else {
                AppLog.logEvent(
                    "popup",
                    "click",
                    mapOf(
                        "lid" to liveRoomFragment.model.roomLevel?.lid.toString(),
                        "room_id" to liveRoomFragment.model.roomId.toString(),
                        "owner_id" to liveRoomFragment.model.owner?.uid.toString(),
                        "popup_name" to "ktv_chat_invite",
                        "from_uid_type" to if (liveRoomFragment.model.owner?.uid == inviteFromUser.uid) "owner" else "mc",
                        "btn_name" to "yes"
                    )
                )
            }
        } else {
            // The refusal path neither closes the dialog nor logs a click.
            toastResourceDefault(App.appContext, R.string.no_activity)
        }
    }
}

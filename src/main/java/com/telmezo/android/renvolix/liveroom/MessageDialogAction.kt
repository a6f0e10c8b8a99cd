/*
 * Click action that logs a message-button event for the room, then opens the message list inside a
 * dialog fragment.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.ktv.choose.FragmentInDialogFragment
import com.telmezo.android.renvolix.section.main.MessageFragment

class MessageDialogAction(
    private val fragment: LiveRoomFragment
) : () -> Unit {
    override fun invoke() {
        val owner = fragment.model.owner
        // With no owner, owner_id is the string "null", because toString is called on the nullable
        // uid.
        AppLog.logEvent(
            "ktv_room",
            "msg_btn_click",
            mapOf(
                "owner_id" to owner?.uid.toString(),
                "room_id" to fragment.model.roomId
            )
        )
        // The dialog is hosted by the live room fragment under the tag MessageFragment.
        FragmentInDialogFragment(
            MessageFragment.newInstance(true),
            R.drawable.dialog_base_layout,
            0.6f,
            cancelable = true
        ).showDialog(fragment, "MessageFragment")
    }
}

/*
 * Success callback for room creation: it closes the loading dialog, then enters the new live room
 * as the current user, passing the referral map or an empty one.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.content.Context
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.CreateRoomResponse
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.utils.LoadingDialog

class RoomCreatedHandler(private val context: Context,
                              private val referMap: HashMap<String, String>?) :
            (CreateRoomResponse) -> Unit{
    override fun invoke(it: CreateRoomResponse) {
        LoadingDialog.dismissDialog()
        // Without a room id or a logged-in user id, it returns silently after the dialog is
        // already closed.
        val roomId = it?.room?.roomId
        if (roomId == null) {
            return
        }
        val uid = AccountManager.currentUser?.uid
        if (uid == null) {
            return
        }

        LiveRoomActivity.enterRoom(
            context,
            0,
            roomId,
            uid,
            visitSource = 8,
            referMap = referMap ?: HashMap()
        )
    }
}

/*
 * Queues a room user-info message for room rid, typed by how the event's two users relate to the
 * signed-in user.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.data.ToUserAndUserData
import com.telmezo.android.renvolix.liveroom.MessageStock
import com.telmezo.android.renvolix.liveroom.view.RoomUserInfo

internal class DispatchUserEvent(private val data: ToUserAndUserData, private val rid: String) {
    suspend operator fun invoke() {
        // A target who is the signed-in user gives type 1; otherwise an actor other than the
        // signed-in user gives 2; the signed-in user's own actions aimed at others queue nothing.
        when {
            data.toUser?.uid == AccountManager.currentUser?.uid -> {
                MessageStock.getInstance().enqueue(RoomUserInfo(rid, data.toUser, data.user, 1))
            }
            data.user?.uid != AccountManager.currentUser?.uid -> {
                MessageStock.getInstance().enqueue(RoomUserInfo(rid, data.toUser, data.user, 2))
            }
        }
    }
}

/*
 * Acts on the server's room-creation authorization result to decide how the user gets a room. In
 * match mode it creates a default match room named after the current user and ignores the result.
 * Otherwise it creates a default room from the returned house when none exists yet. If that does
 * not apply, it opens the room editor when creation is allowed, or else shows a tip dialog. The
 * canCreate value is logged before either the editor or the tip is shown.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.app.Activity
import android.content.Context
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.CreateDefaultRoom
import com.telmezo.android.renvolix.data.bean.RoomCreateAuth
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.RoomTag
import com.telmezo.android.renvolix.utils.LoadingDialog

private class RoomAuthHandler(
    private val createMatch: Boolean,
    private val context: Context,
    private val authPolicy: Int?,
    private val gameType: Int?,
    private val currentTag: RoomTag?,
    private val referMap: HashMap<String, String>?,
    private val roomInfo: RoomInfo?,
    private val roleType: Int): (RoomCreateAuth) -> Unit{

    override fun invoke(it: RoomCreateAuth) {
        if (createMatch) {
            val ownerName = AccountManager.currentUser?.screenName
            // A missing authPolicy falls back to 3; for example, null gives 3 and 1 stays 1.
            val matchPolicy = if (authPolicy != null) authPolicy else 3
            CreateKtvActivity.createDefaultRoom(
                context,
                CreateDefaultRoom(
                    name = ownerName,
                    policy = matchPolicy,
                    type = gameType
                ),
                currentTag = currentTag,
                matchRoom = true,
                referMap = referMap
            )
        } else {
            val house = it?.house
            val haveCreated = it.haveCreated
            // Only a user who has not created a room and received a house skips the editor, and
            // the loading dialog is not dismissed on this path.
            if(!haveCreated && house != null) {
                CreateKtvActivity.createDefaultRoom(context, house,currentTag, referMap = referMap)
            } else {
                LoadingDialog.dismissDialog()
                AnalyticsTracker.logValueEvent(
                    "create_live_room",
                    "create_room_auth_can_create",
                    it?.canCreate.toString()
                )
                if (it?.canCreate == true) {
                    CreateKtvActivity.startRoomEditActivity(
                        context,
                        roomInfo,
                        roleType,
                        currentTag,
                        referMap,
                        gameType
                    )
                } else {
                    // A non-empty server tip is shown; a null or empty tip falls back to the
                    // generic try-later text.
                    KaraTipDialog(context as Activity, it?.tip?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.KTV_TryLater),
                        context.getString(R.string.KTV_TryLaterYes)
                    ).show()
                }
            }
        }
    }
}

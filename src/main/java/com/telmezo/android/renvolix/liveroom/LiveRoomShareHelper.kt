/*
 * Opens the share panel for a live room and, when a contact is picked there, asks for confirmation
 * before sending that contact a room card message. share() stores the owner, room and background
 * in the object's fields, picks an activity that is still alive, and builds the share data plus an
 * optional report entry. It then passes the panel a contact callback that leads to the confirm
 * dialog. The dialog's send button creates the room message and registers a result callback keyed
 * by its client id. On success that callback shows a toast on the main thread and logs an event.
 */
package com.telmezo.android.renvolix.liveroom

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.widget.share.isShareBlocked
import com.telmezo.android.renvolix.widget.share.showShareDialog
import app.executor.ServiceExecutors
import java.util.HashMap

object LiveRoomShareHelper {

    /**
     * These fields live on a singleton, so every caller shares them and each share() call
     * overwrites them before reading them back to fill ShareData and the report item.
     */
    private var ownerUid = ""
    private var liveRoomId = ""
    private var bgUrl = ""

    fun share(
        ctx: Activity,
        ownerUid: String,
        bgUrl: String,
        liveRoomId: String,
        roomNid: Long,
        extras: HashMap<String, String>?
    ) {
        this.ownerUid = ownerUid
        this.bgUrl = bgUrl
        this.liveRoomId = liveRoomId

        if (isShareBlocked()) return

        // A finishing or destroyed caller falls back to the top activity so the panel can still
        // open.
        val activity = if (ctx.isFinishing || ctx.isDestroyed) {
            KaraBaseActivity.topActivity()
        } else ctx

        // This second check covers a null fallback and a fallback that is itself going away; in
        // either case nothing is shown.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val rewardCoinCount = ClientConfigManager.getClientConfig().shareConfig.rewardCoinCount
        // The room share (source type 9): the room id, the share reward, the owner and the room's
        // background; the panel's refer says it came from the room ("ktv_room").
        val data = ShareData(
            activity = activity,
            sourceType = 9,
            sourceId = liveRoomId,
            rewardCount = rewardCoinCount,
            content = null,
            ownerUid = this.ownerUid,
            bgUrl = this.bgUrl
        )
        val currentUser = AccountManager.currentUser
        // Rooms of other users get a report entry in the share panel
        val customShareItemTypeDataList = if (currentUser?.uid != this.ownerUid) {
            mutableListOf(
                ShareOuterDataProvider.getReportItem(
                    activity,
                    96, roomNid, "ktv_room",
                    "ktv_room", this.ownerUid,
                    GsonUtils.instance.gson.toJson(mapOf("room_id" to liveRoomId.toString()))
                )
            )
        } else {
            mutableListOf()
        }
        // The contact callback keeps the room id passed to this share() call, so a later share()
        // call does not change which room a pending send uses.
        showShareDialog(ctx = activity,
            shareData = data,
            refer = "ktv_room",
            shareOuterData = customShareItemTypeDataList,
            clickUserCall = { contact, activity ->
                showSendDialog(activity, contact.uid, liveRoomId, extras)
            })
    }

    private fun showSendDialog(ctx: Activity, uid: String?, liveRoomId: String, extras: HashMap<String, String>?) {
        // If the activity is already gone, the confirm dialog is skipped and no message is sent.
        if (isActivityDestroyed(ctx)) return
        val dialogBuilder = AlertDialog.Builder(ctx, R.style.KaraDialog)
            .setCancelable(true)
            .setMessage(R.string.send_live_room_card)
            .setPositiveButton(App.context.getString(R.string.send)) { dialog, which ->
                onSendConfirmed(uid, liveRoomId, extras, dialog, which)
            }
            .setNegativeButton(App.context.getString(R.string.cancel)) { dialog, which ->
                onSendCancelled(dialog, which)
            }
        dialogBuilder.create().show()
    }

    private fun onSendConfirmed(
        uid: String?,
        liveRoomId: String,
        extras: HashMap<String, String>?,
        dialog: DialogInterface,
        which: Int
    ) {
        // A null or blank contact uid sends nothing, but the dialog is still dismissed below.
        if (!uid.isNullOrBlank()) {
            val conversationSender = ConversationSender
            val msg = conversationSender.createRoomMessage(uid, liveRoomId, extras)
            val clientId = msg?.clientId
            // Without a client id no result callback is registered, so no toast or event follows
            // even if a message was created.
            if (!clientId.isNullOrBlank()) {
                conversationSender.registerCallback(clientId) { result ->
                    if (result) {
                        // The toast goes through the main handler, so it runs on the main thread
                        // whichever thread delivers the result.
                        ServiceExecutors.mainHandler.post {
                            App.context.toastResource(
                                R.string.sent_live_room_card
                            )
                        }

                        UmengLogger.logEvent("message", "ktv_card_send")
                    }
                }
            }
        }
        // Dismissal runs on every path, whether or not a message was created.
        dialog.dismiss()
    }


    private fun onSendCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/*
 * Gates two paid song features, early-release songs and high-quality accompaniment, before the
 * caller goes on. Each function checks membership and the song's state, and when the feature is
 * open it returns true and shows nothing. Otherwise it either calls naviCallback(false) right away
 * when the account lacks the named privilege, or logs a popup event, shows a two-button confirm
 * dialog and returns false without waiting for the user. Each click is logged. The left button
 * then runs positiveCallback, the right one runs naviCallback(true), and closing the dialog only
 * logs.
 */
package com.telmezo.android.renvolix.dialog

import android.content.Context
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Song

/**
 * Returns true when the song can be used right away; otherwise a dialog is shown
 * or [naviCallback] is invoked, and false is returned.
 */
fun showEarlySongDialog(
    song: Song,
    context: Context,
    popup_name: String,
    site: String?,
    naviCallback: (needClose: Boolean) -> Unit,
    positiveCallback: () -> Unit
): Boolean {
    // Members and songs that are not early pass straight through, so a member opening an early
    // song gets true and sees no dialog.
    if (!AccountManager.instance.isMember() && song.isEarlySong()) {
        // Without the privilege no dialog appears, and naviCallback gets false, unlike the true
        // passed from the dialog's right button.
        if (!AccountManager.instance.canUsePrivilege("song_early")) {
            naviCallback(false)
            return false
        }
        val attr = hashMapOf<String, String>()
        attr["popup_name"] = popup_name
        // site is optional here, so the key is left out of the event attributes when it is null.
        if (site != null) {
            attr["site"] = site
        }
        AnalyticsTracker.logEvent("popup", "pop", attr)

        RoomConfirmDialogWith2Buttons(
            context,
            context.getString(R.string.song_early_post_dialog_1),
            null,
            context.getString(R.string.room_continue_to_order),
            context.getString(R.string.room_global_upgrade),
            isLeftFirst = true,
            closeClick = {
                val clickAttr = hashMapOf<String, String>()
                clickAttr["popup_name"] = popup_name
                if (site != null) {
                    clickAttr["site"] = site
                }
                clickAttr["btn_name"] = "close"
                AnalyticsTracker.logEvent(
                    "popup",
                    "click",
                    clickAttr
                )
            },
            clickAction = { isLeft, _ ->
                val clickAttr = hashMapOf<String, String>()
                clickAttr["popup_name"] = popup_name
                if (site != null) {
                    clickAttr["site"] = site
                }
                clickAttr["btn_name"] = if (isLeft) {
                    "continue"
                } else {
                    "buy_vip"
                }
                AnalyticsTracker.logEvent(
                    "popup",
                    "click",
                    clickAttr
                )
                if (isLeft) {
                    positiveCallback()
                } else {
                    naviCallback(true)
                }
            }
        ).show()
        // False comes back as soon as the dialog is shown, and the user's choice arrives later
        // through the callbacks.
        return false
    }
    return true
}

/**
 * Returns true when the high quality accompaniment can be used right away; otherwise a dialog
 * is shown or [naviCallback] is invoked, and false is returned.
 */
fun showHighQualityOrderDialog(
    song: Song,
    context: Context,
    site: String,
    naviCallback: (needClose: Boolean) -> Unit,
    positiveCallback: () -> Unit
): Boolean {
    // All three must hold to gate the song: no valid single purchase, no membership, and not free.
    // If any one fails, the function returns true.
    if (!song.isSingleBoughtValidity() && !AccountManager.instance.isMember() && !song.isFree2()) {
        if (!AccountManager.instance.canUsePrivilege("acc_high_quality")) {
            naviCallback(false)
            return false
        }
        val attr = hashMapOf<String, String>()
        attr["popup_name"] = "room_order_hq"
        // site is non-null in this function, so it is always added, and the popup name is fixed.
        attr["site"] = site
        AnalyticsTracker.logEvent("popup", "pop", attr)

        RoomConfirmDialogWith2Buttons(
            context,
            context.getString(R.string.song_playing_hq_tip),
            null,
            context.getString(R.string.room_continue_to_order),
            context.getString(R.string.room_global_upgrade),
            isLeftFirst = true,
            closeClick = {
                val clickAttr = hashMapOf<String, String>()
                clickAttr["popup_name"] = "room_order_hq"
                clickAttr["site"] = site
                clickAttr["btn_name"] = "close"
                AnalyticsTracker.logEvent(
                    "popup",
                    "click",
                    clickAttr
                )
            },
            clickAction = { isLeft, _ ->
                val clickAttr = hashMapOf<String, String>()
                clickAttr["popup_name"] = "room_order_hq"
                clickAttr["site"] = site
                clickAttr["btn_name"] = if (isLeft) {
                    "continue"
                } else {
                    "buy_vip"
                }
                AnalyticsTracker.logEvent(
                    "popup",
                    "click",
                    clickAttr
                )

                if (isLeft) {
                    positiveCallback()
                } else {
                    naviCallback(true)
                }
            }
        ).show()
        return false
    }
    return true
}

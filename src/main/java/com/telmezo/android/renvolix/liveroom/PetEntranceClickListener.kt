/*
 * Handles taps on the pet entrance. It reads room id, level and owner from fragment.model when the
 * tap happens, so the logged values and the URL belong to the current room state rather than to
 * the state when the listener was built.
 */
package com.telmezo.android.renvolix.liveroom

import android.view.View
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils

/**
 * LiveRoomFragment 中宠物入口 ktvPetView 的点击监听。
 * 宠物入口点击:无宠物态打 no_pet_status_click 日志;随后打 pet_entrance_click 日志并打开宠物 WebView。
 */
class PetEntranceClickListener(
    private val fragment: LiveRoomFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // isPetEmpty() is called with no bean here. The no-pet event is logged in addition to the
        // entrance-click event that always follows, not instead of it.
        if (fragment.mViewBinding.ktvPetView.isPetEmpty()) {
            // (x?.lid).toString() turns a missing level or owner into the string "null" rather
            // than leaving out the key.
            AppLog.logEvent(
                "ktv_room", "no_pet_status_click",
                mapOf(
                    "room_id" to fragment.model.roomId,
                    "lid" to (fragment.model.roomLevel?.lid).toString(),
                    "owner_id" to (fragment.model.owner?.uid).toString(),
                ),
            )
        }
        AppLog.logEvent(
            "ktv_room", "pet_entrance_click",
            mapOf(
                "room_id" to fragment.model.roomId,
                "lid" to (fragment.model.roomLevel?.lid).toString(),
                "owner_id" to (fragment.model.owner?.uid).toString(),
            ),
        )
        // If no Activity can be found from the fragment's context, no page opens, although both
        // log events have already been sent.
        ActivityUtils.findActivity(fragment.context)?.let { activity ->
            val url = "https://api.app.example/webkara/static/online/cli/lounge_pet/dist/center.html"
            // owner_uid is appended after resolveUrl together with fullscreen=1, and the extras
            // flag is passed as the string "true".
            WebViewLauncher.openWebPage(
                activity,
                WebViewLauncher.resolveUrl(url) + "?fullscreen=1&owner_uid=${fragment.model.ownerUid}",
                extras = mapOf("need_register_lounge_pet_exp_change" to "true"),
            )
        }
    }
}

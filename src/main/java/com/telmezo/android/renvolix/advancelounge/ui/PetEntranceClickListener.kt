/*
 * Handles taps on the pet entrance. It first logs a click event with the room, lounge and owner
 * ids, then opens the lounge pet web page in fullscreen for the lounge owner.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.view.View
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

internal class PetEntranceClickListener(private val activity: LoungeDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The owner_id value becomes the string "null" when no detail or owner uid is loaded,
        // because toString is called on the nullable chain.
        AppLog.logEvent(
            "ktv_room",
            "pet_entrance_click",
            mapOf(
                ("room_id" to activity.viewModel.roomRepository.currentRoomId()),
                ("lid" to activity.viewModel.loungeId.toString()),
                ("owner_id" to activity.viewModel.loungeDetailResponse.value?.info?.user?.uid.toString())
            )
        )
        // The page opens only when an owner uid is known; without one the tap is logged but
        // nothing else happens.
        activity.viewModel.loungeDetailResponse.value?.info?.user?.uid?.let { ownerUid ->
            WebViewLauncher.openWebPage(
                activity,
                "${WebViewLauncher.buildWebUrl("https://api.app.example/webkara/static/online/cli/lounge_pet/dist/center.html")}?fullscreen=1&owner_uid=$ownerUid",
                refer = mapOf<String, String>(
                    "need_register_lounge_pet_exp_change" to "true"
                )
            )
        }
    }
}

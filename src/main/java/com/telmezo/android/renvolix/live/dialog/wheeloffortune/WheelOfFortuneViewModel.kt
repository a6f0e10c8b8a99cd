/*
 * Holds the wheel dialog's settings: its type, room type and opening URL. It reads the referral
 * source from that URL and clears the room's pending lucky_turn popup.
 */
package com.telmezo.android.renvolix.live.dialog.wheeloffortune

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import org.json.JSONObject

class WheelOfFortuneViewModel : ViewModel() {
    var dialogType: Int = 0

    // 直播类型
    var roomType: String? = null

    // 带有跳转来源的地址
    var openUrl: String? = null

    /**
     * Returns null when openUrl is null or the parameter is missing or blank, and "" when the JSON
     * has no refer key. For example, callback_request_params={"refer":"feed"} gives "feed", while
     * malformed JSON makes JSONObject throw.
     */
    val sourceFromOpenUrl: String? get() {
        return openUrl?.let {
            Uri.parse(it).getQueryParameter("callback_request_params")?.takeIf { it.isNotBlank() }
                ?.let {
                    JSONObject(it).optString("refer")
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun reportShown() {
        if (dialogType == 0) {
            roomType?.let {
                RoomPopupManager.removePopup("lucky_turn", it)
            }
        }
    }
}

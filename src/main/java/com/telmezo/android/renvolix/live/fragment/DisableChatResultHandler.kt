/*
 * Turns a server reply to a mute or unmute request into feedback for the user. A non-zero err_code
 * shows the server's err_desc as a toast, skipped when that text is empty. A zero code shows the
 * matching success toast and stores the new mute state on the profile's room user, which is
 * skipped when the room user or its extra is null.
 */
package com.telmezo.android.renvolix.live.fragment

import android.text.TextUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.toastResourceDuration
import org.json.JSONObject

internal class DisableChatResultHandler(
    private val msg: JSONObject,
    private val isDisable: Boolean,
    private val fragment: LiveUserProfileFragment
) {
    fun handle() {
        // getInt throws JSONException if err_code is absent.
        val code = msg.getInt("err_code")
        if (code != 0) {
            val msgExp = msg.optString("err_desc")
            if (!TextUtils.isEmpty(msgExp)) {
                App.appContext().toastMessage(msgExp, 0)
            }
        } else {
            val messageId = if (isDisable) {
                R.string.live_room_disable_chat_success
            } else {
                R.string.live_room_enable_chat_success
            }
            App.appContext().toastResourceDuration(messageId, 0)
            fragment.viewProfileModel.roomUser?.extra?.isDisabledChat = isDisable
        }
    }
}

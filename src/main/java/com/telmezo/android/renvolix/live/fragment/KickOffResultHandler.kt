/*
 * Turns a server reply to a kick request into a toast: a non-zero err_code shows err_desc when it
 * is not empty, and a zero code lets the reason pick the success message.
 */
package com.telmezo.android.renvolix.live.fragment

import android.text.TextUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.toastResourceDuration
import org.json.JSONObject

internal class KickOffResultHandler(
    private val msg: JSONObject,
    private val reason: String
) {
    fun handle() {
        val code = msg.getInt("err_code")
        if (code != 0) {
            val msgExp = msg.optString("err_desc")
            if (!TextUtils.isEmpty(msgExp)) {
                App.appContext().toastMessage(msgExp, 0)
            }
        } else if (reason == "black") {
            App.appContext().toastResourceDuration(R.string.live_room_to_black_list_success, 0)
        } else {
            App.appContext().toastResourceDuration(R.string.live_room_kick_off_success, 0)
        }
    }
}

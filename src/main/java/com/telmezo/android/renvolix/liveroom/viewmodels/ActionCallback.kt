/*
 * Handles a websocket reply by its error code: a nonzero code shows the server's error text, while
 * zero runs the supplied action and then shows the purchase-success toast.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.text.TextUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import org.json.JSONObject

class ActionCallback(private val action: () -> Unit) : RequestListener {
    override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
        // getInt throws a JSONException when err_code is absent, so every reply must carry it.
        val errCode = msg.getInt("err_code")
        if (errCode != 0) {
            val errStr = msg.optString("err_desc")
            if (!TextUtils.isEmpty(errStr)) {
                App.context.toastMessageDefault(errStr)
            }
        } else {
            action.invoke()
            App.context.toastResourceDefault(R.string.receipt_purchase_success)
        }
    }
}

/*
 * Shows one fixed toast, the queue_text4 string, through the application context whenever a
 * websocket response arrives; request, message and data are ignored, so every response looks
 * alike.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.toastMessageDefault
import org.json.JSONObject

class ToastErrorCallback : RequestListener {
	override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
		toastMessageDefault(App.appContext(), getAppString(R.string.queue_text4))
	}
}

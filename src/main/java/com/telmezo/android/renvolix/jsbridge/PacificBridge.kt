/*
 * Page script calls this as pacific.didReceiveMessage with a JSON string holding an action, an
 * optional parameters object, a callback id and a print flag. Each message with an action goes to
 * the weakly held handler.
 */
package com.telmezo.android.renvolix.jsbridge

import android.util.Log
import android.webkit.JavascriptInterface
import org.json.JSONObject
import java.lang.ref.WeakReference

class PacificBridge {
    private var handler: WeakReference<MessageHandler>? = null

    fun setHandler(handler: WeakReference<MessageHandler>) {
        this.handler = handler
    }

    @JavascriptInterface
    fun didReceiveMessage(jsonText: String?) {
        if (jsonText.isNullOrEmpty()) return
        val jsonObject = JSONObject(jsonText)
        if (jsonObject.optBoolean("print", false)) { // debugging
            Log.d("JSPrint", jsonObject.toString())
        }
        // optString gives an empty string for a missing action, which drops the message; a missing
        // callback becomes 0, which means no reply.
        val action = jsonObject.optString("action")
        if (action.isNullOrEmpty()) return
        val actionParameters = jsonObject.optJSONObject("parameters")
        val parameterMap = actionParameters?.toMap()
        val callbackID = jsonObject.optInt("callback", 0)
        val messageHandler = handler?.get()
        messageHandler?.handlePacificMessage(this, action, parameterMap, callbackID)
    }
}

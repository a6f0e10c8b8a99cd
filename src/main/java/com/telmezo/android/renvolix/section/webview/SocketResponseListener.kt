/*
 * Relays the outcome of a websocket request back to a JS bridge callback. An error is passed on at
 * once as an error result. A response is copied into a map and delivered from inside the given
 * lifecycle scope. The sent and request hooks only defer to the interface defaults.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.lifecycle.LifecycleCoroutineScope
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.jsbridge.JsResult
import com.telmezo.android.renvolix.utils.launchInScope
import org.json.JSONObject

class SocketResponseListener(
        private val scope: LifecycleCoroutineScope,
        private val callback: (JsResult) -> Unit
    ) : RequestListener {
        override fun onSent(raw: WebSocketRequest) {
            super.onSent(raw)
        }

        override fun onError(
            raw: WebSocketRequest,
            msg: JSONObject,
            errCode: Int,
            errMsg: String?
        ) {
            super.onError(raw, msg, errCode, errMsg)
            // errMsg may be null and is passed through as it is, together with the numeric code.
            callback.invoke(JsResult.error(errCode, errMsg))
        }

        override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
            super.onRequest(raw, msg)
        }

        override fun onResponse(
            raw: WebSocketRequest,
            msg: JSONObject,
            resultJson: JSONObject?
        ) {
            scope.launchInScope {
                val map = HashMap<String, Any>()
                // A null resultJson gives an empty map, so the page still receives success. Values
                // are copied as JSONObject.get returns them, so nested objects and arrays stay
                // JSON types.
                resultJson?.keys()?.forEach { key ->
                    map[key] = resultJson.get(key)
                }
                callback.invoke(JsResult.success(map))
            }
        }

    }

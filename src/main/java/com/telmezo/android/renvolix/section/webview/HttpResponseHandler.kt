/*
 * Turns a Retrofit response to a bridge HTTP request into a result map for JavaScript, with
 * "json", "headers" and "status" entries, after first removing the request's id from the
 * fragment's pending request map.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.JsonObject
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.jsbridge.JsResult

import logging.Logger2

import retrofit2.Response

internal class HttpResponseHandler(private val fragment: BrowserFragment, private val id: String, private val callback: (JsResult) -> Unit) : Function1<Response<JsonObject>, Unit> {
    override fun invoke(resp: Response<JsonObject>) {
        DebugLog.logDebug(resp.toString())
        fragment.requestH5Map.remove(id)

        val resultMap = HashMap<String, Any>()
        // A failed response stores the raw error body text as "json", or "" when there is none; a
        // successful one stores the parsed JsonObject, or an empty one for a null body.
        if (!resp.isSuccessful) {
            resultMap["json"] = resp.errorBody()?.string() ?: ""
        } else {
            resultMap["json"] = resp.body() ?: JsonObject()
        }
        resultMap["headers"] = resp.headers().toString()
        resultMap["status"] = resp.code()
        DebugLog.logD(Logger2.tag("BrowserFragment"), resultMap.toString())
        // Delivery is posted to the WebView's message queue, so the callback runs on the UI
        // thread.
        fragment.mViewBinding.browserWv.post { deliverResult(callback, resultMap) }
    }

    private fun deliverResult(callback: (JsResult) -> Unit, resultMap: HashMap<String, Any>) {
        callback.invoke(JsResult.success(resultMap))
    }
}

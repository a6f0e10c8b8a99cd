/*
 * Sends native results back to page script as DOM CustomEvents and turns org.json trees into plain
 * Kotlin maps and lists. dispatchBridgeEvent merges the caller's parameters with the result under
 * detail, serializes them with Gson and evaluates a script that dispatches the named event on
 * document. dispatchCallback answers one numbered request.
 */
package com.telmezo.android.renvolix.jsbridge

import android.webkit.WebView
import com.google.gson.Gson
import logging.Logger2
import org.json.JSONArray
import org.json.JSONObject

fun WebView.dispatchBridgeEvent(name: String, parameters: Map<String, Any>?, result: JsResult) {
    if (name.isEmpty()) {
        return
    }

    val detailMap = mutableMapOf<String, Any>()
    parameters?.let {
        detailMap.putAll(it)
    }

    // This key is written after the caller's parameters and replaces any key with the same name;
    // for example, id 7 with success(ok=true) gives detail {"id":7,"parameters":{"ok":true}}.
    if (result.success) {
        detailMap["parameters"] = result.value
    } else {
        detailMap["error"] = result.value
    }
    val json = toJsonString(mapOf("detail" to detailMap))
    val jsString = "(function() { var event = new CustomEvent('$name', $json); document.dispatchEvent(event)}());"
    // The script is queued on the view's thread, since evaluateJavascript must run there and
    // bridge handlers may be called from another thread.
    post {
        evaluateJavascript(jsString, null)
    }
}

fun WebView.dispatchCallback(callbackID: Int, result: JsResult) {
    dispatchBridgeEvent("PacificDidReceiveNativeCallback", mapOf("id" to callbackID), result)
}

private fun toJsonString(parameters: Map<String, Any>): String {
    try {
        val jsString = Gson().toJson(parameters).toString()
        if (jsString.isNotEmpty()) {
            return jsString
        }
    } catch (e: Exception) {
        Logger2.tag("JSObjectFromParameters").e(e)
    }
    // Failure or empty output yields an empty object, so the event still fires but carries no
    // detail.
    return "{}"
}

// Parse JSONArray into List<Any> so that the value can be wrapped into a Map
fun JSONArray.toList(): List<Any> {
    val list = mutableListOf<Any>()
    for (index in 0 until length()) {
        when (val value = this.get(index)) {
            is JSONArray -> list.add(value.toList())
            is JSONObject -> list.add(value.toMap())
            else -> list.add(value)
        }
    }
    return list
}

// Parse JSONObject into Map<String, Any> so that the value can be wrapped into a Map
fun JSONObject.toMap(): Map<String, Any> {
    val map = hashMapOf<String, Any>()
    keys().forEach { key ->
        key?.let {
            when (val value = this.get(key)) {
                is JSONArray -> map[key] = value.toList()
                is JSONObject -> map[key] = value.toMap()
                else -> map[key] = value
            }
        }
    }
    return map
}

/*
 * Bridge handler that stores one key/value pair from the page in the WebViewData map kept under
 * "webview" in the "webview" store, then returns the whole map.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.storage.KVStoreManager
import com.telmezo.android.renvolix.jsbridge.JsResult
import com.telmezo.android.renvolix.section.webview.event.WebViewData

internal object WebViewStorageWriter : Function2<Map<String, *>?, (JsResult) -> Unit, Unit> {

    override fun invoke(params: Map<String, *>?, callback: (JsResult) -> Unit) {
        // Null params or missing entries become the string "null", and values are always stored as
        // strings.
        val key = params?.get("key").toString()
        val value = params?.get("value").toString()
        val store = KVStoreManager.getStore("webview")
        // This is a read-modify-write: a missing record starts as an empty map, and an existing
        // key is overwritten.
        val webViewData = store.decodeParcelable(
            "webview", WebViewData::class.java
        ) ?: WebViewData(HashMap<String, Any>())
        webViewData.data[key] = value
        store.encode("webview", webViewData)
        callback(JsResult.success(webViewData.data))
    }
}

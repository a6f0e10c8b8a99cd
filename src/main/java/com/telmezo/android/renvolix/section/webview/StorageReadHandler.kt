/*
 * Returns the whole map that web pages saved in the "webview" store, or an empty map if nothing
 * has been saved; the request arguments are ignored.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.storage.KVStoreManager
import com.telmezo.android.renvolix.jsbridge.JsResult
import com.telmezo.android.renvolix.section.webview.event.WebViewData

object StorageReadHandler : Function2<Map<String, *>?, (JsResult) -> Unit, Unit> {
    override fun invoke(map: Map<String, *>?, callback: (JsResult) -> Unit) {
        val mmkv = KVStoreManager.getStore("webview")
        val data = mmkv.decodeParcelable(
            "webview",
            WebViewData::class.java
        ) ?: WebViewData(hashMapOf())
        callback.invoke(JsResult.success(data.data))
    }
}

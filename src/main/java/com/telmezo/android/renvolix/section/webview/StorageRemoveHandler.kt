/*
 * Removes web page data from the "webview" store and answers with the map that remains. A true
 * __delete_all flag clears the entire store. Otherwise the listed keys are removed from the saved
 * map, which is then written back.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.storage.KVStoreManager
import com.telmezo.android.renvolix.jsbridge.JsResult
import com.telmezo.android.renvolix.section.webview.event.WebViewData

object StorageRemoveHandler : Function2<Map<String, *>?, (JsResult) -> Unit, Unit> {
    override fun invoke(map: Map<String, *>?, callback: (JsResult) -> Unit) {
        val keys = map?.get("keys") as? Array<String>
        val deleteAll = map?.get("__delete_all") as? Boolean
        val mmkv = KVStoreManager.getStore("webview")
        // __delete_all takes priority over keys, and the reply is an empty map.
        if (deleteAll == true) {
            mmkv.clearAll()
            callback.invoke(JsResult.success(hashMapOf()))
        } else if (!keys.isNullOrEmpty()) {
            val data = mmkv.decodeParcelable(
                "webview",
                WebViewData::class.java
            ) ?: WebViewData(hashMapOf())
            // Keys that are not present are skipped without error.
            keys.forEach { k ->
                data.data.remove(k)
            }
            mmkv.encode("webview", data)
            callback.invoke(JsResult.success(data.data))
        } else {
            // With no keys and no delete flag, nothing changes and the current map is returned,
            // the same as a read.
            val data = mmkv.decodeParcelable(
                "webview",
                WebViewData::class.java
            ) ?: WebViewData(hashMapOf())
            callback.invoke(JsResult.success(data.data))
        }
    }
}

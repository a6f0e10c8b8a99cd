/*
 * Maps an int result to a page reply: 0 or above succeeds with that status, so 2 gives status 2,
 * while negatives send error -1.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.jsbridge.JsResult

internal class StatusResultCallback(private val callback: (JsResult) -> Unit) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result >= 0) {
            val data = hashMapOf<String, Any>("status" to result)
            callback(JsResult.success(data))
        } else {
            callback(JsResult.error(-1, null))
        }
    }
}

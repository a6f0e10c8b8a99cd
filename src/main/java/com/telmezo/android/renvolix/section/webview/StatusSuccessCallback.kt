/*
 * Replies with success and status 1 only when given 1; any other status sends nothing back to the
 * page.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.jsbridge.JsResult

internal class StatusSuccessCallback(private val callback: (JsResult) -> Unit) : (Int) -> Unit {
    override fun invoke(status: Int) {
        if (status == 1) {
            val result = hashMapOf<String, Any>("status" to 1)
            callback(JsResult.success(result))
        }
    }
}

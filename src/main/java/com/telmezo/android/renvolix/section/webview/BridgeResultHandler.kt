/*
 * Converts a numeric result code and optional payload into a JsResult passed to a bridge callback.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.jsbridge.JsResult

private class BridgeResultHandler(private val callback: (JsResult) -> Unit) : Function2<Int, Any?, Unit> {
    override fun invoke(resultCode: Int, resultData: Any?) {
        // 1001 reports an error with code 0, and 1002 wraps the data under "value", with null
        // becoming ""; any other code invokes no callback.
        when (resultCode) {
            1001 -> callback.invoke(JsResult.error(0, null))
            1002 -> {
                val value = resultData ?: ""
                val resultMap = HashMap<String, Any>()
                resultMap["value"] = value
                callback.invoke(JsResult.success(resultMap))
            }
        }
    }
}

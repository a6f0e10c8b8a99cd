/*
 * No-argument callback that reports a failure to the page as error code -1 with no data.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.jsbridge.JsResult

internal class FailureCallback(private val callback: (JsResult) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(JsResult.error(-1, null))
    }
}

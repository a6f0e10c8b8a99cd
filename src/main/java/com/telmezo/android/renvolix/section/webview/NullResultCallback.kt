/*
 * Wraps a bridge callback as a no-argument function that reports success with null.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.jsbridge.JsResult

class NullResultCallback(private val callback: (JsResult)->Unit): () -> Unit {
    override fun invoke() {
        callback.invoke(JsResult.success(null))
    }
}

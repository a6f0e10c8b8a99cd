/*
 * Handles a failed bridge HTTP request by logging the throwable, removing its id from the
 * fragment's pending request map, and reporting an error with code -1 to the callback.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.jsbridge.JsResult

import logging.Logger2

internal class HttpErrorHandler(private val fragment: BrowserFragment, private val id: String, private val callback: (JsResult) -> Unit) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        DebugLog.logD(Logger2.tag("BrowserFragment"), e.toString())
        fragment.requestH5Map.remove(id)
        callback.invoke(JsResult.error(-1, null))
    }
}

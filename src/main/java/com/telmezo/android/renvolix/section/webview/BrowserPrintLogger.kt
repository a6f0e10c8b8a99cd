package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.jsbridge.JsResult

/**
 * Writes the text sent by the page to the log.
 */
internal object BrowserPrintLogger : Function2<Map<String, *>?, (JsResult) -> Unit, Unit> {

    override fun invoke(params: Map<String, *>?, callback: (JsResult) -> Unit) {
        // Missing params or a missing "text" entry logs an empty line. The page never gets a reply
        // through callback.
        val text = params?.get("text")?.toString() ?: ""
        DebugLog.logDebug("browser_print:  $text")
    }
}

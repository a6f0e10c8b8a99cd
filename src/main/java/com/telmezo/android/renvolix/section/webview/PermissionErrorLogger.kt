/*
 * Handles a web permission failure by recording a webview event label through AppLog, then
 * printing the stack trace.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.log.AppLog

internal object PermissionErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLog.logEventLabel("webview", "webPermissionError")
        throwable.printStackTrace()
    }
}

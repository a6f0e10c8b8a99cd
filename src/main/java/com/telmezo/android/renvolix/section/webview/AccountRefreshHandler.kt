/*
 * Bridge handler that triggers AccountManager.refresh(), ignoring params and never calling the
 * callback, so the page receives no result.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.jsbridge.JsResult

internal object AccountRefreshHandler : Function2<Map<String, *>?, (JsResult) -> Unit, Unit> {

    override fun invoke(params: Map<String, *>?, callback: (JsResult) -> Unit) {
        AccountManager.refresh()
    }
}

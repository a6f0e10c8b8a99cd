/*
 * Wraps a deferred record-permission request, handing the JS result callback to the fragment when
 * invoked.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.jsbridge.JsResult

internal class RecordPermissionAction(
        private val fragment: BrowserFragment,
        private val callback: (JsResult) -> Unit
) : () -> Unit {

    override fun invoke() {
        fragment.requestRecordpermission(callback)
    }
}

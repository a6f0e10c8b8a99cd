/*
 * Removes the WebViewWsRegistry entry keyed by this page's key and the given id.
 */
package com.telmezo.android.renvolix.section.webview

private fun removeActionCoroutine(fragment: BrowserFragment, id: String) {
    WebViewWsRegistry.unregister(fragment.pageKey, id)
}

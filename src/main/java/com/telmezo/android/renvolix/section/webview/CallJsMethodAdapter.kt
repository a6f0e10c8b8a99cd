/*
 * Adapts a two-string function type onto BrowserFragment.callJsMethod, forwarding both arguments
 * in order.
 */
package com.telmezo.android.renvolix.section.webview

private class CallJsMethodAdapter(private val fragment: BrowserFragment) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        fragment.callJsMethod(p1, p2)
    }
}

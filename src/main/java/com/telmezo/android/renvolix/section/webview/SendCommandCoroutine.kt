/*
 * Registers with WebViewWsRegistry a WebViewWSRegisterBean built from the page key, the id, the
 * callback name and the command array currently held in the reference.
 */
package com.telmezo.android.renvolix.section.webview

import kotlin.jvm.internal.Ref

private fun sendCommandCoroutine(fragment: BrowserFragment, id: String, callbackName: String, commandArray: Ref.ObjectRef<Array<Int>>) {
    val map = WebViewWSRegisterBean(fragment.pageKey, id, callbackName, commandArray.element)
    WebViewWsRegistry.register(map)
}

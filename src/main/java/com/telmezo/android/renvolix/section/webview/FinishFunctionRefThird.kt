/*
 * A no-argument function that calls finish on the BrowserActivity it was built with.
 */
package com.telmezo.android.renvolix.section.webview

internal class FinishFunctionRefThird(private val receiver: BrowserActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.finish()
    }
}

/*
 * A function object that returns a new, empty mutable HashMap<String, String> on every call.
 */
package com.telmezo.android.renvolix.section.webview

internal object HashMapSupplier : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> = HashMap()
}

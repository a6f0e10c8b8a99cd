/*
 * Returns a new, empty HashMap with string keys on every call.
 */
package com.telmezo.android.renvolix.section.webview

internal object MapSupplier : () -> HashMap<String, Any> {
    override fun invoke(): HashMap<String, Any> {
        return HashMap()
    }
}

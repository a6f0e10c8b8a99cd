/*
 * Returns a new, empty HashMap<String, String> on each call, behaving the same as HashMapSupplier.
 */
package com.telmezo.android.renvolix.section.webview

internal object StringMapSupplier : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> = HashMap()
}

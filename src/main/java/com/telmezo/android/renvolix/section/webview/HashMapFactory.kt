/*
 * Creates a new, empty String-to-String HashMap on every invoke, as a no-argument function object.
 */
package com.telmezo.android.renvolix.section.webview

internal object HashMapFactory : Function0<HashMap<String, String>> {
    override fun invoke(): HashMap<String, String> = HashMap()
}

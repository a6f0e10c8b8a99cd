/*
 * A () -> Unit that does nothing, for places where a callback is required but no action is wanted.
 */
package com.telmezo.android.renvolix.section.webview

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}

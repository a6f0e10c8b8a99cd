/*
 * Wraps an optional failure handler in a non-null function that does nothing when the handler is
 * null.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

internal class FailCallback(private val fail: ((Throwable) -> Unit)?) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fail?.invoke(it)
    }
}

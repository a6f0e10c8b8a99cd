/*
 * Passes each Throwable on to the optional fail callback; when that is null, errors are dropped.
 */
package com.telmezo.android.renvolix.section.playback

internal class ErrorForwarder(
    private val fail: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fail?.invoke(it)
    }
}

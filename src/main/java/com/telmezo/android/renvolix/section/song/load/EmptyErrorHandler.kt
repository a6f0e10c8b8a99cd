/*
 * Error callback that discards any Throwable passed to it, doing nothing.
 */
package com.telmezo.android.renvolix.section.song.load

object EmptyErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}

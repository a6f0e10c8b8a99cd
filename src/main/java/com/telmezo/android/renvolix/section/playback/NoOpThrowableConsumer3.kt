/*
 * Takes a throwable and ignores it entirely.
 */
package com.telmezo.android.renvolix.section.playback

object NoOpThrowableConsumer3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {  }
}

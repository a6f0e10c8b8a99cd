/*
 * Accepts any throwable and does nothing with it.
 */
package com.telmezo.android.renvolix.section.playback

object NoOpThrowableConsumer : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {  }
}

/*
 * Passes a throwable on to the optional fail callback; with a null callback it does nothing.
 */
package com.telmezo.android.renvolix.section.playback

class FailCallbackWrapper(private val fail: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (fail != null) {
            fail(it)
        }
    }

}

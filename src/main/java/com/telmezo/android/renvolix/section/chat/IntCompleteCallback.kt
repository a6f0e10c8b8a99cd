package com.telmezo.android.renvolix.section.chat

/**
 * Forwards the selected index to the completion callback.
 */
internal class IntCompleteCallback(private val complete: (Int) -> Unit) : (Int) -> Unit {
    /**
     * Passes the index through unchanged; it is not bounds-checked here.
     */
    override fun invoke(index: Int) {
        complete(index)
    }
}

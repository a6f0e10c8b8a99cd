package com.telmezo.android.renvolix.section.chat

/**
 * Same as IntCompleteCallback, used at a different call site.
 */
internal class IntCompleteCallbackAlt(private val complete: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Same pass-through as IntCompleteCallback; the index is not checked here.
        complete(index)
    }
}

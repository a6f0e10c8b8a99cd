package com.telmezo.android.renvolix.section.search

// Ignores errors of suggestion requests
internal object SuggestErrorIgnorer : (Throwable) -> Unit {
    /**
     * Swallows suggestion errors, so the old list stays and Rx reports no unhandled error.
     */
    override fun invoke(p1: Throwable) {
    }
}

package com.telmezo.android.renvolix.liveroom

/**
 * Stateless singleton for callers needing a () -> Unit that does nothing.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}

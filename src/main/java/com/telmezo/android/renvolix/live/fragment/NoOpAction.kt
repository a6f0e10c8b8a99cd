package com.telmezo.android.renvolix.live.fragment

/**
 * Used where a callback is required but no action is wanted.
 */
internal object NoOpAction : Function0<Unit> {
    override operator fun invoke() {}
}

/*
 * Accepts any value and discards it, with no side effects.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

internal object NoOpConsumer : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        // No-op
    }
}

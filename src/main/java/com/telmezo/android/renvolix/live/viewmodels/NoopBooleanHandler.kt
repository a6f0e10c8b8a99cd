/*
 * Boolean callback that ignores its argument, for callers that require a handler.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal object NoopBooleanHandler : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // no-op
    }
}

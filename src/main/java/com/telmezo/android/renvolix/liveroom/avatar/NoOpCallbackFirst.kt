/*
 * Callback that does nothing, used as a default dialog action.
 */
package com.telmezo.android.renvolix.liveroom.avatar

internal object NoOpCallbackFirst : (() -> Unit) {
    override fun invoke() {}
}

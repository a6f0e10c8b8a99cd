/*
 * Callback that does nothing, used as a default dialog action.
 */
package com.telmezo.android.renvolix.liveroom.avatar

internal object NoOpCallbackSecond : (() -> Unit) {
    override fun invoke() {}
}

/*
 * A no-argument callback whose invoke does nothing.
 */
package com.telmezo.android.renvolix.liveroom

/**
 * LiveRoomFragment 中的空回调。
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}

/*
 * A shared singleton for callers that need a () -> Unit doing nothing.
 */
package com.telmezo.android.renvolix.liveroom

/**
 * LiveRoomFragment 中的空回调。
 */
object NoOpAction : () -> Unit {

    override fun invoke() {
        // 无操作
    }
}

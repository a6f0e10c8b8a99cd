/*
 * Saves false as the jank reducer float window show flag and returns the save result.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class SetJankReducerFloatWindowShowState(
    val `this$0`: LiveRoomRepository
) {
    suspend fun invokeSuspend(): Any {
        return `this$0`.saveJankReducerFloatWindowShow(false)
    }
}

/*
 * Emits the gift id, the position and false on _aiGiftReGenerateFlow, the counterpart of the true
 * that ReGenerateHandler emits.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

internal suspend fun ReGenerateWithoutRefreshEmitter(
    model: AiGiftViewModel,
    aigcGid: String,
    pos: Int,
) {
    model._aiGiftReGenerateFlow
        .emit(
            Triple(
                aigcGid,
                pos,
                false
            )
        )
}

/*
 * Pushes the fixed string "mc_setting" into the repository's micSettingFlow when invoked.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class EmitMcSettingCoroutine(
    private val liveRoomRepository: LiveRoomRepository
) {
    suspend operator fun invoke() {
        liveRoomRepository.micSettingFlow().emit("mc_setting")
    }
}

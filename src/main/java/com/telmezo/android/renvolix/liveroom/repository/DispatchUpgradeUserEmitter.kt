/*
 * Pushes an upgrade command and user uid, paired, to the repository's flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.dispatchUpgradeUserEmitter(command: Int, userUid: String) =
    dispatchUpgradeUserFlow().emit(Pair(command, userUid))

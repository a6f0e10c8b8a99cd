/*
 * Starts the room's collectors on the given scope, each through its own launchCoroutine call. Room
 * info, state, pet location, toast, avatar session, chat data, hamburger location and the two
 * QiHua dialog jobs start on every call. The avatar mall panel, firework session and both game
 * dialog collectors start only in a normal room.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.RoomCollectorsLauncher(liveRoomFragment: LiveRoomFragment) {
    launchCoroutine { liveRoomFragment.RoomInfoObserver() }
    launchCoroutine { liveRoomFragment.RoomStateObserver() }
    launchCoroutine { liveRoomFragment.PetLocationObserver() }
    launchCoroutine { liveRoomFragment.ToastObserver() }
    launchCoroutine { LiveRoomFragment.AvatarSessionCollector(liveRoomFragment).collect() }
    launchCoroutine { LiveRoomFragment.ChatDataCollector(liveRoomFragment).collect() }
    launchCoroutine { LiveRoomFragment.HamburgerLocationCollector(liveRoomFragment).collect() }
    launchCoroutine { liveRoomFragment.showQiHuaRemindDialogJob() }
    launchCoroutine { liveRoomFragment.showQiHuaApplyDialogJob() }
    // isNormalRoom is read once per call, so a change only takes effect when this launcher runs
    // again, for example when the lifecycle launcher restarts it.
    if (liveRoomFragment.model.isNormalRoom) {
        launchCoroutine { AvatarMallPanelCollector(liveRoomFragment).collectAvatarMallPanel() }
        launchCoroutine { FireworkSessionCollector(liveRoomFragment).collectFireworkSession() }
        launchCoroutine { GameDialogCloseCollector(liveRoomFragment).collectGameDialogClose() }
        launchCoroutine { liveRoomFragment.GameDialogObserver() }
    }
}

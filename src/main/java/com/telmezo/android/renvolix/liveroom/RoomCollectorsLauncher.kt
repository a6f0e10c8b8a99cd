package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Each collector gets its own launchCoroutine call on this scope.
 */
internal suspend fun CoroutineScope.RoomCollectorsLauncher(liveRoomFragment: LiveRoomFragment) {
    launchCoroutine(this) { liveRoomFragment.RoomInfoObserver() }
    launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.RoomStateObserver() }
    launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.PetLocationObserver() }
    launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.ToastObserver() }
    launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.AvatarSessionCollector() }
    launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.ChatDataCollector() }
    launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.HamburgerLocationCollector() }
    launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.ShowQiHuaRemindDialogJob() }
    launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.ShowQiHuaApplyDialogJob() }
    // isNormalRoom is read once per launch. The four collectors below start only for normal rooms,
    // and a later change takes effect on the next launch.
    if (liveRoomFragment.model.isNormalRoom) {
        launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.AvatarMallPanelCollector() }
        launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.FireworkSessionCollector() }
        launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.GameDialogCloseCollector() }
        launchCoroutine(this) { com.telmezo.android.renvolix.liveroom.GameDialogObserver() }
    }
}

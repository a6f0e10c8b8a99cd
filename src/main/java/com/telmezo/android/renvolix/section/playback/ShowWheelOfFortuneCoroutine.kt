/*
 * Posts a billing request flag, waits delaySce seconds, then awaits the lucky-turn popup with a
 * callback built from this view model and the config.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import kotlinx.coroutines.delay

internal suspend fun PlaybackViewModel.showWheelOfFortuneCoroutine(wheelOfFortuneConfig: LivePopupConfig) {
    billingRequestLiveData.postValue(true)
    delay(wheelOfFortuneConfig.delaySce * 1000L)
    RoomPopupManager.awaitLuckyTurnPopup(block = LuckyTurnCallback(this, wheelOfFortuneConfig))
}

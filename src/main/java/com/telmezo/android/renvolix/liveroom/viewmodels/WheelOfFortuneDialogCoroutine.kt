/*
 * Flags billingRequestLiveData, waits the configured delay, then shows the wheel of fortune
 * through the lucky-turn popup when BillingFeatureFlags is enabled, or directly through LiveData
 * otherwise.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import kotlinx.coroutines.delay

internal suspend fun LiveRoomViewModel.showWheelOfFortuneDialogAfterDelay(config: LivePopupConfig) {
    billingRequestLiveData.postValue(true)
    // delaySce is taken as seconds: a value of 3 waits 3000 ms.
    delay(config.delaySce * 1000L)
    if (BillingFeatureFlags.isEnabled()) {
        RoomPopupManager.showLuckyTurnCallbackPopup(callback = LuckyTurnCallback(this, config))
    } else {
        showWheelOfFortuneDialog.postValue(config)
    }
}

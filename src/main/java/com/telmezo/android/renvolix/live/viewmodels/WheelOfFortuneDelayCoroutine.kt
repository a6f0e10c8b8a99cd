package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import kotlinx.coroutines.delay

/**
 * After the configured delay, either requests lucky-turn data so the popup gets its URL, or posts
 * config directly when the billing flag is off.
 */
internal suspend fun LiveViewModel.wheelOfFortuneDelayCoroutine(
    config: LivePopupConfig
) {
    // Posted before the delay, so it fires even if the job is cancelled during the wait.
    billingRequestLiveData.postValue(true)
    // delaySce is in seconds: 5 waits 5000 ms.
    delay(config.delaySce * 1000L)
    if (BillingFeatureFlags.instance.isEnabled()) {
        RoomPopupManager.instance.requestLuckyTurn(luckyTurnResultHandler = luckyTurnResultHandler(config))
    } else {
        wheelOfFortuneLiveData.postValue(config)
    }
}

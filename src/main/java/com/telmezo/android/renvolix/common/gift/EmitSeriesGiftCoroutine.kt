/*
 * Logs the series gift info under the gift_series tag, then emits it into the manager's
 * seriesGiftFlow, so it must be called from a coroutine.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import logging.Logger2

private class EmitSeriesGiftCoroutine(
    private val seriesGiftInfo: SeriesGiftInfo,
    private val giftManager: GiftManager
) {
    internal suspend fun emit() {
        DebugLog.debug(Logger2.tag("gift_series"), "info:$seriesGiftInfo")
        giftManager.seriesGiftFlow.emit(seriesGiftInfo)
    }
}

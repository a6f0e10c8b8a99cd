/*
 * Polls AdManager.hasLoadedAd once a second until it reports true or the elapsed seconds reach
 * maxTime. It then records a timeout analytics event and calls showAdOrFailed on the main thread,
 * whatever the result was.
 */
package com.telmezo.android.renvolix.section.splash

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.section.ad.AdManager
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 等到时间到了，使用新的展示
 */
suspend fun SplashActivity.checkLoadAdsTimeout(maxTime: Long) {
    var time = 0
    var result = false
    // maxTime is compared in milliseconds, so with 3500 the checks run at time 0 through 3. time
    // also increments after a successful check, so a hit at time 2 logs show_time 3.
    while (time * 1000 < maxTime && !result) {
        result = AdManager.hasLoadedAd()
        DebugLog.logDebug(Logger2.tag("ads"), "checkLoadAds_time $time result:$result maxTime:$maxTime")
        delay(1000)
        time++
    }

    AppLog.recordEvent("ad", "request_timeout_by_config",
            if (!App.isHot()) "cold" else "hot",
            hashMapOf(
                    "maxTime" to maxTime.toString(),
                    "show_time" to time.toString(),
                    "is_loaded" to result.toString(),
                    "source" to AdManager.getCurrentAdPosition().toString()
            ))
		// The UI call is moved to Dispatchers.Main because this function suspends and may run
		// elsewhere.
		withContext(Dispatchers.Main) {
            showAdOrFailed("check_time_out")
        }
}

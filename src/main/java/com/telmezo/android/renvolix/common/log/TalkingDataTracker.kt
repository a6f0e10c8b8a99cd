/*
 * Starts the TalkingData SDK once, using the app id from resources, and forwards activity page
 * begin and end calls to it. The initialized flag gates the page calls, so they do nothing before
 * init() has run. Both page calls use the activity's simple class name, so each begin pairs with
 * its end.
 */
package com.telmezo.android.renvolix.common.log

import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.tendcloud.tenddata.TalkingDataSDK

object TalkingDataTracker {

    private var initialized = false

    fun init() {
        if (!initialized) {
            // The flag is set before the SDK call, so a later init() never retries, even if that
            // call fails.
            initialized = true
            val startTime = System.currentTimeMillis()
            TalkingDataSDK.init(App.getContext2(), App.getContext2().getString(R.string.talking_data_app_id), null, null)
            // The init duration in milliseconds is always logged, as a string.
            AnalyticsTracker.logValueEvent("app_buginfo", "talking_data_sdk_init_duration", (System.currentTimeMillis() - startTime).toString())
        }
    }

    fun onPageBegin(ac: Activity) {
        if (initialized) {
            val startTime = System.currentTimeMillis()
            TalkingDataSDK.onPageBegin(ac, ac::class.java.simpleName)
            (System.currentTimeMillis() - startTime).let {
                // Only calls slower than 200 ms are logged, together with the activity name.
                if (it > 200) {
                    AnalyticsTracker.logEvent("app_buginfo", "talking_data_start_tracking_duration", mapOf("duration" to it.toString(), "ac_name" to ac::class.java.simpleName))
                }
            }
        }
    }

    /** The activity lifecycle's names for the page callbacks. */
    fun onResume(ac: Activity) = onPageBegin(ac)

    /**
     * Pausing an activity ends its TalkingData page.
     */
    fun onPause(ac: Activity) = onPageEnd(ac)

    fun onPageEnd(ac: Activity) {
        if (initialized) {
            val startTime = System.currentTimeMillis()
            TalkingDataSDK.onPageEnd(ac, ac::class.java.simpleName)
            (System.currentTimeMillis() - startTime).let {
                if (it > 200) {
                    AnalyticsTracker.logEvent("app_buginfo", "talking_data_stop_tracking_duration", mapOf("duration" to it.toString(), "ac_name" to ac::class.java.simpleName))
                }
            }
        }
    }
}

/*
 * Decides when to ask the user to rate the app, using event counters kept in shared preferences.
 * Callers report events through onEvent or recordEvent: recordEvent updates a counter, and onEvent
 * then runs checkAndShow. checkAndShow applies device, config and cool-down filters, then compares
 * the counters with the rating thresholds from the client config. When a threshold is met it shows
 * AppEvaluateDialog over the current activity and zeroes the counters. The dialog's buttons call
 * setLastPopup and openMarket, which record the outcome and start the cool-down.
 */
package com.telmezo.android.renvolix.section.evaluate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.RatingConfig
import com.telmezo.android.renvolix.liveroom.LiveRoomBase
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.isValueOne
import java.util.Calendar

object AppEvaluateManager : LiveRoomBase() {
    /** Callers reach this object as AppEvaluateManager.instance. */
    val instance: AppEvaluateManager
        get() = this

    private const val EVALUATE_CONTINUOUS_LOGIN_KEY = "evaluate_continuous_login"
    private const val EVALUATE_SHARE_KEY = "evaluate_share"
    private const val EVALUATE_PUBLISH_KEY = "evaluate_publish"
    private const val EVALUATE_PLAYBACK_KEY = "evaluate_playback"
    private const val EVALUATE_LAST_POPUP_KEY = "evaluate_last_popup"
    private const val EVALUATE_LAST_LOGIN_KEY = "evaluate_last_login"
    private const val A_DAY = 86400000L

    private var ratingConfig: RatingConfig? = null
    /**
     * Once a device or config filter clears it, it stays false for the rest of the process, so
     * later calls return at once.
     */
    private var enabled = true

    /**
     * Read-modify-write on one key; a missing key counts as 0, so the first event stores 1.
     */
    private fun incrementCounter(event: String) {
        val evaluateEventPrefs = StoragePrefs.evaluateEventPrefs
        evaluateEventPrefs.edit().apply {
            putInt(event, evaluateEventPrefs.getInt(event, 0) + 1)
        }.apply()
    }

    private fun resetCounters() {
        StoragePrefs.evaluateEventPrefs.edit().apply {
            putInt(EVALUATE_CONTINUOUS_LOGIN_KEY, 0)
            putInt(EVALUATE_SHARE_KEY, 0)
            putInt(EVALUATE_PUBLISH_KEY, 0)
            putInt(EVALUATE_PLAYBACK_KEY, 0)
        }.apply()
    }

    /**
     * Counters are reset whether or not show() throws, so a met threshold cannot bring the dialog
     * back on the very next event; the last popup time is left as it is.
     */
    private fun showDialog(ctx: Activity) {
        try {
            AppEvaluateDialog(ctx).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        resetCounters()
    }

    fun checkAndShow() {
        if (!enabled) return
        if (!DeviceHardware.isArmCpu()) {
            enabled = false
            return
        }
        // The config is read again on each check; if threshold or rating is null, show stays false
        // and no dialog appears.
        ratingConfig = ConfigManager.clientConfig.threshold?.rating
        ratingConfig?.let {
            // The filter is a comma-separated list compared by exact string, so "10, 11" holds "
            // 11", which does not match "11".
            if (it.filterAndroidOsn?.split(",")?.contains(AppConfig.extraParams["osn"]) == true) {
                enabled = false
                return
            }
        }
        ratingConfig?.let {
            if (it.filterAndroidOsapi?.split(",")?.contains(AppConfig.extraParams["os_api"]) == true) {
                enabled = false
                return
            }
        }

        if (roomRepository.liveRoomState().isValueOne()) return
        // 0 means no popup was recorded; otherwise the sign tells how the last one ended.
        val evaluateLastPopupSign = StoragePrefs.evaluateEventPrefs.getLong(EVALUATE_LAST_POPUP_KEY, 0)
        if (evaluateLastPopupSign > 0) {
            val positiveDayInterval = ratingConfig?.positiveDayInterval
            // Worked example: with positiveDayInterval 30 and a store visit at time T, this
            // returns until now reaches T plus 30 days. A null interval means no wait.
            if (positiveDayInterval != null && System.currentTimeMillis() - (positiveDayInterval * A_DAY) < evaluateLastPopupSign) return
        } else if (evaluateLastPopupSign < 0) {
            val negativeDayInterval = ratingConfig?.negativeDayInterval
            // The stored value is minus the close time, so abs() restores it before the same
            // comparison with the negative interval.
            if (negativeDayInterval != null && System.currentTimeMillis() - (negativeDayInterval * A_DAY) < Math.abs(evaluateLastPopupSign)) return
        }
        var show = false
        ratingConfig?.let { rating ->
            when {
                StoragePrefs.evaluateEventPrefs.getInt(EVALUATE_CONTINUOUS_LOGIN_KEY, 0) >= rating.loginContinuous -> {
                    UmengLogger.logEvent("alert", "score_login")
                    show = true
                }
                StoragePrefs.evaluateEventPrefs.getInt(EVALUATE_PUBLISH_KEY, 0) >= rating.mvPublish -> {
                    UmengLogger.logEvent("alert", "score_upload")
                    show = true
                }
                StoragePrefs.evaluateEventPrefs.getInt(EVALUATE_SHARE_KEY, 0) >= rating.share -> {
                    UmengLogger.logEvent("alert", "score_share")
                    show = true
                }
                StoragePrefs.evaluateEventPrefs.getInt(EVALUATE_PLAYBACK_KEY, 0) >= rating.mvPlay -> {
                    UmengLogger.logEvent("alert", "score_play")
                    show = true
                }
            }
        }
        if (show) {
            // With no current activity, or when it is the sing or login screen or is finishing,
            // nothing is shown and the counters are kept, so the check repeats on the next event.
            KaraBaseActivity.currentActivity()?.let { ctx ->
                if (ctx !is SingActivity && ctx !is LoginActivity) {
                    if (!ctx.isFinishing) showDialog(ctx)
                }
            }
        }
    }

    // Positive timestamp: user went to the store; negative: user closed the dialog
    fun setLastPopup(positive: Boolean) {
        val value = System.currentTimeMillis() * (if (positive) 1 else -1)
        StoragePrefs.evaluateEventPrefs.edit().apply {
            putLong(EVALUATE_LAST_POPUP_KEY, value)
        }.apply()
    }

    fun openMarket() {
        try {
            val uri = Uri.parse("market://details?id=${App.context.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The application context, not an activity, starts the intent, hence the new-task
            // flag; if no app handles the market link, the exception is only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onEvent(event: String) {
        recordEvent(event)
        checkAndShow()
    }

    fun recordEvent(event: String) {
        // Only the four counter keys are handled; any other event string changes nothing.
        when (event) {
            EVALUATE_CONTINUOUS_LOGIN_KEY -> {
                val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val lastLoginSign = StoragePrefs.evaluateEventPrefs.getInt(EVALUATE_LAST_LOGIN_KEY, 0)
                // Worked example: last login day 100 and today 101 increments the streak; today
                // 100 leaves it as it is; today 103 restarts it at 1. The day is stored in every
                // case.
                if (lastLoginSign + 1 == day) incrementCounter(event)
                else if (lastLoginSign != day) StoragePrefs.evaluateEventPrefs.edit().apply { putInt(EVALUATE_CONTINUOUS_LOGIN_KEY, 1) }.apply()
                StoragePrefs.evaluateEventPrefs.edit().apply { putInt(EVALUATE_LAST_LOGIN_KEY, day) }.apply()
            }
            EVALUATE_SHARE_KEY -> incrementCounter(event)
            EVALUATE_PUBLISH_KEY -> incrementCounter(event)
            EVALUATE_PLAYBACK_KEY -> incrementCounter(event)
        }
    }
}

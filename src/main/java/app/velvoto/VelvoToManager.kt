/*
 * Decides whether to post a one-off in-app notification, built from the remote fake-game config,
 * when the main screen opens. onEnterMain runs the gates in shouldShowVelvoTo, which read remote
 * config, shared preferences and the time since the last server request, and the first gate that
 * fails stops the chain. onShowNotification stores the time the notification was shown, which
 * isNotificationStepElapsed uses as a cooldown. onStartSing stores the calendar day of singing,
 * which isSingStepReached checks. An in-memory flag limits display to once per process.
 */
package app.velvoto

import android.content.SharedPreferences
import androidx.core.content.edit
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.notification.InnerNotificationManager
import java.util.Calendar
import java.util.Locale
import logging.Logger2

object VelvoToManager {

    private val locale = Locale.JAPAN
    private val preferences: SharedPreferences get() = StoragePrefs.getDefaultPrefs()

    private fun shouldShowVelvoTo(): Boolean {

        // The flag is in memory only, so a new process can show the notification again, though the
        // persisted gates below still apply.
        if (notificationShown) return false

        if (isMatchConfigDisabled()) return false
        if (!isDtypeAllowed()) return false
        if (!isWithinMaxDays()) return false
        if (isSuppressed()) return false
        if (hasPlayed()) return false
        if (!isSingStepReached()) return false
        if (!isNotificationStepElapsed()) return false

        return true
    }

    fun onEnterMain() {
        DebugLog.logTag(Logger2.tag("VelvoToManager"), "onEnterMain")
        if (shouldShowVelvoTo()) {
            val openUrl = ConfigManager.xConfig.fakeGameConfig?.openUrl
            val content = ConfigManager.xConfig.fakeGameConfig?.content

            // Both the URL and the text are required. When either is missing the notification is
            // not marked as shown, so a later call tries again.
            if (openUrl.isNullOrBlank() || content.isNullOrBlank()) {
                return
            }

            showVelvoToNotification(content, openUrl)
            notificationShown = true
        }
    }

    private var notificationShown = false

    fun onShowNotification() {
        DebugLog.logTag(Logger2.tag("VelvoToManager"), "onShowNotification")
        recordNotificationShown()
    }

    fun onStartSing() {
        DebugLog.logTag(Logger2.tag("VelvoToManager"), "onStartSing")
        recordSungDay()
    }

    private fun showVelvoToNotification(
        contentString: String, openUrl: String
    ) {
        InnerNotificationManager.insertInnerData(
            contentString,
            openUrl,
            InnerNotificationManager.PushType.FAKE_MATCH,
            expTime = 10000L
        )
    }

    private fun isMatchConfigDisabled(): Boolean {
        val clientConfig = ConfigManager.getClientConfig()
        // A missing matchConfig, or any enabled value other than 1, counts as disabled.
        return clientConfig.matchConfig?.enabled != 1
    }

    private fun isDtypeAllowed(): Boolean {
        // A missing dtype defaults to 1, so only an explicitly stored 0 passes.
        return preferences.getLong("dtype", 1) == 0L
    }

    private fun isWithinMaxDays(): Boolean {
        val initTime = ServerConfig.getLastRequestTime()
        // Without a recorded server request time, the notification is never shown.
        if (initTime <= 0L) {
            return false
        }

        val now = currentTimeMillis()
        // A missing config or a negative limit means there is no day limit. Example: a request 3.5
        // days ago gives days 3 by integer division, which passes when the limit is 4.
        val newMaxDays = ConfigManager.xConfig.fakeGameConfig?.fakeGameNewMaxDays ?: return true
        if (newMaxDays < 0) return true

        val days = (now - initTime) / 86400000L
        return days < newMaxDays
    }

    private fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    private fun isSuppressed(): Boolean {
        return false
    }

    private fun hasPlayed(): Boolean {
        return preferences.getBoolean("fake_match_played", false)
    }

    private fun isNotificationStepElapsed(): Boolean {
        // Without a stored timestamp the base is 0, so the gap is huge and the check passes. With
        // the default step of 7, the cooldown is 604800000 ms.
        val timestamp = preferences.getLong("fake_match_show_notification_ts", 0L)
        val newStep = ConfigManager.xConfig.fakeGameConfig?.fakeGameNewStep ?: 7

        val now = currentTimeMillis()
        return now - timestamp > newStep.toInt() * 24 * 60 * 60 * 1000L
    }


    private fun recordNotificationShown() {
        preferences.edit {
            val now = currentTimeMillis()
            putLong("fake_match_show_notification_ts", now)
        }
    }

    private fun recordSungDay() {
        val lastSungDay = preferences.getInt("fake_match_sung_day", -1)
        val lastSungDayOfYear = preferences.getInt("fake_match_sung_day_of_year", -1)

        preferences.getInt("fake_match_last_sung_day", -1)
        preferences.getInt("fake_match_last_sung_day_of_year", -1)

        val instance = Calendar.getInstance(locale)
        val currentYear = instance.get(Calendar.YEAR)
        val currentDayOfYear = instance.get(Calendar.DAY_OF_YEAR)

        // The key fake_match_sung_day holds a year, not a day. A repeat call on the same day
        // changes nothing. On a new day, the stored date moves into the last_sung keys before
        // today's year and day of year are written.
        if (currentYear == lastSungDay && currentDayOfYear == lastSungDayOfYear) {
            return
        }

        preferences.edit {
            putInt("fake_match_last_sung_day", lastSungDay)
            putInt("fake_match_last_sung_day_of_year", lastSungDayOfYear)

            putInt("fake_match_sung_day", currentYear)
            putInt("fake_match_sung_day_of_year", currentDayOfYear)
        }
    }

    private fun isSingStepReached(): Boolean {
        val lastSungDay = preferences.getInt("fake_match_sung_day", -1)
        val lastSungDayOfYear = preferences.getInt("fake_match_sung_day_of_year", -1)

        // Requires a sing already recorded by onStartSing.
        if (lastSungDayOfYear == -1 || lastSungDay == -1) {
            return false
        }

        val instance = Calendar.getInstance(locale)
        val currentYear = instance.get(Calendar.YEAR)
        val currentDayOfYear = instance.get(Calendar.DAY_OF_YEAR)

        // Passes only on a day already recorded as sung.
        if (currentYear != lastSungDay || currentDayOfYear != lastSungDayOfYear) {
            return false
        }

        var firstSingDay = preferences.getInt("fake_match_last_sung_day", -1)
        var firstSingDayOfYear = preferences.getInt("fake_match_last_sung_day_of_year", -1)

        val initTime = ServerConfig.getLastRequestTime()
        if (initTime <= 0L) {
            return false
        }

        val instanceTmp = Calendar.getInstance(locale).apply {
            timeInMillis = initTime
        }
        val initTimeYear = instanceTmp.get(Calendar.YEAR)
        val initTimeDayOfYear = instanceTmp.get(Calendar.DAY_OF_YEAR)

        // With no earlier sing day, the date of the last server request is used as the base. If
        // that date is today, the step counts as reached at once.
        if (firstSingDay == -1 || firstSingDayOfYear == -1) {
            if (initTimeYear == currentYear && initTimeDayOfYear == currentDayOfYear) {
                return true
            } else {
                firstSingDay = initTimeYear
                firstSingDayOfYear = initTimeDayOfYear
            }
        }

        val newStep = ConfigManager.xConfig.fakeGameConfig?.fakeGameNewStep ?: 7

        // Year differences assume 365-day years. Example: previous day 360 of last year and today
        // day 3 give 365 + 3 - 360 = 8, which reaches the default step of 7.
        val days = if (currentYear == firstSingDay) {
            currentDayOfYear - firstSingDayOfYear
        } else {
            365 * (currentYear - firstSingDay) + currentDayOfYear - firstSingDayOfYear
        }

        return days >= newStep
    }
}

/*
 * Keeps process-wide session and timing state in one lazily created instance that callers read and
 * write directly. updateLastTime only moves lastTime forward and recomputes lateNight from its
 * Tokyo hour through getTokyoHour. canShowFeedback combines the enabled flag with two ServerConfig
 * checks, and reset returns most fields to their starting values.
 */
package com.telmezo.android.renvolix.data.repository

import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.data.bean.Feedback
import logging.Logger2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

class AppStateStore {

    companion object {
        private var sInstance: AppStateStore? = null

        @get:JvmName("instanceOf")
        val instance: AppStateStore
            get() = getInstance()

        /**
         * Reads the cached instance without locking; only when it is null does it lock on the
         * class and check again before creating and storing one.
         */
        fun getInstance(): AppStateStore {
            return peekInstance() ?: run {
                synchronized(AppStateStore::class.java) {
                    peekInstance() ?: AppStateStore().also { setInstance(it) }
                }
            }
        }

        private fun peekInstance(): AppStateStore? {
            return sInstance
        }

        private fun setInstance(store: AppStateStore) {
            sInstance = store
        }
    }

    /**
     * Starts true, and reset restores that value; inside the class only updateLastTime sets it
     * otherwise.
     */
    @Volatile
    var lateNight = true
        private set

    val isLateNight: Boolean
        get() = lateNight

    var sessionStart: Long = 0

    /** sessionStart under the name the application class uses. */
    var sessionStartTimestamp: Long
        get() = sessionStart
        set(value) {
            sessionStart = value
        }

    var lastTime: Long = 0
        private set
    var lastSync: Long = 0
    var lastPoke: Long = 0

    var retryTime: Long = 0
    var count: Int = 0
    var active: Boolean = false
    var enabled: Boolean = false

    // The flags under the names callers use.
    var isEnabled: Boolean
        /**
         * The JvmName annotations keep these accessors from clashing on the JVM with the
         * isEnabled() function below.
         */
        @JvmName("isEnabledValue") get() = enabled
        @JvmName("setEnabledValue") set(value) {
            enabled = value
        }

    @JvmName("isEnabledNow")
    fun isEnabled(): Boolean = enabled

    fun isActive(): Boolean = active

    @JvmName("markActive")
    fun setActive(value: Boolean) {
        active = value
    }
    var endTime: Long = 0

    var lastOpen: Long = 0

    var reviewed: Boolean = false
    var feedbackList: ArrayList<Feedback>? = null

    /**
     * Takes seconds, scaled by 1000 for Date, and returns HOUR_OF_DAY in the Asia/Tokyo zone, from
     * 0 to 23; the formatter only carries the calendar.
     */
    fun getTokyoHour(time: Long): Int {
        val calendar = Calendar.getInstance(Locale.JAPAN).apply {
            this.time = Date(time * 1000)
            timeZone = TimeZone.getTimeZone("Asia/Tokyo")
        }
        val format = SimpleDateFormat("HH:mm")
        format.calendar = calendar
        val hour = format.calendar.get(Calendar.HOUR_OF_DAY)
        logDebug(Logger2.tag("timer"), "cur time:$time tokyo hour:$hour")
        return hour
    }

    fun canShowFeedback(): Boolean {
        return enabled &&
                ServerConfig.isExistingUser() && ServerConfig.isWithinPeriodIfNew(3)
    }

    /**
     * lastPoke and reviewed keep their values, and feedbackList is emptied but not set to null.
     */
    fun reset() {
        count = 0
        active = false
        lastTime = 0
        lateNight = true
        sessionStart = 0
        lastSync = 0
        retryTime = 0
        lastOpen = 0
        endTime = 0
        enabled = false
        feedbackList?.clear()
    }

    fun updateLastTime(time: Long) {
        // An equal time is skipped; a smaller one keeps lastTime through max but still recomputes
        // lateNight, so lastTime 500 and time 300 leave 500.
        if (lastTime != time) {
            lastTime = max(lastTime, time)
            // Skipped while lastTime is 0; hours 21 to 23 give true, and 0 to 20 give false.
            if (lastTime > 0) {
                // Late night starts at 21:00 Tokyo time
                lateNight = getTokyoHour(lastTime) >= 21
            }
        }
    }

}

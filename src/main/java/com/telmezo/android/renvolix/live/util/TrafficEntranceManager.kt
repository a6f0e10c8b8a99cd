/*
 * Shows or hides an entrance to traffic rooms by polling a room list in a coroutine and posting
 * the result to trafficLiveData. startTrafficEntrance and the refresh aliases go through
 * checkAndStartTrafficEntranceLoop, which first stops any running loop and then checks
 * availability, player, config and login gates. A per-user cool-down then applies, built from a
 * stored close time and a stored daily-limit time. When the cool-down has not passed, the check
 * waits it out and starts over. Recording a time through controlTrafficEntranceByTime stops the
 * entrance and re-runs the check one second later.
 */
package com.telmezo.android.renvolix.live.util

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.TrafficEntryResponse
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.isSameDay
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import com.telmezo.android.renvolix.widget.MiniLivePlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max

/**
 * The entrance to the traffic support rooms: while started, it polls the room list and posts
 * whether the entrance shows.
 */
object TrafficEntranceManager {

/**
 * Posts true only when a non-empty room list first appears, and posts false on every stop or empty
 * list.
 */
val trafficLiveData by lazy { MutableLiveData<Boolean>() }
/**
 * Holds the last shown response; while its items are non-empty, later responses do not post true
 * again.
 */
var trafficResponse: TrafficEntryResponse? = null
@get:JvmName("getStartedFlag")
var isStarted = false
var isAvailable = false
@set:JvmName("putLimitReached")
var isLimitReached = false
var isEnabled = true
/**
 * Three hours in seconds (10800), used when the config gives no close interval; it is multiplied
 * by 1000 below.
 */
val defaultCloseInterval by lazy { 3 * 60 * 60 }
private var loopJob: Job? = null
private var timeControlJob: Job? = null

@SuppressLint("SimpleDateFormat")
private suspend fun canStartTrafficForUser(): Boolean {
    val uid = if (AccountManager.instance.isLoggedIn()) {
        AccountManager.instance.getCurrentUidOrFallback()
    } else ServerConfig.udid
    // Both records are JSON objects that map a uid to epoch millis; a missing uid reads as 0, so
    // that cool-down counts as already passed.
    val record = StoragePrefs.getPrefs("tip_record").getString("key_traffic_entry_close_time",
            JsonObject().toString())
    val json = GsonUtils.getGson().fromJson(record, JsonObject::class.java)
    val lastCloseTime = json.get(uid)?.asLong ?: 0L
    val now = System.currentTimeMillis()
    val closeInterval = (ClientConfigManager.trafficEntryCloseInterval ?: defaultCloseInterval) * 1000

    val recordLimit = StoragePrefs.getPrefs("tip_record").getString("key_traffic_entry_limit_time",
            JsonObject().toString())
    val limitJson = GsonUtils.getGson().fromJson(recordLimit, JsonObject::class.java)
    val lastLimitTime = limitJson.get(uid)?.asLong ?: 0L
    // Example: a limit reached at 22:00 today parses "24:00:00" as the next midnight under lenient
    // parsing, which leaves 2 hours to wait.
    val limitIntervalFix = if (lastLimitTime > 0 && isSameDay(lastLimitTime, ServerConfig.getCurrentTime())) {
        // time left until the end of the day the limit was reached
        val format = SimpleDateFormat("yyyy-MM-dd")
        val formatTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val time = formatTime.parse("${format.format(Date(lastLimitTime))} 24:00:00").time
        time - ServerConfig.getCurrentTime()
    } else {
        0L
    }
    val intervalGap = now - lastCloseTime
    return if (intervalGap >= closeInterval && limitIntervalFix <= 0) {
        true
    } else {
        // Waits for the longer of the two cool-downs; a close one hour ago with the default gives
        // 10,800,000 − 3,600,000 = 7,200,000 ms.
        delay(max(closeInterval - intervalGap, limitIntervalFix))
        // This replaces loopJob and so cancels the coroutine running it; the false return just
        // ends this pass.
        checkAndStartTrafficEntranceLoop()
        false
    }
}

fun stopTrafficEntrance() {
    trafficResponse = null
    loopJob?.cancel()
    loopJob = null
    trafficLiveData.postValue(false)
}

fun checkAndStartTrafficEntranceLoop() {
    // Stopping first keeps at most one polling loop alive and hides the entrance until the checks
    // pass again.
    stopTrafficEntrance()
    loopJob = launchCoroutineNew {
        if (!isAvailable) return@launchCoroutineNew
        if (MiniPlayer.miniPlayerShow.value == true) return@launchCoroutineNew
        if (MiniLivePlayerView.isMiniOpen.value == true) return@launchCoroutineNew
        val trafficEntry = ClientConfigManager.trafficInUse
        if (trafficEntry != 1) return@launchCoroutineNew
        if (!AccountManager.instance.isLoggedIn()) return@launchCoroutineNew
        val canStart = canStartTrafficForUser()
        if (!canStart || isLimitReached) {
            return@launchCoroutineNew
        }
        realStartTrafficEntranceLoop()
    }
}

fun controlTrafficEntranceByTime(key: String, time: Long) {
    timeControlJob?.cancel()
    timeControlJob = launchCoroutineNew {
        // Stops polling before the time is recorded, so the stopped loop cannot post true in
        // between.
        stopTrafficEntrance()
        val uid = if (AccountManager.instance.isLoggedIn()) {
            AccountManager.instance.getCurrentUidOrFallback()
        } else {
            ServerConfig.udid
        }
        val record =
            StoragePrefs.getPrefs("tip_record").getString(key,
                JsonObject().toString())
        val jsonObj = GsonUtils.getGson().fromJson(record, JsonObject::class.java)
        jsonObj.addProperty(uid, time)
        StoragePrefs.getPrefs("tip_record").edit()
            .putString(key, jsonObj.toString())
        // After one second the check reads the record written above and waits out the new
        // cool-down.
        delay(1000)
        checkAndStartTrafficEntranceLoop()
    }
}

private suspend fun realStartTrafficEntranceLoop() {
    while (true) {
        // This cancels the coroutine it runs in; the cancel takes effect at its next suspension,
        // the request or the delay.
        if (!isAvailable) {
            stopTrafficEntrance()
        }
        ResponseUnwrapper.unwrapWithCallbacks(
            HttpManager.instance.api.trafficRoomList(),
            onSuccess = {
                val lastItems = trafficResponse?.items
                val newItems = it?.items
                if (it?.reachLimit != true
                    && (lastItems.isNullOrEmpty())
                    && it != null && !newItems.isNullOrEmpty()
                ) {
                    trafficResponse = it
                    trafficLiveData.postValue(true)
                } else {
                    if (newItems.isNullOrEmpty()) {
                        trafficResponse = null
                        trafficLiveData.postValue(false)
                    }
                }
                if (it?.reachLimit == true) {
                    // Records the limit time, which stops this loop and keeps the entrance hidden
                    // until the end of that day.
                    controlTrafficEntranceByTime("key_traffic_entry_limit_time",
                            ServerConfig.getCurrentTime())
                }
            },
            onError = {
                // errors are ignored; the loop simply retries after the interval
            }
        )
        // The interval is in seconds, with 60 as the default.
        val interval = ClientConfigManager.trafficEntryInterval ?: 60L
        delay(interval * 1000)
    }
}

/**
 * Reads and writes the same flag as isLimitReached and setLimitReached.
 */
var mLimitReached: Boolean
    get() = isLimitReached
    set(value) {
        isLimitReached = value
    }

fun isStarted(): Boolean = isStarted

fun started(): Boolean = isStarted

fun setLimitReached(limitReached: Boolean) {
    isLimitReached = limitReached
}

fun startTrafficEntrance() {
    isStarted = true
    isAvailable = true
    checkAndStartTrafficEntranceLoop()
}

fun refresh() = checkAndStartTrafficEntranceLoop()

fun refreshState() = checkAndStartTrafficEntranceLoop()

fun saveCloseTime(key: String, time: Long) = controlTrafficEntranceByTime(key, time)
}

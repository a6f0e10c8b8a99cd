/*
 * Schedules up to seven daily 20:00 local notifications for a new user through WorkManager, and
 * shows each one at most once. checkNewUser is the entry point: it cancels every job tagged
 * local_push_tag, then, only when isOnline is true, turns ServerConfig.newUserTime into delays
 * through getDelayList and enqueues one LocalPushWorker per delay, each carrying its day number
 * from 1 to 7. When a worker runs, it looks up that day's text in the remote config or the
 * built-in defaults, reports a prepare event, and hands the message to the main handler. The
 * handler reports arrival and, only while the app is in the background, posts the notification,
 * sets the badge and records the day. Shown days are kept as a JSON set in preferences under
 * new_user_local_push_record; hasShowed reads this set and markShowed rewrites it.
 */
package com.telmezo.android.renvolix.section.notification

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.executor.ServiceExecutors
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.shortcutbadger.BadgeManager
import com.telmezo.android.renvolix.utils.GsonUtils
import logging.Logger2
import kotlin.random.Random
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 本地通知，新用户7天内每天 20:00 PM local push
 */
object LocalPushManager {

    /**
     * 调试开关
     */
    private val isDebugMode = false

    /**
     * [isOnline] 上线开关，关闭时不调度本地通知
     */
    private val isOnline = false

    /**
     * Returns 20:00 in the default time zone on the calendar day of newUserTs, carrying over only
     * the year, month and date; seconds and milliseconds keep the fresh Calendar's current values.
     * Example: a user created at 09:15 gets 20:00 that same day, and a user created at 22:00 also
     * gets 20:00 that day, which is already before newUserTs.
     */
    private fun getEightPmTime(newUserTs: Long): Long{
        val calendar = Calendar.getInstance().apply { timeInMillis = newUserTs }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)
        return Calendar.getInstance().apply {
            set(year, month, day, 20, 0)
        }.timeInMillis
    }

    /**
     * 通过newUserTime，计算出7天的延迟时间
     *
     * @return 如果返回 null，则代表非新用户
     */
    private fun getDelayList(): List<Long>? {
        val newUserTs = ServerConfig.newUserTime
        DebugLog.logDebug("calculateDays $newUserTs")
        // A negative newUserTime is treated as no new user and yields null.
        if (newUserTs < 0L) {
            DebugLog.logDebug("calculateDays invalid new user time!")
            return null
        }

        val now = System.currentTimeMillis()
        // 新用户当天的 8:00PM
        val eightPmTime = getEightPmTime(newUserTs)
        DebugLog.logDebug("calculateDays $eightPmTime")
        // The window runs from the sign-up instant to 20:00 seven days after the sign-up day; 7 *
        // 24 * 60 * 60 * 1000 is 604,800,000 and fits in Int. Outside this window, including a
        // clock earlier than newUserTs, null is returned.
        if (now !in newUserTs..(eightPmTime + 7 * 24 * 60 * 60 * 1000)) {
            DebugLog.logDebug("calculateDays not in range!new User at $newUserTs  now $now")
            return null
        }

        val list = mutableListOf<Long>()
        // 以8:00PM为起点，7天，每一天循环
        for (i in 0 until 7) {
            // Slot i is 20:00 on day i after sign-up, and slots already passed are dropped, so the
            // kept delays are always the trailing slots in order. Example: a user who signed up on
            // day 0 at 10:00, checked on day 2 at 21:00, has slots 0 to 2 in the past, and slots 3
            // to 6 give four delays.
            val time = eightPmTime + i * 24 * 60 * 60 * 1000
            // 计算未来的时间
            if (time > now) {
                list.add(time - now)
            }
        }
        // The list can be empty when only the hours after the last slot remain in the window;
        // checkNewUser treats an empty list like null.
        return list
    }

    /**
     * 获取[openDay]指定的内容
     *
     * @param openDay 指新用户的开启天数，如：第1天、第2天等
     */
    private fun getPushMessage(openDay: Int?): PushMessage? {
        // Only days 1 to 7 have messages; null or any other value returns null without reading the
        // config.
        if (openDay == null || openDay !in 1..7) return null
        var resultMsg: XConfig.AndroidOnlyNewUserPush? = null
        // The remote list wins: its first entry with a matching day is used. The built-in
        // DEFAULT_DATE list is searched only when the remote list is null or has no match.
        val list = ConfigManager.xConfig.androidNewUserPush
        if (list != null) {
            for (item in list) {
                if (item.day == openDay) {
                    resultMsg = item
                    break
                }
            }
        }
        if (resultMsg == null) {
            for (item in XConfig.AndroidOnlyNewUserPush.DEFAULT_DATE) {
                if (item.day == openDay) {
                    resultMsg = item
                    break
                }
            }
        }
        if (resultMsg == null) {
            DebugLog.logDebug("getPushMessage did not find msg!")
            return null
        }
        // A missing title or content becomes an empty string, and a missing sound or type becomes
        // 0, so the display fields are never null.
        val message = PushMessageDisplay(resultMsg.title ?: "", resultMsg.content ?: "", resultMsg.sound ?: 0)
        return PushMessage(
            resultMsg.validOpenUrl,
            message,
            "",
            0L,
            "",
            resultMsg.resourceUrl,
            resultMsg.type ?: 0,
            true
        )
    }

    /**
     * [hasShowed]获取 [openDay]是否已经显示，避免重复显示
     *
     * 从本地存储中获取
     */
    fun hasShowed(context: Context, openDay: Int) = if (openDay !in 1..7) true else {
        val set = getShowedDays(context)
        set.contains(openDay)
    }

    /**
     * [getShowedDays]获取已经显示过的日期
     *
     * @return HashSet<Int> 返回1-7，代表已显示的天数，如果对应天数显示，则需要排除
     */
    private fun getShowedDays(context: Context): HashSet<Int> {
        // The stored value is a JSON array of day numbers such as [1,2]. Blank or unparsable text
        // falls back to an empty set, which makes every day count as not shown.
        val string = StoragePrefs.getPreferences()
            .getString("new_user_local_push_record", "")
        if (string.isNullOrBlank()) return HashSet()
        return try {
            GsonUtils.getInstance().fromJson(string, object : TypeToken<HashSet<Int>>() {}.type)
        } catch (e: Exception) {
            HashSet<Int>()
        }
    }

    /**
     * [LocalPushWorker]本地通知工作线程
     *
     * [TimeUnit.MILLISECONDS],根据设置的时间，延迟多少毫秒后，工作
     */
    class LocalPushWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {
        /**
         * Runs on WorkManager's background thread for one scheduled day. The prepare report goes
         * out even when the day has no message, while the display step is skipped when the message
         * is null or the day is already recorded. Any exception is only logged, and the work still
         * returns success, so WorkManager does not retry it.
         */
        override fun doWork(): Result {
            // 标识
            val id = inputData.keyValueMap["local_push_id"].toString()
            // A missing or non-numeric day number becomes -1, which getPushMessage rejects by
            // returning null.
            val openDay = inputData.keyValueMap["local_push_day_number"]?.toString()?.toIntOrNull() ?: -1
            DebugLog.logDebug("LocalPushManager->LocalPushWorker  doWork")
            try {
                // 获取对应天数的PushMessage
                val message = getPushMessage(openDay)
                scheduleMessage(message, openDay)
                // message 为 null 意味着没有指定天数的消息
                if (message != null) {
                    // 如果没显示过，显示后，保存状态
                    if (!hasShowed(applicationContext, openDay)) {
                        postShowMessage(message, openDay)
                    } else {
                        DebugLog.logDebug("LocalPushManager->LocalPushWorker hasShowed!")
                    }
                }
            } catch (e: Exception) {
                DebugLog.logDebug("LocalPushManager->LocalPushWorker exception")
            }
            val data: Data = Data.Builder().putString("local_push_id", id).putString("local_push_res", "测试 WorkManager").build()
            return Result.success(data)
        }
    }

    private fun scheduleMessage(message: PushMessage?, openDay: Int) {
        // Random.nextLong(5000L) picks a delay from 0 to 4,999 ms before the prepare event is
        // logged on the main thread.
        val delay = Random.nextLong(5000L)
        ServiceExecutors.mainHandler.postDelayed({
            // 上报本地通知prepare事件
            val params = message?.toMap() ?: HashMap()
            // msg_type carries the day, for example mt_timer_admin_new_3 for day 3, and replaces
            // any msg_type key that toMap produced.
            params["msg_type"] = "mt_timer_admin_new_$openDay"
            AppLog.logEvent("push", "prepare", extra = params)
        }, delay)
    }

    /**
     * Runs on the main handler, so the foreground state is read there. The arrival report is
     * scheduled whether or not the app is in the foreground. Only in the background is the
     * notification shown, the badge set and the day marked, so a day that arrives while the app is
     * open stays unmarked.
     */
    private fun postShowMessage(message: PushMessage, openDay: Int) {
        ServiceExecutors.mainHandler.post {
            try {
                scheduleArrivalReport(message, App.getIsForeground().toString(), openDay)
                if (!App.getIsForeground()) {
                    showPushNotification(App.getContext2(), message)
                    BadgeManager.showBadge()
                    // 标记已经显示过
                    markShowed(App.getContext2(), openDay)
                    DebugLog.logDebug("LocalPushManager->showPushMessage showed success day:$openDay!")
                } else {
                    DebugLog.logDebug("LocalPushManager->showPushMessage isForeground!")
                }
            } catch (e: Exception) {
                Logger2.logException(e)
                DebugLog.logDebug("LocalPushManager->showPushMessage exception!")
            }
        }
    }


    private fun scheduleArrivalReport(message: PushMessage?, isForeground: String, openDay: Int) {
        // Uses the same 0 to 4,999 ms random delay as the prepare report, but chosen
        // independently, so arrival may be logged before prepare.
        val delay = Random.nextLong(5000L)
        ServiceExecutors.mainHandler.postDelayed({
            // 上报本地通知arrival事件
            val params = message?.toMap() ?: HashMap()
            params["foreground"] = isForeground
            params["msg_type"] = "mt_timer_admin_new_$openDay"
            AppLog.logEvent("push", "arrival", extra = params)
        }, delay)
    }


    /**
     * [markShowed]保存已显示的通知，[openDay]
     */
    fun markShowed(context: Context, openDay: Int) {
        // Reads, modifies and writes back the whole set. apply() writes asynchronously, and adding
        // a day that is already present leaves the set unchanged.
        val set = getShowedDays(context)
        set.add(openDay)
        with(StoragePrefs.getPreferences().edit()) {
            putString("new_user_local_push_record", GsonUtils.getInstance().toJson(set))
            apply()
        }
    }

    private fun enqueueWorkers(delayList: List<Long>) {
        val constraints: Constraints = Constraints.Builder()
            .setRequiresCharging(false)  //没有充电也能工作
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .setRequiresBatteryNotLow(false)
            .build()
        // The delays are the trailing slots, so the first kept one is day 8 minus their count.
        // Example: four delays give days 4, 5, 6 and 7, and seven delays give days 1 to 7.
        var delayDay = 8 - delayList.size
        delayList.forEachIndexed { index, delay ->
            val day = index + delayDay
            val data: Data = Data.Builder()
                .putInt("local_push_day_number", day)
                .build()
            val work =
                OneTimeWorkRequest.Builder(LocalPushWorker::class.java)
                    .setInputData(data)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints)
                    .addTag("local_push_tag")
                    .build()
            // Each request carries local_push_tag, the tag cancelWorkers uses to drop them all.
            WorkManager.getInstance(App.getContext2()).enqueue(work);
        }
    }

    private fun cancelWorkers() {
        try {
            WorkManager.getInstance(App.getContext2()).cancelAllWorkByTag("local_push_tag")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 检查新用户：取消已有的本地通知任务，上线时为新用户重新调度
     */
    fun checkNewUser() {
        DebugLog.logDebug("checkNewUser")
        // Cancelling before the online check clears old jobs even when nothing new will be
        // scheduled, and keeps repeated calls from stacking duplicate jobs.
        cancelWorkers()
        if (!isOnline) {
            DebugLog.logDebug("LocalPushManager is offline")
            return
        }
        val delayList = getDelayList()
        DebugLog.logDebug("delay list $delayList")
        // Null means no new user or a time outside the window; empty means every slot has already
        // passed.
        if (delayList.isNullOrEmpty()) {
            return
        }
        enqueueWorkers(delayList)
    }

}

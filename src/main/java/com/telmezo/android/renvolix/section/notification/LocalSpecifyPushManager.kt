/*
 * Schedules a periodic background job that shows stored local push messages at most once per day
 * in an afternoon window and once in a night window, and only while the app is not in the
 * foreground. scheduleLocalPush serializes the message list and both window start times into the
 * work input. LocalSpecifyWorker runs about every 15 minutes, decodes that input and checks
 * whether the current time of day falls inside a window. Matching messages are shown on the main
 * thread along with a badge and randomly delayed analytics events. The date each window last fired
 * is saved in device prefs and read back by the window checks, which keeps each window to one
 * showing per day.
 */
package com.telmezo.android.renvolix.section.notification

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.shortcutbadger.BadgeManager
import com.telmezo.android.renvolix.utils.GsonUtils
import app.executor.ServiceExecutors
import kotlin.random.Random
import logging.Logger2
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object LocalSpecifyPushManager {
  /**
   * Width of each window after its start time. The 15-minute default matches the job period, so
   * one run should land inside a window. scheduleLocalPush overwrites it, but the value lives only
   * in this object's memory, so a new process starts again at the default.
   */
  private var intervalMillis = 1000L * 60 * 15

  private fun postPrepareEvent(pushMessage: PushMessage?, type: String?) {
    // Random delay of 0 to 4999 ms before the analytics event is reported.
    val nextLong = Random.nextLong(5000)
    ServiceExecutors.mainHandler.postDelayed({
      reportPrepareEvent(pushMessage, type)
    }, nextLong)
  }

  private fun reportPrepareEvent(pushMessage: PushMessage?, type: String?) {
    val map = pushMessage?.toMap() ?: HashMap<String, String>()
    if (!TextUtils.isEmpty(type)) {
      // isEmpty returned false, so type is non-null here.
      map["type"] = type!!
    }
    AnalyticsTracker.reportEvent("push", "prepare", params = map)
  }

  private fun postArrivalEvent(pushMessage: PushMessage, foreground: String, type: String?) {
    val nextLong = Random.nextLong(5000)
    ServiceExecutors.mainHandler.postDelayed({
      reportArrivalEvent(pushMessage, foreground, type)
    }, nextLong)
  }

  private fun reportArrivalEvent(pushMessage: PushMessage, foreground: String, type: String?) {
    val map = pushMessage.toMap() ?: HashMap<String, String>()
    map["foreground"] = foreground
    if (!TextUtils.isEmpty(type)) {
      map["type"] = type!!
    }
    AnalyticsTracker.reportEvent("push", "arrival", params = map)
  }

  private fun showLocalMessages(data: List<LocalPushMessage>, type: Int) {
    DebugLog.logDebug("LocalSpecifyPushManager -> showLocalMessages")
    // Display runs later on the main thread, not on the worker thread that called this.
    ServiceExecutors.mainHandler.post {
      showEachMessage(data, type)
    }
  }

  private fun showEachMessage(data: List<LocalPushMessage>, type: Int) {
    for (item in data) {
      showPushMessage(item.toPushMessage(), item.extra?.type, type)
    }
  }

  private fun showPushMessage(pushMessage: PushMessage, type: String?, pushType: Int) {
    try {
      // Foreground state is checked again at display time because it may have changed since the
      // worker checked it.
      if (!App.isForeground) {
        postPrepareEvent(pushMessage, type)
        showPushNotification(App.getContext2(), pushMessage, isSpecifyPush = true)
        BadgeManager.showBadge()
        postArrivalEvent(pushMessage, App.isForeground.toString(), type)
        DebugLog.logDebug("LocalPushManager->showPushMessage showed success")
        // This date is what isAfternoon and isNight compare against to block a second showing
        // today. Each message shown rewrites the same key.
        if (pushType ==0){
          StoragePrefs.newDevicePrefs.edit().putString("local_push_afternoon", getTodayDate()).apply()
        }else if(pushType ==1){
          StoragePrefs.newDevicePrefs.edit().putString("local_push_night", getTodayDate()).apply()
        }
      } else {
        DebugLog.logDebug("LocalPushManager->showPushMessage isForeground!")
      }
    } catch (e: Exception) {
       Logger2.logError(e)
      DebugLog.logDebug("LocalPushManager->showPushMessage exception!")
    }
  }

  private fun filterRetryMessages(data: List<LocalPushMessage>, type: Int) {
    val localMessages = ArrayList<LocalPushMessage>()
    for (item in data) {
      when (type) {
        0 -> {
          // Only messages whose extra type starts with the window's prefix are kept. A type other
          // than 0 or 1 keeps nothing.
          if (!TextUtils.isEmpty(item.extra?.type) && item.extra?.type!!.startsWith("mt_local_push_retry_afternoon")) {
            localMessages.add(item)
          }
        }
        1 -> {
          if (!TextUtils.isEmpty(item.extra?.type) && item.extra?.type!!.startsWith("mt_local_push_retry_night")) {
            localMessages.add(item)
          }
        }
        else -> {
        }
      }
    }
    // Nothing is logged or shown when no message matches the window.
    if (localMessages.isNotEmpty()) {
      AnalyticsTracker.logEvent("localPush", "show_push", mapOf("foreground" to App.isForeground.toString(), "type" to type.toString()))

      showLocalMessages(localMessages, type)
    }
  }

  fun getCurrentDay(): String = getTodayDate()

  @SuppressLint("SimpleDateFormat")
  fun getTodayDate(): String = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))

   @SuppressLint("SimpleDateFormat")
   fun getCurrentTimeOfDayMillis(): Long {
     // Resolution is whole minutes. For example, 17:45 gives (61200 + 2700) * 1000 = 63,900,000
     // ms.
     val hourSeconds = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 3600
     val minuteSeconds = Calendar.getInstance().get(Calendar.MINUTE) * 60
     return 1000L * (hourSeconds + minuteSeconds)
   }

  @SuppressLint("SimpleDateFormat")
  fun parseTimeToMillis(time: String): Long {
    // "17:40" gives 63,600,000 ms. Input with fewer than two parts gives 0, which is midnight. A
    // part that is not a number throws NumberFormatException.
    val split = time.split(":")
    return if (split.size >= 2) {
      (split[0].toInt() * 3600 + split[1].toInt() * 60) * 1000L
    } else {
      0L
    }
  }


  fun scheduleLocalPush(messageList: List<LocalPushMessage>, localPushTime: LocalPushTime?) {
    // Any earlier job is cancelled before the new input is built.
    cancelScheduledPush()
    if (localPushTime != null) {
      // floatTimeSec is in seconds and is converted to milliseconds. It widens or narrows the
      // window but does not change the job period.
      intervalMillis = localPushTime.floatTimeSec * 1000L
    }

    val constraints = Constraints.Builder()
      .setRequiresCharging(false)
      .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
      .setRequiresBatteryNotLow(false)
      .build()

    val data = Data.Builder()
      .putString("local_push_info", GsonUtils.createGson().toJson(messageList))
      .putString("local_push_time_afternoon", localPushTime?.afternoon)
      .putString("local_push_time_night", localPushTime?.night)
      .build()
    // The period is fixed at 15 minutes, whatever value intervalMillis has.
    val workRequest = PeriodicWorkRequest.Builder(
      LocalSpecifyWorker::class.java,
      1000L * 60 * 15, TimeUnit.MILLISECONDS
    )
      .setInputData(data)
      .setConstraints(constraints)
      .addTag("local_push_specify_tag")
      .build()
    // The unique work name equals the tag, and REPLACE means only one such job exists at a time.
    WorkManager.getInstance(App.getContext2())
      .enqueueUniquePeriodicWork(
        "local_push_specify_tag", ExistingPeriodicWorkPolicy.REPLACE, workRequest
      )
  }

  fun cancelScheduledPush() {
    WorkManager.getInstance(App.getContext2()).cancelAllWorkByTag("local_push_specify_tag")
  }


  class LocalSpecifyWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
      DebugLog.logDebug(
        "LocalSpecifyPushManager -> LocalSpecifyWorker doWork, " + Thread.currentThread().name
      )
      // Returning success here rather than retry leaves the next run to the normal period.
      if (isStopped || App.isForeground) {
        return Result.success()
      }

      val localPushMessageData = inputData.getString("local_push_info")

      // A TypeToken keeps the generic List type so Gson can decode the list elements.
      val tempType: Type = object : TypeToken<List<LocalPushMessage?>?>() {}.type

      val messages = GsonUtils.createGson().fromJson<List<LocalPushMessage>>(localPushMessageData, tempType)
      if (messages == null || messages.isEmpty()) {
        return Result.success()
      }

      // A start time stored as null falls back to these defaults. If both windows contain the
      // current time, both branches run in the same pass.
      if (isAfternoon(inputData.getString("local_push_time_afternoon") ?: "17:40")) {
        DebugLog.logDebug("LocalSpecifyPushManager -> afternoon")
        filterRetryMessages(messages, 0)
      }
      if (isNight(inputData.getString("local_push_time_night") ?: "21:40")) {
        DebugLog.logDebug("LocalSpecifyPushManager -> night")
        filterRetryMessages(messages, 1)
      }
      return Result.success()
    }

    override fun onStopped() {
      super.onStopped()
    }

    private fun isAfternoon(afternoon: String): Boolean {
      val current = getCurrentTimeOfDayMillis()
      val time = parseTimeToMillis(afternoon)
      val afternoonLastDate = StoragePrefs.newDevicePrefs.getString("local_push_afternoon", "")?:""
      // Example with the window at 17:40 and a 15-minute interval: at 17:52 the gap is 720,000 ms,
      // which is at most 900,000, so the result is true if the window has not fired today. At
      // 17:56 the gap is 960,000 ms and the result is false. The window does not wrap past
      // midnight, and a day is skipped if no run falls inside it.
      return current >= time && current - time <= intervalMillis && !TextUtils.equals(afternoonLastDate, getTodayDate())
    }

    private fun isNight(night: String): Boolean {
      val current = getCurrentTimeOfDayMillis()
      val time = parseTimeToMillis(night)
      // This may be null. TextUtils.equals treats null as unequal to today's date, so a window
      // that never fired counts as not shown today.
      val nightLastDate = StoragePrefs.newDevicePrefs.getString("local_push_night", "")
      return current >= time && current - time <= intervalMillis && !TextUtils.equals(nightLastDate, getTodayDate())
    }

  }
}

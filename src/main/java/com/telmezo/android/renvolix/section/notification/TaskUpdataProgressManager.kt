/*
 * Keeps a module-level queue of pending task progress entries and shows progress views at least
 * 3000 ms apart. showSingByAudio throttles, then takes the highest-order pending task of one type
 * out of the queue on a background coroutine via chooseItemByPage, which guards the queue with a
 * mutex. It then switches to the main thread and calls showNotification, which records the show
 * time, marks the view as showing and attaches a TaskUpdateProgressView to the top of the current
 * activity.
 */
package com.telmezo.android.renvolix.section.notification

import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.DebugLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2

/**
 * Shared queue keyed by string; chooseItemByPage reads and removes entries under lock.
 */
private val pendingTasks: ArrayMap<String, TaskProgressData> = ArrayMap()

/**
 * Written only by showNotification and read by showSingByAudio for the 3000 ms gap.
 */
private var lastShowTime = 0L
private val exceptionHandler = CoroutineExceptionHandler { _, e ->
    Logger2.d(e)
}
/**
 * JvmName renames the getter so it does not clash on the JVM with the explicit getScope function;
 * SupervisorJob keeps one failed child from cancelling the others.
 */
@get:JvmName("scopeValue")
internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
private val lock = Mutex()
private var isShowing = false
/**
 * Renamed for the same reason, so the setter does not clash with setPendingFlag.
 */
@set:JvmName("setPendingFlagValue")
internal var pendingFlag = false
fun getLastShowTime() = lastShowTime

fun isNotificationShowing() = isShowing

fun getScope() = scope

fun setShowing(flag: Boolean) {
    isShowing = flag
}

fun setPendingFlag(flag: Boolean) {
    pendingFlag = flag
}

/**
 * 在符合过滤条件的任务中取 order 最大的一个，并从队列中移除所有符合过滤条件的任务
 */
suspend fun chooseItemByPage(customFilter: (Map.Entry<String, TaskProgressData>) -> Boolean): TaskProgressData? {
    lock.withLock {
        //判空
        if (pendingTasks.isEmpty()) return null
        // Matches are collected first so that all of them can be removed at the end.
        val subMap = ArrayMap<String, TaskProgressData>()
        pendingTasks.entries.forEach {
            if (customFilter(it)) {
                subMap[it.key] = it.value
            }
        }
        if (subMap.isEmpty()) return null
        //筛选本页优先级最高的
        var priority = -1
        val highestTaskKeys = mutableListOf<String>()
        subMap.forEach { (key, value) ->
            when {
                (value.order ?: -1) > priority -> {
                    priority = value.order ?: -1
                    highestTaskKeys.clear()
                    highestTaskKeys.add(key ?: "")
                }
                (value.order ?: -1) == priority && priority != -1 -> {
                    highestTaskKeys.add(key ?: "")
                }
            }
        }
        // Reached when every match has order -1, a lower order or null; those entries stay queued.
        if (highestTaskKeys.isEmpty()) return null
        //取第一个最高优先级的task
        val taskProgressData = pendingTasks[highestTaskKeys.first()]
        // Every match is removed, including lower-order ones, not only the returned task.
        subMap.forEach { pendingTasks.remove(it.key) }
        highestTaskKeys.clear()
        return taskProgressData
    }
}


fun showSingByAudio() {
    val now = System.currentTimeMillis()
    // This branch runs when the last show was less than 3000 ms ago. The retry waits out the
    // rest of that 3000 ms. Example: a show 1000 ms ago gives a 2000 ms wait.
    if (now - lastShowTime < 3000L) {
        DebugLog.logDebug("TaskUpdateProgressView show too frequent")
        // Each throttled call launches its own retry, and the retry rechecks the gap by calling
        // showSingByAudio again.
        scope.launch {
            val delayTime = lastShowTime - System.currentTimeMillis() + 3000L
            delay(delayTime)
            showSingByAudio()
        }
        return
    }
    scope.launch(exceptionHandler) {
        val task = chooseItemByPage {
            val isMatch = (it.value.taskType == 1001)
            isMatch
        } ?: return@launch
        delay(100)
        // Views are touched only on the main thread, and nothing is shown when there is no current
        // activity.
        withContext(Dispatchers.Main) {
            KaraBaseActivity.currentActivity()?.let {
                showNotification(task, it)
            }
        }
    }
}

/**
 * Must run on the main thread since it creates and attaches views; updating lastShowTime restarts
 * the 3000 ms throttle.
 */
fun showNotification(result: TaskProgressData, activity: AppCompatActivity) {
    isShowing = true
    val showTime = System.currentTimeMillis()
    lastShowTime = showTime
    val v = TaskUpdateProgressView(activity)
    v.setData(result)
    // The view goes into the activity's root content frame, at the top, full width and as tall as
    // its content.
    val contentFrame = activity.findViewById<FrameLayout>(android.R.id.content)
    val lp = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
    lp.gravity = Gravity.TOP
    v.bringToFront()
    v.showWithAnimation(contentFrame, lp)
}

/*
 * Tracks per-day counts of app opens, completed sings and MV plays in the user-action
 * SharedPreferences, and decides whether to insert one local in-app poke message. Each action key
 * stores a JSON map of year, day_of_year and count for the latest day it happened. When the day
 * changes, recordAction moves the previous day's map to a last_ key. onOpenApp and onCompleteSing
 * record first and then run the gates in canShowNotification, so the action just recorded already
 * counts toward today's totals. The minimum gap between messages is measured from the timestamp
 * that markNotificationShown stores, and sentThisSession limits the object to one message per
 * process.
 */
package com.telmezo.android.renvolix.section.notification

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.GsonUtils
import logging.Logger2
import java.util.Calendar
import java.util.Locale

/**
 * 拍拍信息本地推送管理类
 * 管理用户行为记录和通知发送
 */
object PokeNotificationScheduler {

    /**
     * 本次进程会话内是否已发送过通知：同一次会话只发一次
     */
    private var sentThisSession: Boolean = false

    /**
     * 记录打开app行为
     */
    private fun recordOpenApp() {
        recordAction("open_app")
    }

    /**
     * 记录录唱完成行为
     */
    private fun recordCompleteSing() {
        recordAction("complete_sing")
    }

    /**
     * 记录播放MV行为
     */
    fun recordPlayMv() {
        // Only records the play; unlike the other two entry points it never tries to send a
        // message, so MV plays only affect the no-MV-play target check.
        recordAction("play_mv")
    }

    /**
     * 通用行为记录方法
     * 当日数据累加计数；跨日时当日重新计为1，并把之前记录的那一天的数据转存到 last_xxx
     *
     * @param key 行为key（open_app/complete_sing/play_mv）
     */
    private fun recordAction(key: String) {
        // Unknown keys are ignored, so no stray entries are written; the three accepted names are
        // the same strings as the KEY_ constants below.
        if (key !in listOf("open_app", "complete_sing", "play_mv")) {
            return
        }

        // 读取当前需要记录的key记录的count阵列（不存在或解析失败时为空）
        val currentJson = getPrefs().getString(key, "")
        // A missing, blank or unparsable value is treated as no history, which forces the
        // day-change branch below.
        val current: Map<String, Int> = if (currentJson.isNullOrBlank()) {
            emptyMap()
        } else {
            try {
                GsonUtils.gson.fromJson(currentJson, object : TypeToken<Map<String, Int>>() {}.type)
            } catch (e: Exception) {
                emptyMap()
            }
        }
        
        // 读取last_xxx记录的count数据（不存在或解析失败时为空）
        val lastKey = "last_$key"
        val lastJson = getPrefs().getString(lastKey, "")
        val last: Map<String, Int> = if (lastJson.isNullOrBlank()) {
            emptyMap()
        } else {
            try {
                GsonUtils.gson.fromJson(lastJson, object : TypeToken<Map<String, Int>>() {}.type)
            } catch (e: Exception) {
                emptyMap()
            }
        }

        // Calendar.getInstance with a locale still uses the device's default time zone, so day
        // boundaries follow local device time.
        val calendar = Calendar.getInstance(Locale.JAPAN)
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

        // 检查当前key的当日数据
        val currentYearVal = current["year"] ?: -1
        // Missing fields default to -1 so they can never equal a real year or day.
        val currentDayVal = current["day_of_year"] ?: -1
        val currentCount = current["count"] ?: 0

        val newCurrent: Map<String, Int>
        val newLast: Map<String, Int>

        // Example: stored day 120 with count 3 and today is day 121, so current becomes day 121
        // with count 1 and last becomes day 120 with count 3. An empty store instead writes last
        // as year -1, day -1, count 0.
        if (currentYearVal == currentYear && currentDayVal == currentDayOfYear) {
            // 当日数据，累加计数
            newCurrent = mapOf("year" to currentYear, "day_of_year" to currentDayOfYear, "count" to currentCount + 1)
            // Repeats on the same day leave the last_ value untouched.
            newLast = last
        } else {
            // 当日数据不存在，当日记录1条
            newCurrent = mapOf("year" to currentYear, "day_of_year" to currentDayOfYear, "count" to 1)
            // 之前记录的那一天的信息记录到last_xxx
            newLast = mapOf("year" to currentYearVal, "day_of_year" to currentDayVal, "count" to currentCount)
        }

        // 使用JSON字符串写入
        val currentJsonStr = GsonUtils.gson.toJson(newCurrent)
        val lastJsonStr = GsonUtils.gson.toJson(newLast)
        
        // Both values are written in one edit, so current and last_ are applied together.
        getPrefs().edit {
            putString(key, currentJsonStr)
            putString(lastKey, lastJsonStr)
        }
    }

    /**
     * 触发条件1：打开app时调用
     * 记录打开行为后尝试发送通知
     */
    fun onOpenApp() {
        val tag = Logger2.tag("LocalNotification")
        DebugLog.logEvent(tag, "onOpenApp")
        recordOpenApp()
        sendPokeNotification()
    }

    /**
     * 触发条件2：录唱完成时调用
     * 记录录唱完成行为后尝试发送通知
     */
    fun onCompleteSing() {
        val tag = Logger2.tag("LocalNotification")
        DebugLog.logEvent(tag, "onCompleteSing")
        recordCompleteSing()
        sendPokeNotification()
    }

    /**
     * 发送拍拍信息通知：满足 canShowNotification 且配置了 open_url 与 content 时展示，并标记本次会话已发送
     */
    private fun sendPokeNotification() {
        // Once a message is inserted, sentThisSession turns true, so later calls in this process
        // stop at the first check of canShowNotification.
        if (canShowNotification()) {
            val pokeConfig = ClientConfigManager.xConfig.pokeMessageConfig ?: return
            val openUrl = pokeConfig.openUrl ?: return
            val content = pokeConfig.content ?: return
            // A blank string also stops here, not only a missing field.
            if (openUrl.isNullOrBlank() || content.isNullOrBlank()) {
                return
            }
            showNotification(content, openUrl)
            // The flag is set but no timestamp is stored here; the step interval only moves
            // forward when markNotificationShown is called.
            sentThisSession = true
        }
    }

    /**
     * 展示通知：插入本地类型的应用内通知消息
     */
    private fun showNotification(contentString: String,openUrl:String?) {
        InnerNotificationManager.insertInnerData(contentString, openUrl, InnerNotificationManager.PushType.LOCAL)
    }

    /**
     * 是否可以发送通知
     * 需本次会话未发送过通知、满足阶梯间隔 message_step_hour、满足「对象用户」、并且符合触发检查条件
     */
    private fun canShowNotification(): Boolean {
        // 本次进程会话内只发一次
        if (sentThisSession) {
            return false
        }

        // 先判断：距上次通知时间是否满足 message_step_hour（默认72）小时间隔
        if (!isStepHourElapsed()) {
            return false
        }

        // 满足对象用户：当前用户是否符合 target_user（老用户/无唱/无MV播放）
        if (!matchesTargetUser()) {
            return false
        }

        // 满足触发检查条件：当前是否符合 chance_type
        return passesChanceCheck()
    }

    /**
     * A missing config falls back to the old-user target through loadTargetUser; any unknown
     * target_user value blocks the message.
     */
    private fun matchesTargetUser(): Boolean {
        return when (loadTargetUser()) {
            TARGET_OLD_USER -> isOldUser()
            TARGET_NO_SING -> isNoSingDue()
            TARGET_NO_PLAY_MV -> isNoPlayMvDue()
            else -> false
        }
    }

    /**
     * A missing config falls back to mode 1; any unknown chance_type value blocks the message.
     */
    private fun passesChanceCheck(): Boolean {
        return when (loadChanceType()) {
            CHANCE_OPEN_10_MODE -> isOpenCountMet()
            CHANCE_OPEN_5_LOGIN_MODE -> isOpenCountAtLeastWithCompletion()
            else -> false
        }
    }

    /**
     * 检查距上次时间是否满足 message_step_hour 阶梯间隔
     */
    private fun isStepHourElapsed(): Boolean {
        // With no stored timestamp, lastTime is -1, so the difference is the whole current epoch
        // time and the check passes. With the default 72 hours the bound is 72 × 3,600,000 =
        // 259,200,000 ms, and the elapsed time must be strictly greater.
        val lastTime = getPrefs().getLong(KEY_LAST_SHOW_NOTIFICATION, -1L)
        val stepHour = ClientConfigManager.xConfig.pokeMessageConfig?.messageStepHour ?: 72
        return systemNowMillis() - lastTime > stepHour * 60 * 60 * 1000L
    }

    /**
     * 当天打开app次数恰好等于 open_count
     */
    private fun isOpenCountMet(): Boolean {
        val triggerOpenAppCount = ClientConfigManager.xConfig.pokeMessageConfig?.openCount ?: 2
        // This is an exact match: with the default of 2, only the second recorded open of a day
        // can trigger, because onOpenApp counts the open before this check runs; the third open no
        // longer matches.
        return getTodayOpenAppCount() == triggerOpenAppCount
    }

    /**
     * 当天打开app次数达到 open_count，且当天至少完成一次录唱
     */
    private fun isOpenCountAtLeastWithCompletion(): Boolean {
        val triggerOpenAppCount = ClientConfigManager.xConfig.pokeMessageConfig?.openCount ?: 2
        val todayCount = getTodayOpenAppCount()
        val todayCompleteSingCount = getTodayCompleteSingCount()
        // Here the count is a lower bound, so every later open that day also passes once at least
        // one sing has been completed today.
        return todayCount >= triggerOpenAppCount && todayCompleteSingCount > 0
    }

    /**
     * 获取当天打开app次数
     */
    private fun getTodayOpenAppCount(): Int {
        return getTodayCount(KEY_OPEN_APP)
    }

    /**
     * 获取当天录唱完成次数
     */
    private fun getTodayCompleteSingCount(): Int {
        return getTodayCount(KEY_COMPLETE_SING)
    }

    /**
     * 获取当天指定key的count值
     * @param key 行为key
     * @return 当天count值，如果不存在则返回0
     */
    private fun getTodayCount(key: String): Int {
        if (key !in listOf("open_app", "complete_sing", "play_mv")) {
            return 0
        }

        // loadCounts may write a default entry dated to the first-install day with count 0; that
        // entry reads as 0 here unless the install happened today.
        val counts = loadCounts(key)
        val calendar = Calendar.getInstance(Locale.JAPAN)
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

        // Missing fields default to 0, which never matches a real year, so the result is 0.
        val year = counts["year"] ?: 0
        val dayOfYear = counts["day_of_year"] ?: 0
        val count = counts["count"] ?: 0

        return if (currentYear == year && currentDayOfYear == dayOfYear) {
            count
        } else {
            0
        }
    }

    /**
     * 老用户：与当前日期相差 >= old_user_days，isNewUser=false；相差 < old_user_days，isNewUser=true
     */
    private fun isOldUser(): Boolean {
        val triggerOldUserDays = ClientConfigManager.xConfig.pokeMessageConfig?.oldUserDays ?: 2
        // appNowMillis returns the first-install time, so daysDiff is the number of calendar days
        // from install to today.
        val firstInstallTime = appNowMillis()

        val firstInstallCalendar = Calendar.getInstance(Locale.JAPAN)
        firstInstallCalendar.timeInMillis = firstInstallTime
        val firstInstallYear = firstInstallCalendar.get(Calendar.YEAR)
        val firstInstallDayOfYear = firstInstallCalendar.get(Calendar.DAY_OF_YEAR)

        val currentCalendar = Calendar.getInstance(Locale.JAPAN)

        val currentYear = currentCalendar.get(Calendar.YEAR)
        val currentDayOfYear = currentCalendar.get(Calendar.DAY_OF_YEAR)
        // 首次安装到当前的日期之差
        val daysDiff = daysBetween(firstInstallYear, firstInstallDayOfYear, currentYear, currentDayOfYear)

        // Example: installed on day 100, today is day 102 of the same year, and the default is 2,
        // so daysDiff is 2, which is not below 2, and the user counts as old.
        val isNewUser = daysDiff < triggerOldUserDays
        // 老用户
        return !isNewUser
    }

    private fun loadChanceType(): Int {
        return ClientConfigManager.xConfig.pokeMessageConfig?.chanceType ?: CHANCE_OPEN_10_MODE
    }

    private fun loadTargetUser(): Int {
        return ClientConfigManager.xConfig.pokeMessageConfig?.targetUser ?: TARGET_OLD_USER
    }

    /**
     * 无唱：日期差 >= no_sing_days 时 oldNosing=true
     */
    private fun isNoSingDue(): Boolean {
        // The complete_sing record holds the latest day with a completed sing. If none was ever
        // stored, loadCounts seeds it with the install day, so the gap is then counted from
        // install.
        val triggerNoSingDays = ClientConfigManager.xConfig.pokeMessageConfig?.oldNosingDays ?: 2

        val currentCounts = loadCounts(KEY_COMPLETE_SING)
        // 读取 last_complete_sing（缺失时会写入默认数据）
        val lastCounts = loadCounts(KEY_LAST_COMPLETE_SING)
        val completeYear = currentCounts["year"] ?: 0
        val completeDayOfYear = currentCounts["day_of_year"] ?: 0

        val calendar = Calendar.getInstance(Locale.JAPAN)
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

        val daysDiff = daysBetween(completeYear, completeDayOfYear, currentYear, currentDayOfYear)
        // Example: last sing on day 50, today is day 53, default 2, so 3 >= 2 gives true.
        return daysDiff >= triggerNoSingDays
    }

    /**
     * 无MV播放：日期差 >= no_play_mv_days，noPlayMv=true
     */
    private fun isNoPlayMvDue(): Boolean {
        val triggerNoPlayMvDays = ClientConfigManager.xConfig.pokeMessageConfig?.noPlayMvDays ?: 2

        // Same measure as isNoSingDue but on the play_mv record, so the gap counts days since the
        // latest MV play, or since install if none was stored.
        val currentCounts = loadCounts(KEY_PLAY_MV)
        // 读取 last_complete_sing（缺失时会写入默认数据）
        val lastCounts = loadCounts(KEY_LAST_COMPLETE_SING)
        val playMvYear = currentCounts["year"] ?: 0
        val playMvDayOfYear = currentCounts["day_of_year"] ?: 0

        val calendar = Calendar.getInstance(Locale.JAPAN)
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

        val daysDiff = daysBetween(playMvYear, playMvDayOfYear, currentYear, currentDayOfYear)
        return daysDiff >= triggerNoPlayMvDays
    }

    /**
     * 计算两个日期之间的天数差
     * @param year1 第一个日期的年份
     * @param dayOfYear1 第一个日期的年内天数
     * @param year2 第二个日期的年份
     * @param dayOfYear2 第二个日期的年内天数
     * @return 天数差（year2日期 - year1日期）
     */
    private fun daysBetween(year1: Int, dayOfYear1: Int, year2: Int, dayOfYear2: Int): Int {
        // Example across years: year y day 360 to year y+1 day 3 gives 365 + 3 − 360 = 8.
        return if (year1 == year2) {
            dayOfYear2 - dayOfYear1
        } else {
            // 跨年计算：按每年365天估算
            (year2 - year1) * 365 + dayOfYear2 - dayOfYear1
        }
    }

    /**
     * 加载行为计数数据（按日存储）
     */
    private fun loadCounts(key: String): Map<String, Int> {
        // Reading has a side effect: a missing or unparsable value is replaced in storage by a
        // zero-count map dated to the install day. recordAction then treats that as the stored
        // day, incrementing it if the install was today and otherwise moving it to last_.
        val jsonStr = getPrefs().getString(key, "")

        return if (jsonStr.isNullOrBlank()) {
            // 数据不存在时，初始化默认数据并存储
            val defaultCounts = createDefaultCounts()
            // 存储默认数据
            val defaultJsonStr = GsonUtils.gson.toJson(defaultCounts)
            getPrefs().edit {
                putString(key, defaultJsonStr)
            }
            defaultCounts
        } else {
            try {
                // 使用TypeToken指定泛型，确保类型安全
                val type = object : TypeToken<Map<String, Int>>() {}.type
                GsonUtils.gson.fromJson(jsonStr, type)
            } catch (e: Exception) {
                // JSON解析失败时，重置为默认数据并存储
                val defaultCounts = createDefaultCounts()
                val defaultJsonStr = GsonUtils.gson.toJson(defaultCounts)
                getPrefs().edit {
                    putString(key, defaultJsonStr)
                }
                defaultCounts
            }
        }
    }

    /**
     * 创建默认的计数数据
     */
    private fun createDefaultCounts(): Map<String, Int> {
        // The date comes from the first-install time, not from the current clock.
        val nowMillis = appNowMillis()
        val calendar = Calendar.getInstance(Locale.JAPAN)
        calendar.timeInMillis = nowMillis
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        return mapOf("year" to currentYear, "day_of_year" to currentDayOfYear, "count" to 0)
    }

    /**
     * 首次安装时间（毫秒）
     */
    private fun appNowMillis(): Long {
        return AppResourceCache.firstInstallTime
    }

    /**
     * 系统当前时间（毫秒）
     */
    private fun systemNowMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 标记通知已展示，记录本次展示时间
     */
    fun markNotificationShown() {
        // Callers must call this after a message is shown for isStepHourElapsed to space messages
        // out; no other method in this object writes this key.
        getPrefs().edit {
            putLong(KEY_LAST_SHOW_NOTIFICATION, systemNowMillis())
        }
    }

    private fun getPrefs(): SharedPreferences {
        return StoragePrefs.getUserActionPrefs()
    }

    /**
     * These values must stay identical to the literal strings that recordAction and getTodayCount
     * check against directly.
     */
    private const val KEY_OPEN_APP = "open_app"
    private const val KEY_COMPLETE_SING = "complete_sing"
    private const val KEY_LAST_COMPLETE_SING = "last_complete_sing"
    private const val KEY_PLAY_MV = "play_mv"
    private const val KEY_LAST_SHOW_NOTIFICATION = "last_show_notifi"

    /** chance_type：1-当天打开次数等于 open_count；2-当天打开次数达到 open_count 且有录唱完成 */
    private const val CHANCE_OPEN_10_MODE = 1
    /**
     * Values come from chance_type in the poke message config; 1 is also the fallback when the
     * config or the field is missing.
     */
    private const val CHANCE_OPEN_5_LOGIN_MODE = 2
    /** target_user：1-老用户；2-无唱；3-无MV播放 */
    private const val TARGET_OLD_USER = 1
    /**
     * Values come from target_user in the poke message config; 1 is the fallback when the config
     * or the field is missing.
     */
    private const val TARGET_NO_SING = 2
    private const val TARGET_NO_PLAY_MV = 3
}

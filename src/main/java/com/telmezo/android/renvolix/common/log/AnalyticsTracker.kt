package com.telmezo.android.renvolix.common.log

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.basic.utils.TimeUtils
import app.executor.ServiceExecutors
import java.util.Calendar
import java.util.Date

object AnalyticsTracker {
    private data class LaunchInfo(
        @SerializedName("last_one_launch")
        var lastOneLaunch: Long = 0L,
        @SerializedName("last_two_launch")
        var lastTwoLaunch: Long = 0L
    ) {
        override fun toString(): String {
            return "LaunchInfo(lastOneLaunchTime=$lastOneLaunch, lastTwoLaunchTime=$lastTwoLaunch)"
        }
    }

    private val prefs by lazy {
        StoragePrefs.getEvaluateEventPrefs()
    }

    private var installTimeCache: Long? = null

    private val installTime: Long
        get() {
            try {
                if (installTimeCache == null) {
                    val pkgInfo = AppResourceCache.getPackageInfo()
                    // -1 is cached when package info is null, so the lookup runs only once. Both
                    // -1 and the 0 returned on exception make the one-day checks below fail.
                    installTimeCache = pkgInfo?.firstInstallTime ?: -1L
                }
                return installTimeCache ?: 0L
            } catch (e: Exception) {
                return 0L
            }
        }

    @Volatile
    private var scheduled = false

    private fun trackLaunch() {
        val isRecordThreeLaunch = prefs.getBoolean("3_launch_a_week", false)
        val isRecordTwoLaunch = prefs.getBoolean("2_launch_a_week", false)
        val isRecordSecondDay = prefs.getBoolean("second_day_retention", false)
        // The early return skips reading and rewriting launch_info once all three flags are set.
        if (isRecordThreeLaunch && isRecordSecondDay && isRecordTwoLaunch) {
            // all launch events have already been sent
            logDebug("has sent all launch event")
            return
        }

        val infoJson = prefs.getString("launch_info", null)
        // If the JSON is missing or unparseable, tracking starts over from an empty LaunchInfo
        // with both timestamps at 0.
        var launchInfo = try {
            val gson = GsonUtils.getInstance()
            gson.fromJson(infoJson, LaunchInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            LaunchInfo()
        } ?: LaunchInfo()

        logDebug("launch info is $launchInfo")

        // On the first recorded launch only the timestamp is stored. For a new install,
        // second_day_retention is marked as sent without being logged, so the next launch will not
        // send it.
        if (launchInfo.lastOneLaunch == 0L) {
            // the first time record
            if (ServerConfig.isNewInstall()) {
                val editor = prefs.edit()
                editor.putBoolean("second_day_retention", true)
                editor.apply()
            }
            val time = System.currentTimeMillis()
            launchInfo.lastOneLaunch = time
        } else {
            if (launchInfo.lastTwoLaunch == 0L && launchInfo.lastOneLaunch != 0L) {
                // already has one recorded, second time
                // record the second day
                if (!isRecordSecondDay) {
                    AppsFlyerLogger.logEventSimple("second_day_retention")
                    val editor = prefs.edit()
                    editor.putBoolean("second_day_retention", true)
                    editor.apply()
                }
                // record two launches in a week
                val oneLaunchTime = launchInfo.lastOneLaunch
                if (!isRecordTwoLaunch) {
                    val d = TimeUtils.differentDays(Date(System.currentTimeMillis()), Date(oneLaunchTime))
                    if (Math.abs(d) <= 7) {
                        AppsFlyerLogger.logEventSimple("2_launch_a_week")
                        val editor = prefs.edit()
                        editor.putBoolean("2_launch_a_week", true)
                        editor.apply()
                    }
                }
                // Shift the window so lastTwoLaunch holds the previous launch and lastOneLaunch
                // holds this one. The third-launch branch below relies on this order.
                launchInfo.lastTwoLaunch = launchInfo.lastOneLaunch
                launchInfo.lastOneLaunch = System.currentTimeMillis()
            } else if (launchInfo.lastOneLaunch != 0L && launchInfo.lastTwoLaunch != 0L) {
                // Once 3_launch_a_week is recorded, the timestamps stop rotating and only the
                // unchanged info is written back.
                if (!isRecordThreeLaunch) {
                    val now = System.currentTimeMillis()
                    // lastTwoLaunch is the launch before the previous one, so three launches fall
                    // within a week when it is at most 7 days from now. For example, launches on
                    // day 0, 3 and 6 give 6 ≤ 7, so the event is logged.
                    val firstTime = launchInfo.lastTwoLaunch
                    if (!isRecordTwoLaunch) {
                        val d = TimeUtils.differentDays(Date(now), Date(firstTime))
                        if (Math.abs(d) <= 7) {
                            AppsFlyerLogger.logEventSimple("2_launch_a_week")
                            val editor = prefs.edit()
                            editor.putBoolean("2_launch_a_week", true)
                            editor.apply()
                        }
                    }
                    val d = TimeUtils.differentDays(Date(now), Date(firstTime))
                    if (Math.abs(d) <= 7) {
                        AppsFlyerLogger.logEventSimple("3_launch_a_week")
                        val editor = prefs.edit()
                        editor.putBoolean("3_launch_a_week", true)
                        editor.apply()
                    } else {
                        logDebug("Launched more than 3 times, but not 3 in a week")
                    }
                    launchInfo.lastTwoLaunch = launchInfo.lastOneLaunch
                    launchInfo.lastOneLaunch = now
                }
            }
        }

        try {
            val gson = GsonUtils.getInstance()
            val infoStr = gson.toJson(launchInfo)
            val editor = prefs.edit()
            editor.putString("launch_info", infoStr)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // region producer

    fun trackRecharge(consumable: Consumable?) {
        // A null consumable sends nothing. Null id or currency fields are sent as empty strings.
        if (consumable == null) {
            return
        }
        val params = HashMap<String, String>()
        params["af_revenue"] = "${consumable.discountPrice}"
        params["af_content_id"] = consumable.productId ?: ""
        params["af_currency"] = consumable.currencyCode ?: ""
        params["af_content_type"] = "${consumable.type}"
        AppsFlyerLogger.logEventWithExtra("recharge_gold", null, params)
    }

    // 发送一个web端购买
    fun trackWebPurchase(
        price: String,
        id: String,
        currencyCode: String
    ) {
        val params = HashMap<String, String>()
        params["af_revenue"] = price
        params["af_content_id"] = id
        params["af_currency"] = currencyCode
        AppsFlyerLogger.logEventWithExtra(
            "af_purchase_web",
            null,
            params,
            isAfSuppored = false
        )
    }

    // 发送dm
    fun trackSendDm() {
        EventTracker.logEvent(1, "send_dm", 1, "send_dm")
    }

    // 送出免费礼物
    fun trackFreeGifts() {
        AppsFlyerLogger.logEventSimple("give_free_gifts")
    }

    // 在ktv 房间唱歌
    fun trackSingKtvRoom() {
        AppsFlyerLogger.logEventSimple("sing_ktv_room")
    }

    // 唱歌
    fun trackSing() {
        val user = AccountManager.currentUser
        // When a user is signed in, the key is prefixed with their uid, so it is counted per
        // account.
        EventTracker.logEvent(1, if (user != null) "${user.uid}sing_1_times" else "sing_1_times", 1, "sing_1_times")
        EventTracker.logEvent(1, "af_sing_2_times", 2, "af_sing_2_times")
        FirebaseLogger.reportSing2Times()
    }

    // 单次使用超过5分钟，或当天累计使用达到30分钟时上报
    fun trackUsageDuration(durationSeconds: Float) {
        if (durationSeconds > 60f * 5f) {
            EventTracker.logEvent(1, "stay_5_min", 1, "stay_5_min")
        }

        var day = prefs.getInt("use_30_min_aday_day_of_year", -1)
        var aDayDuration = prefs.getFloat("use_30_min_aday_duration", 0f)
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        val currentDay = now.get(Calendar.DAY_OF_YEAR)
        // The day is matched by DAY_OF_YEAR alone. When the sum reaches 1800 s the total is not
        // written back, so the stored value stays below the threshold. For example, 1500 + 400 =
        // 1900 sends the event.
        if (day == currentDay) {
            aDayDuration += durationSeconds
            if (aDayDuration >= 60f * 30f) {
                EventTracker.logEvent(1, "use_30_min_aday", 1, "use_30_min_aday")
            } else {
                val editor = prefs.edit()
                editor.putFloat("use_30_min_aday_duration", aDayDuration)
                editor.apply()
            }
        } else {
            // On a new day the total restarts from this session's duration.
            val editor = prefs.edit()
            editor.putInt("use_30_min_aday_day_of_year", currentDay)
            editor.putFloat("use_30_min_aday_duration", durationSeconds)
            editor.apply()
        }
    }

    // create a ktv room
    fun trackBuildKtvRoom() {
        AppsFlyerLogger.logEventSimple("build_ktv_room")
    }

    fun scheduleLaunchEvents() {
        // trackLaunch is scheduled at most once per process and runs on componentExecutor.
        if (!scheduled) {
            scheduled = true
            ServiceExecutors.componentExecutor.execute {
                trackLaunch()
            }
        }
    }

    // 点击2 个tag
    fun trackClickTag() {
        EventTracker.logEvent(1, "click_2_tag", 2, "click_2_tag")
    }

    // 点击分享图标
    fun trackClickShare() {
        EventTracker.logEventSimple(1, "click_share_platform", "click_share_platform")
    }

    // comment
    fun trackComment() {
        val user = AccountManager.currentUser
        EventTracker.logEvent(1, if (user != null) "${user.uid}comment_1_times" else "comment_1_times", 1, "comment_1_times")
    }

    // 在ktv房间评论
    fun trackCommentKtvRoom() {
        AppsFlyerLogger.logEventSimple("comment_ktv_room")
    }

    // 在评论者间聊天
    fun trackCommentorChat() {
        EventTracker.logEvent(1, "af_Commentorchat_1", 1, "af_Commentorchat_1")
    }

    // 赠送了钻石礼物
    fun trackDiamondKtvRoom() {
        AppsFlyerLogger.logEventSimple("diamond_ktv_room")
    }

    // 进入ktv房间
    fun trackEnterKtvRoom() {
        AppsFlyerLogger.logEventSimple("enter_ktv_room")
    }

    // 粉丝数大于 24
    fun trackFollowers(uid: String, fans: Int) {
        if (fans > 24) {
            // The set read from SharedPreferences is copied rather than edited in place, and the
            // copy is stored. Each uid is reported only once.
            val newUidSet = prefs.getStringSet("followers_25", HashSet())
            if (newUidSet != null && !newUidSet.contains(uid)) {
                val tmp = HashSet<String>()
                tmp.addAll(newUidSet)
                tmp.add(uid)
                AppsFlyerLogger.logEventSimple("followers_25")
                val editor = prefs.edit()
                editor.putStringSet("followers_25", tmp)
                editor.apply()
            }
        }
    }

    // 第一次打开app点击了播放
    fun trackFirstOpenListen() {
        // The event is sent only within 24 hours of first install. The flag is written before
        // logging, so the event is sent at most once.
        if (System.currentTimeMillis() - this.installTime <= 1000L * 60 * 60 * 24) {
            if (!prefs.getBoolean("firstopen_listen", false)) {
                val editor = prefs.edit()
                editor.putBoolean("firstopen_listen", true)
                editor.apply()
                AppsFlyerLogger.logEventSimple("firstopen_listen")
            }
        }
    }

    // 第一次打开app进行了搜索
    fun trackFirstOpenSearch() {
        if (System.currentTimeMillis() - this.installTime <= 1000L * 60 * 60 * 24) {
            if (!prefs.getBoolean("firstopen_search", false)) {
                val editor = prefs.edit()
                editor.putBoolean("firstopen_search", true)
                editor.apply()
                AppsFlyerLogger.logEventSimple("firstopen_search")
            }
        }
    }

    // 第一次打开app点击了唱
    fun trackFirstOpenSing() {
        if (System.currentTimeMillis() - this.installTime <= 1000L * 60 * 60 * 24) {
            if (!prefs.getBoolean("firstopen_sing", false)) {
                val editor = prefs.edit()
                editor.putBoolean("firstopen_sing", true)
                editor.apply()
                AppsFlyerLogger.logEventSimple("firstopen_sing")
            }
        }
    }

    // 成功关注一个人
    fun trackFollowed() {
        EventTracker.logEventSimple(1, "followed_user", "followed_user")
        EventTracker.logEventSimple(1, "af_Follow_1", "af_Follow_1")
        FirebaseLogger.reportFollow()
    }

    // ktv 赠送礼物
    fun trackGiftKtvRoom() {
        AppsFlyerLogger.logEventSimple("gift_ktv_room")
    }

    // 成为了member
    fun trackMember() {
        if (AccountManager.isMember) {
            if (!prefs.getBoolean("member", false)) {
                val editor = prefs.edit()
                editor.putBoolean("member", true)
                editor.apply()
                AppsFlyerLogger.logEventSimple("member")
            }
        }
    }

    // 播放了 MV
    fun trackPlayedMv() {
        EventTracker.logEvent(1, "played_5_mv", 5, "played_5_mv")
        EventTracker.logEvent(1, "played_2_mv", 2, "played_2_mv")
        EventTracker.logEvent(1, "af_browse_10mv", 10, "af_browse_10mv")
    }

    // 发布了一个mv
    fun trackMvPublished() {
        EventTracker.logEventSimple(1, "mv_published", "mv_published")
        EventTracker.logEvent(1, "af_publish_2", 2, "af_publish_2")
    }

    // ktv 房间停留超过 30 秒， 超过 45s，超过 60s， 超过75s
    fun trackRoomStay(duration: Long) {
        // The stay time is summed across all calls and never reset. Each call logs every threshold
        // the running total has reached, e.g. 20 + 15 = 35 reaches only 30.
        val tmp = prefs.getLong("evaluate_room_stay_duration", 0L) + duration
        if (tmp >= 75L) {
            EventTracker.logEvent(1, "af_stayKTV_75s", 1, "af_stayKTV_75s")
        }
        if (tmp >= 60L) {
            EventTracker.logEvent(1, "af_stayKTV_1min", 1, "af_stayKTV_1min")
        }
        if (tmp >= 45L) {
            EventTracker.logEvent(1, "af_stayKTV_45s", 1, "af_stayKTV_45s")
        }
        if (tmp >= 30L) {
            EventTracker.logEvent(1, "af_stayKTV_30s", 1, "af_stayKTV_30s")
        }
        val editor = prefs.edit()
        editor.putLong("evaluate_room_stay_duration", tmp)
        editor.apply()
    }

    fun trackSearch() {
        val user = AccountManager.currentUser
        EventTracker.logEvent(1, if (user != null) "${user.uid}search_2_times" else "search_2_times", 2, "search_2_times")
    }

    fun trackSubscribe(product: BillingProduct?, paymentState: Int?) {
        if (product == null) {
            return
        }
        val params = HashMap<String, String>()
        params["af_revenue"] = "${product.discountPrice}"
        params["af_content_id"] = product.id ?: ""
        params["af_currency"] = product.currencyCode ?: ""
        params["af_content_type"] = "${product.duration}"
        // This sends "true" or "false" depending on whether product.state is 2.
        params["on_trial"] = "${product.state == 2}"
        AppsFlyerLogger.logEventWithExtra("af_subscribe", null, params)

        // 处理 subscribe trial
        if (paymentState == 2) {
            // A copy is used so that replacing af_revenue with standardPrice leaves the params
            // already sent untouched.
            AppsFlyerLogger.logEventWithExtra("af_subscribe_trial", null, params)
            val jpParams = HashMap<String, String>()
            jpParams.putAll(params)
            jpParams["af_revenue"] = "${product.standardPrice}"
            AppsFlyerLogger.logEventWithExtra("af_subscribe_trial_JPY300", null, jpParams)
        }
    }

    // endregion
}

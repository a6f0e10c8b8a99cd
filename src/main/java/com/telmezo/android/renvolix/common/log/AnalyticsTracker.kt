/*
 * Collects the app's analytics events in one singleton. The track methods turn user actions into
 * milestone events for AppsFlyerLogger, EventTracker and FirebaseLogger, and several of them use
 * the evaluate-event preferences to remember which once-only events have already been sent. The
 * many logX, recordEvent and alias overloads all end in recordEvent. It drops empty event names
 * and passes the rest to dispatchEvent. There a coroutine adds shared params (root node, start
 * tag, session, path, theme) and queues a LogEvent on LogReportManager, while a second coroutine
 * counts selected event/label pairs toward EventTracker ids. sendLog instead tries to upload one
 * event at once, queuing it on failure and saving failed push arrival reports so that
 * resendFailedEvents can queue them again. init should run first: it plants the Logger2 tree,
 * loads the test-log settings and routes BasicLibAppLog callbacks into this tracker.
 */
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
import android.text.TextUtils
import androidx.core.util.Pools
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.LogReportData
import com.telmezo.android.renvolix.data.bean.TestLogEvent
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toJsonString
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.basic.utils.BasicLibAppLog
import com.telmezo.basic.utils.DLog
import com.telmezo.basic.utils.IAppLog
import io.reactivex.schedulers.Schedulers
import logging.Logger2
import pagepath.PathTracker
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * As a Kotlin object, every field below is one process-wide value shared by every caller and
 * thread. The coroutines and executors started here read rootNode, session and the test-log switch
 * without locks.
 */
object AnalyticsTracker {

    /** AnalyticsTracker itself, for the callers that write AnalyticsTracker.instance.x(...). */
    val instance: AnalyticsTracker
        /**
         * Without this JvmName the property getter would compile to getInstance(), the same JVM
         * signature as the function below, and the two would clash; Kotlin callers can reach the
         * object either way.
         */
        @JvmName("instanceProperty") get() = this

    fun getInstance(): AnalyticsTracker = this

    /**
     * The two latest recorded launch times in epoch milliseconds, stored as JSON under
     * launch_info. lastOneLaunch is the newest and lastTwoLaunch the one before it, and 0 means
     * that slot is still empty. The SerializedName keys fix the JSON field names, so renaming the
     * properties still reads stored data.
     */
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

    /**
     * Opened lazily on first use, so touching the object does not read preferences until a
     * tracking method needs them.
     */
    private val prefs by lazy {
        StoragePrefs.getEvaluateEventPrefs()
    }

    /**
     * Stays null until a lookup succeeds; -1 records that package info was absent, so later reads
     * do not look it up again.
     */
    private var installTimeCache: Long? = null

    private val installTime: Long
        get() {
            // Returns the first install time in milliseconds, or 0 when the lookup throws; the
            // cache then stays null and the next read retries. With -1 or 0, the test now -
            // installTime <= 86,400,000 in the trackFirstOpen methods fails for any real clock, so
            // those events are not sent.
            try {
                if (installTimeCache == null) {
                    val pkgInfo = AppResourceCache.getPackageInfo()
                    installTimeCache = pkgInfo?.firstInstallTime ?: -1L
                }
                return installTimeCache ?: 0L
            } catch (e: Exception) {
                return 0L
            }
        }

    @Volatile
    private var scheduled = false

    /**
     * Works as a small state machine over LaunchInfo. On the first recorded launch it stores the
     * time. On the second it sends second_day_retention if not flagged, plus 2_launch_a_week if
     * the launch is within 7 days of the first. Later launches compare now with lastTwoLaunch, the
     * launch before the previous one. Example: launches on days 0, 2 and 5 give d = 2 at the
     * second (2_launch_a_week) and d = 5 against day 0 at the third (3_launch_a_week). Each sent
     * event sets its flag so it is not sent again.
     */
    private fun trackLaunch() {
        val isRecordThreeLaunch = prefs.getBoolean("3_launch_a_week", false)
        val isRecordTwoLaunch = prefs.getBoolean("2_launch_a_week", false)
        val isRecordSecondDay = prefs.getBoolean("second_day_retention", false)
        // Returns before parsing or writing anything once all three flags are set, so later
        // launches cost only three preference reads.
        if (isRecordThreeLaunch && isRecordSecondDay && isRecordTwoLaunch) {
            // all launch events have already been sent
            logDebug("has sent all launch event")
            return
        }

        val infoJson = prefs.getString("launch_info", null)
        // A parse exception and a null result both fall back to an empty LaunchInfo, so a missing
        // or unreadable entry is handled as a first launch.
        var launchInfo = try {
            val gson = GsonUtils.getInstance()
            gson.fromJson(infoJson, LaunchInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            LaunchInfo()
        } ?: LaunchInfo()

        logDebug("launch info is $launchInfo")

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
                    // Math.abs makes the 7-day test independent of which argument differentDays
                    // subtracts from which.
                    val d = TimeUtils.differentDays(Date(System.currentTimeMillis()), Date(oneLaunchTime))
                    if (Math.abs(d) <= 7) {
                        AppsFlyerLogger.logEventSimple("2_launch_a_week")
                        val editor = prefs.edit()
                        editor.putBoolean("2_launch_a_week", true)
                        editor.apply()
                    }
                }
                // Slides the window: the previous newest launch moves to the older slot and now
                // becomes the newest, so the next launch takes the third-launch branch.
                launchInfo.lastTwoLaunch = launchInfo.lastOneLaunch
                launchInfo.lastOneLaunch = System.currentTimeMillis()
            } else if (launchInfo.lastOneLaunch != 0L && launchInfo.lastTwoLaunch != 0L) {
                // Once 3_launch_a_week is flagged this branch changes nothing, and the stored
                // times stop moving. Until then the window slides on every launch even when the
                // 7-day test fails, so a later run of three launches within a week still
                // qualifies.
                if (!isRecordThreeLaunch) {
                    val now = System.currentTimeMillis()
                    val firstTime = launchInfo.lastTwoLaunch
                    // Retries 2_launch_a_week when it was not sent at the second launch, using the
                    // same older launch as the three-launch test below.
                    if (!isRecordTwoLaunch) {
                        val d = TimeUtils.differentDays(Date(now), Date(firstTime))
                        if (Math.abs(d) <= 7) {
                            AppsFlyerLogger.logEventSimple("2_launch_a_week")
                            val editor = prefs.edit()
                            editor.putBoolean("2_launch_a_week", true)
                            editor.apply()
                        }
                    }
                    // lastTwoLaunch, lastOneLaunch and now are three launches in time order, so
                    // the oldest being within 7 days of now covers all three.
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

        // Writes LaunchInfo back on every run that gets past the early return, including runs that
        // changed nothing; a serialization failure only prints the stack trace.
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
        // A null consumable sends nothing. Revenue is discountPrice as text, a null product id or
        // currency code is sent as an empty string, and type goes into af_content_type.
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
        // Sends the same revenue keys as trackRecharge, built from caller-supplied strings, and
        // passes sendToFirebase = false to AppsFlyerLogger.
        val params = HashMap<String, String>()
        params["af_revenue"] = price
        params["af_content_id"] = id
        params["af_currency"] = currencyCode
        AppsFlyerLogger.logEventWithExtra(
            "af_purchase_web",
            null,
            params,
            sendToFirebase = false
        )
    }

    // 发送dm
    fun trackSendDm() {
        // In this file the third argument of EventTracker.logEvent matches the number in the event
        // name: 2 for af_sing_2_times, 5 for played_5_mv, 10 for af_browse_10mv.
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
        // When a user is signed in, the first name carries the uid as a prefix, so uid 42 gives
        // 42sing_1_times while the last argument stays sing_1_times; signed-out calls share the
        // unprefixed name.
        EventTracker.logEvent(1, if (user != null) "${user.uid}sing_1_times" else "sing_1_times", 1, "sing_1_times")
        EventTracker.logEvent(1, "af_sing_2_times", 2, "af_sing_2_times")
        FirebaseLogger.reportSing2Times()
    }

    // 单次使用超过5分钟，或当天累计使用达到30分钟时上报
    fun trackUsageDuration(durationSeconds: Float) {
        // Durations are in seconds: 60 × 5 = 300, so only a session longer than 300 s sends
        // stay_5_min, independently of the daily total below.
        if (durationSeconds > 60f * 5f) {
            EventTracker.logEvent(1, "stay_5_min", 1, "stay_5_min")
        }

        // Keeps a per-day running total as a day-of-year number and a float sum of seconds.
        // Example: stored day 100 with 1700 s, then a 200 s session on day 100, gives 1900 ≥ 1800
        // and sends use_30_min_aday. The total is saved only while it stays below 1800.
        var day = prefs.getInt("use_30_min_aday_day_of_year", -1)
        var aDayDuration = prefs.getFloat("use_30_min_aday_duration", 0f)
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        val currentDay = now.get(Calendar.DAY_OF_YEAR)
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
            // On a different day the total restarts at this session's duration, and that first
            // value is stored without being compared with 1800.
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

    /**
     * Runs trackLaunch on ServiceExecutors.componentExecutor, so its preference reads and JSON
     * work stay off the calling thread; the flag stops later calls in the same process from
     * scheduling it again.
     */
    fun scheduleLaunchEvents() {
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
        // Only counts above 24, that is 25 or more, qualify. The uids already reported are kept
        // under followers_25, so each uid sends the event once. The set is copied into a new
        // HashSet before adding, which leaves the set returned by getStringSet unchanged.
        if (fans > 24) {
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
        // 1000 × 60 × 60 × 24 = 86,400,000 ms, so this fires only within a day of first install,
        // and the stored flag stops it after the first time. The flag is saved before the event is
        // sent. The two methods below follow the same pattern with their own keys.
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
        // Sends member once, kept by the member flag, and only while AccountManager reports a
        // membership; a call made while not a member leaves the flag unset for a later call.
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
        // Each MV play feeds three EventTracker counters at once, with third arguments 5, 2 and
        // 10.
        EventTracker.logEvent(1, "played_5_mv", 5, "played_5_mv")
        EventTracker.logEvent(1, "played_2_mv", 2, "played_2_mv")
        EventTracker.logEvent(1, "af_browse_10mv", 10, "af_browse_10mv")
    }

    // Visited a song detail page (counted like the MV plays; the event name is a placeholder).
    fun trackSongDetail() {
        EventTracker.logEvent(1, "song_detail_visit", 1, "song_detail_visit")
    }

    // 发布了一个mv
    fun trackMvPublished() {
        EventTracker.logEventSimple(1, "mv_published", "mv_published")
        EventTracker.logEvent(1, "af_publish_2", 2, "af_publish_2")
    }

    // ktv 房间停留超过 30 秒， 超过 45s，超过 60s， 超过75s
    fun trackRoomStay(duration: Long) {
        // The stored total grows with every call and is never reset here, so 30, 45, 60 and 75
        // apply to all stays combined. Example: stored 40 plus a 10 s stay gives 50, which sends
        // af_stayKTV_45s and af_stayKTV_30s. Each later call again sends every event whose value
        // the total has passed.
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
        // A null product sends nothing. on_trial is true when product.state is 2; separately, a
        // paymentState of 2 adds the two trial events.
        if (product == null) {
            return
        }
        val params = HashMap<String, String>()
        params["af_revenue"] = "${product.discountPrice}"
        params["af_content_id"] = product.id ?: ""
        params["af_currency"] = product.currencyCode ?: ""
        params["af_content_type"] = "${product.duration}"
        params["on_trial"] = "${product.state == 2}"
        AppsFlyerLogger.logEventWithExtra("af_subscribe", null, params)

        // 处理 subscribe trial
        if (paymentState == 2) {
            AppsFlyerLogger.logEventWithExtra("af_subscribe_trial", null, params)
            // The last trial event works on a copy with af_revenue replaced by standardPrice, so
            // the shared params map keeps discountPrice for the first two events.
            val jpParams = HashMap<String, String>()
            jpParams.putAll(params)
            jpParams["af_revenue"] = "${product.standardPrice}"
            AppsFlyerLogger.logEventWithExtra("af_subscribe_trial_JPY300", null, jpParams)
        }
    }

    // endregion

    private val appStartTagLazy = lazy { System.currentTimeMillis().toString() }
    /**
     * Fixed at its first read to the millisecond time of that read, as text, and the same for the
     * rest of the process, so all events of one run share it.
     */
    val appStartTag: String
        get() = appStartTagLazy.value
    /**
     * The JvmName moves the generated setter off setSession, which setSession(HashMap) below also
     * compiles to; without it the two would clash. buildParams adds the map to each event when it
     * is not null.
     */
    @set:JvmName("setSessionProperty")
    var session: HashMap<String, String>? = null
    /**
     * Holds up to 32 HashMaps that dispatchEvent reuses for its copies of caller extras;
     * SynchronizedPool allows acquire and release from different threads.
     */
    private val extraPool = Pools.SynchronizedPool<HashMap<String, String>>(32)
    /**
     * Loaded from preferences only by init in debug builds; otherwise it stays false until
     * setTestLogConfig or setSendLog changes it.
     */
    private var sendTestLog = false
    /**
     * Target url of uploadTestLog; init loads it from send_test_log_url in debug builds.
     */
    var testLogUrl = ""
    /**
     * Same JvmName reason as session: the setter would clash with setRootNode below.
     */
    @set:JvmName("setRootNodeProperty")
    var rootNode: String = ""
    /**
     * Debug builds plant Logger2's debug tree and load the test-log switch and url; release builds
     * plant FirebaseCrashlyticsTree. Each IAppLog overload forwards its arguments unchanged to the
     * tracker method of the same shape, so BasicLibAppLog events join the normal queue. The last
     * line sends applog_init_finish through that same path.
     */
    fun init() {
        if (App.isDebug()) {
            Logger2.plant(Logger2.DebugTree())
            testLogUrl = StoragePrefs.getDefaultPrefs()
                .getString("send_test_log_url", "") ?: ""
            sendTestLog = StoragePrefs.getDefaultPrefs()
                .getBoolean("send_test_log", false)
        } else {
            Logger2.plant(FirebaseCrashlyticsTree())
        }
        BasicLibAppLog.init(object: IAppLog {
            override fun onEvent(event: String) {
                logEventOnly(event)
            }

            override fun onEvent(event: String, label: String) {
                logLabelEvent(event, label)
            }

            override fun onEvent(event: String, label: String, value: String) {
                logValueEvent(event, label, value)
            }

            override fun onEvent(
                event: String,
                label: String,
                extra: HashMap<String, String>?
            ) {
                logEvent(event, label, extra)
            }

            override fun onEvent(
                event: String,
                label: String?,
                value: String?,
                extra: HashMap<String, String>?
            ) {
                recordEvent(event, label, value, extra)
            }
        })
        // The stored diagnotor_log string, possibly empty, is handed to DLog.
        DLog.init(StoragePrefs.getDefaultPrefs().getString("diagnotor_log", ""))
        logLabelEvent("app_buginfo", "applog_init_finish")
    }

    /**
     * Each check runs only if the previous one passed: device_id, then anonymous_uid, then
     * anonymous_session_id must be non-blank, and the result is true only when all three are. It
     * also sends a diagnostic event through logEvent, which queues it and does not go back into
     * sendLog.
     */
    private fun checkUdidUid(): Boolean {
        val str = StoragePrefs.getAppConfigPrefs().getString("device_id", "") ?: ""
        val deviceId = str.isNotBlank()
        val uid = if (deviceId) {
            val str = StoragePrefs.getAppConfigPrefs()
                .getString("anonymous_uid", null) ?: ""
            str.isNotBlank()
        } else {
            false
        }
        val session = if (uid) {
            StoragePrefs.getAppConfigPrefs()
                .getString("anonymous_session_id", null)
                ?.isNotBlank() ?: false
        } else {
            false
        }
        // udid_local_valid carries the three-step result; uid_local_valid is true when both
        // poke_session_id_cache and poke_uid_cache are non-blank.
        logEvent(
            "app_buginfo", "check_udid_uid", hashMapOf(
                Pair("has_udid", (ServerConfig.udid.isNotBlank()).toString()),
                Pair(
                    "has_uid",
                    AccountManager.isLoggedIn().toString()
                ),
                Pair("udid_local_valid", session.toString()),
                Pair(
                    "uid_local_valid",
                    (((StoragePrefs.getAppConfigPrefs().getString(
                        "poke_session_id_cache",
                        null
                    ) ?: "").isNotBlank()) && (((StoragePrefs.getAppConfigPrefs()
                        .getString("poke_uid_cache", null)) ?: "")
                        .isNotBlank())).toString()
                ),
                Pair(
                    "uid_from_migration",
                    AccountManager.isSessionMigrationRunning().toString()
                )
            )
        )
        return session
    }

    /**
     * Extras are serialized to a JSON string (a null map stays null), the current
     * AccountManager.uid is attached, and stampEvent adds the time and id last.
     */
    private fun buildLogEvent(
        eventId: String,
        label: String?,
        value: String?,
        extra: HashMap<String, Any>?
    ): LogEvent {
        var logEvent = LogEvent()
        logEvent.event = eventId
        logEvent.label = label
        logEvent.value = value
        logEvent.extra = extra?.let { it.toJsonString() }
        logEvent.uid = AccountManager.uid
        logEvent = stampEvent(logEvent)
        return logEvent
    }

    /**
     * Caller extras go in first, so a caller key named root_node, app_start_tag, path, version,
     * app_theme or theme_follow_system, or session when one is set, is overwritten by the value
     * set here. is_ac appears, as 0, only when the app is not active.
     */
    private fun buildParams(extra: HashMap<String, String>?): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        extra?.let {
            params.putAll(it)
        }
        params["root_node"] = (rootNode)
        params["app_start_tag"] = (appStartTag)
        session?.let {
            // The session map itself is stored, not a string form of it.
            params["session"] = (it)
        }
        params["path"] = (PathTracker.getPath())
        params["version"] = ("1324")
        if (!App.isAppActive()) {
            params["is_ac"] = ("0")
        }
        params["app_theme"] = (ThemeManager.getCurrentThemeName())
        params["theme_follow_system"] = (ThemeManager.getFollowSystemValue())
        return params
    }

    private fun stampEvent(event: LogEvent): LogEvent {
        event.timestamp = System.currentTimeMillis()
        // A random UUID with its dashes removed, 32 hex characters, identifies each event.
        event.logId = UUID.randomUUID().toString().trim().replace("-", "")
        return event
    }

    private fun invokeErrorHandler(handler: (Throwable) -> Unit, t: Throwable) {
        handler.invoke(t)
    }

    private fun invokeFailureHandler(handler: (Throwable) -> Unit, e: Throwable) {
        handler.invoke(e)
    }

    private fun logSendSuccess(it: Any) {
        logWarn("send immediately success")
    }

    // Keeps failed push arrival reports so that resendFailedEvents() can queue them again
    private fun saveFailedPushEvent(it: LogEvent, errMsg: String?) {
        // Saves only push/arrival events in the main process. The saved entry is a new, freshly
        // stamped event labelled arrival_report_fail, with the error text as value and the
        // original extras and uid. Any exception while reading or writing the list is caught and
        // dropped, so this does not throw to its callers.
        if (it.event == "push" && it.label == "arrival" && App.isMainProcess()) {
            try {
                var oldList = StoragePrefs.getDefaultPrefs()
                    .getString("default_send_push_arrival_immediately_fail", "[]") ?: "[]"
                // Stops appending once the stored JSON is longer than 4096 characters, so repeated
                // failures add no more entries past that size.
                if (oldList.length > 4096) return
                val gson = GsonUtils.getInstance().gson
                val type = object: TypeToken<ArrayList<LogEvent>>() {}.type
                val pushArrivalFailList: ArrayList<LogEvent> = gson.fromJson(oldList, type)
                pushArrivalFailList.add(
                    stampEvent(
                        LogEvent(
                            event = "push",
                            label = "arrival_report_fail",
                            value = errMsg,
                            extra = it.extra,
                            uid = it.uid
                        )
                    )
                )
                oldList = gson.toJson(pushArrivalFailList)
                StoragePrefs.getDefaultPrefs().edit().apply {
                    putString(
                        "default_send_push_arrival_immediately_fail",
                        oldList
                    )
                }.apply()
            } catch (e: Exception) {
            }
        }
    }

    private fun logReportResult(it: Any) {
        logDebug(it.toString())
    }

    private fun dispatchEvent(
        event: String,
        label: String?,
        value: String?,
        extra: HashMap<String, String>?
    ) {
        // Pooled copy of the extras, handed to the coroutine and released after use
        val preParams = extraPool.acquire() ?: hashMapOf()
        // Maps go back to the pool without being cleared (see release below), so an acquired map
        // may still hold a previous event's extras.
        if (preParams.isNotEmpty()) {
            preParams.clear()
        }
        // Copying here, before launching, means a caller that changes or reuses its map after
        // recordEvent returns does not alter this event.
        extra?.let { preParams.putAll(it) }
        launchCoroutine {
            val params = buildParams(preParams)
            // Release must come after buildParams, which copies the entries into a new map.
            // Released earlier, another dispatch could acquire and clear this map while it is
            // still being read.
            extraPool.release(preParams)
            val logEvent = buildLogEvent(event, label, value, params)
            LogReportManager.addEvent(logEvent)
            if (App.isDebug()) {
                logWarn("%s", logEvent.toString())
            }
            // The test upload is sent in addition to queuing, and only when isTestLogEnabled
            // passes.
            if (isTestLogEnabled()) {
                uploadTestLog(logEvent)
            }
        }
        // Each case counts toward an id with trackCounted, using a per-source key id_event_label
        // and the number given as third argument. Its callback calls EventTracker.track for that
        // id, and isTracked skips counting once the id is tracked. Keys differ per event, so one
        // id counted from live_room and ktv_room keeps separate counts (25 and 50 for
        // room_preview).
        launchCoroutine {
            when (event) {
                "user" -> {
                    // This coroutine reads the caller's original extra, not the pooled copy. A
                    // missing or non-numeric gift_id becomes Long.MAX_VALUE, so a gift label
                    // counts only with a numeric id below 5000: 120 counts, abc does not.
                    val id = (extra?.get("gift_id"))?.toLongOrNull() ?: Long.MAX_VALUE
                    if (label == "gift_panel:show" || (label == "gift" && (id) < 5000) || label == "follow") {
                        val posIdAnalytics =
                            "Poke_Purchase_27"
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                1
                            )
                            {
                                EventTracker.track(posIdAnalytics)
                            }
                        }
                    }
                }

                "live_room" -> {
                    val posIdAnalytics =
                        "Poke_Subscription_43"
                    val posIdAdmob =
                        "Poke_IAP_35"
                    if (label == "room_preview") {
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                25
                            ) {
                                EventTracker.track(posIdAnalytics)
                            }
                        }
                        if (!EventTracker.isTracked(posIdAdmob)) {
                            EventTracker.trackCounted(
                                posIdAdmob,
                                "${posIdAdmob}_${event}_${label}",
                                50
                            ) {
                                EventTracker.track(posIdAdmob)
                            }
                        }
                    }
                }

                "ktv_room" -> {
                    val posIdPurchase =
                        "Poke_Purchase_27"
                    if (label == "room_enter") {
                        if (!EventTracker.isTracked(posIdPurchase)) {
                            EventTracker.trackCounted(
                                posIdPurchase,
                                "${posIdPurchase}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdPurchase) }
                        }
                    }
                    val posIdAnalytics =
                        "Poke_Subscription_43"
                    val posIdAdmob =
                        "Poke_IAP_35"
                    if (label == "room_preview") {
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                50
                            ) { EventTracker.track(posIdAnalytics) }
                        }
                        if (!EventTracker.isTracked(posIdAdmob)) {
                            EventTracker.trackCounted(
                                posIdAdmob,
                                "${posIdAdmob}_${event}_${label}",
                                50
                            ) { EventTracker.track(posIdAdmob) }
                        }
                    }
                }

                "sing" -> {
                    if (label == "upload") {
                        val posIdAnalytics =
                            "Poke_Subscription_43"
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAnalytics) }
                        }
                        val posIdAdmob =
                            "Poke_IAP_35"
                        if (!EventTracker.isTracked(posIdAdmob)) {
                            EventTracker.trackCounted(
                                posIdAdmob,
                                "${posIdAdmob}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAdmob) }
                        }
                    }
                }

                "umeng_vip" -> {
                    if (label == "enter_vip_center") {
                        val posIdAnalytics =
                            "Poke_Subscription_43"
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAnalytics) }
                        }
                        val posIdAdmob =
                            "Poke_IAP_35"
                        if (!EventTracker.isTracked(posIdAdmob)) {
                            EventTracker.trackCounted(
                                posIdAdmob,
                                "${posIdAdmob}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAdmob) }
                        }
                    }
                }

                "profile" -> {
                    if (label == "recharge_enter") {
                        val posIdAnalytics =
                            "Poke_Purchase_27"
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAnalytics) }
                        }
                        val posIdAdmob =
                            "Poke_IAP_35"
                        if (!EventTracker.isTracked(posIdAdmob)) {
                            EventTracker.trackCounted(
                                posIdAdmob,
                                "${posIdAdmob}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAdmob) }
                        }
                    }
                }
            }
        }
    }

    /**
     * These overloads differ only in which of label, value and extra they leave null; all end in
     * recordEvent.
     */
    fun logEventOnly(event: String) {
        recordEvent(event, null, null, null)
    }

    fun logLabelEvent(event: String, label: String) {
        recordEvent(event, label, null, null)
    }

    fun logValueEvent(event: String, label: String, value: String) {
        recordEvent(event, label, value, null)
    }

    /** logValueEvent under the name the upload code uses for key values. */
    fun logKey(event: String, label: String, value: String) = logValueEvent(event, label, value)

    fun info(event: String, label: String, value: String) = logValueEvent(event, label, value)

    fun logDevEvent(
        event: String,
        label: String?,
        value: String?,
        extra: HashMap<String, String>?
    ) {
        // Prefixes the event name with dev_, so play becomes dev_play; the three wrappers below
        // reach it with their missing fields set to null.
        recordEvent("dev_$event", label, value, extra)
    }

    fun logDevEventExtra(event: String, label: String, extra: HashMap<String, String>?) {
        logDevEvent(event, label, null, extra)
    }

    fun logEventLabel(event: String, label: String) {
        logDevEvent(event, label, null, null)
    }

    fun logEventValue(event: String, label: String, value: String) {
        logDevEvent(event, label, value, null)
    }

    fun logEventWithLabelAndParams(event: String, label: String, value: String?, extra: HashMap<String, String>?) =
        recordEvent(event, label, value, extra)

    fun logEventWithLabelAndParams(event: String, label: String, extra: HashMap<String, String>?) =
        recordEvent(event, label, null, extra)

    fun recordEvent(event: String, label: String?, value: String?, extra: HashMap<String, String>?) {
        // The only filter before dispatch: an empty event name is dropped, while a blank one such
        // as a single space still goes through.
        if (TextUtils.isEmpty(event)) return
        dispatchEvent(event, label, value, extra)
    }

    /**
     * True only in the main process after HttpManager is initialized, and then only if the switch
     * is on.
     */
    fun isTestLogEnabled(): Boolean {
        if (App.isMainProcess()) {
            if (HttpManager.isInitialized()) {
                return sendTestLog
            }
        }
        return false
    }

    /**
     * Saves both settings to preferences in two separate edits. Only the switch changes in memory;
     * testLogUrl keeps its value until setTestServerUrl is called, or the next init in a debug
     * build reads send_test_log_url.
     */
    fun setTestLogConfig(isSend: Boolean, url: String) {
        sendTestLog = isSend
        StoragePrefs.getDefaultPrefs()
            .edit().apply { putBoolean("send_test_log", isSend) }.apply()
        StoragePrefs.getDefaultPrefs()
            .edit().apply { putString("send_test_log_url", url) }.apply()
    }

    /** The debug panel's statistics-test switch: whether events also go to the test server. */
    fun isSendLog(): Boolean = sendTestLog

    /** The debug panel's form of setTestLogConfig (false, "" turns test sending off). */
    fun setSendLog(enabled: Boolean, url: String) = setTestLogConfig(enabled, url)

    /** The test server that uploadTestLog sends to (scanned from a QR code in the debug panel). */
    fun setTestServerUrl(url: String) {
        // Changes only the in-memory url; nothing is written to preferences.
        testLogUrl = url
    }

    fun getTestServerUrl(): String = testLogUrl

    /**
     * Posts one event to testLogUrl on the io scheduler. A result goes through logReportResult to
     * the debug log, and an error goes to Logger2.logErrorStackTrace, so failures do not reach the
     * caller.
     */
    fun uploadTestLog(newEvent: LogEvent) {
        val observable = HttpManager.logApi
            .reportTestLog(testLogUrl, TestLogEvent(newEvent))
            .subscribeOn(Schedulers.io())
            .unwrapData()
        observable.subscribe({ logReportResult(it) }, { invokeErrorHandler({ Logger2.logErrorStackTrace(it) }, it) })
    }

    @JvmStatic
    fun logEvent(logObj: String, logType: String, extra: HashMap<String, String>?) {
        recordEvent(logObj, logType, null, extra)
    }

    fun logEventWithExtra(event: String, extra: HashMap<String, String>?) {
        recordEvent(event, null, null, extra)
    }

    /** An event with label, value and extras (logEventWithLabelAndParams under this name). */
    fun logEvent(event: String, label: String, value: String?, extra: HashMap<String, String>?) =
        recordEvent(event, label, value, extra)

    /**
     * Tries to upload one event at once instead of queuing it. When udid is blank it first asks
     * ServerConfig for one, and when nobody is logged in it migrates the session; then it checks
     * udid again. If udid is still blank, the event is queued and recorded as failed with a
     * message naming the null udid and checkUdidUid's result. An upload error, or any exception
     * thrown here, also queues the event and saves push arrival failures.
     */
    fun sendLog(
        event: String,
        label: String? = null,
        value: String? = null,
        extra: HashMap<String, String>? = null
    ) {
        val newEvent = buildLogEvent(event, label, value, buildParams(extra))
        // The test copy goes out before any other check, even if the real upload later fails.
        if (isTestLogEnabled()) {
            uploadTestLog(newEvent)
        }
        val report = LogReportData(
            AppConfig.extraParams,
            arrayListOf(newEvent)
        )
        logWarn("%s", newEvent.toString())
        try {
            if (ServerConfig.udid.isBlank()) {
                val serverConfig = ServerConfig.getInstance(App.getContext())
                serverConfig.requestUdid()
            }
            if (!AccountManager.isLoggedIn()) {
                AccountManager.migrateSessionMap()
            }
            val accountStateValid = checkUdidUid()
            if (ServerConfig.udid.isNotBlank()) {
                val observable = HttpManager.logApi
                    .reportLog(report)
                    .unwrapData()
                observable.subscribe(
                    { logSendSuccess(it) },
                    {
                        invokeFailureHandler(
                            {
                                LogReportManager.addEvent(newEvent)
                                saveFailedPushEvent(newEvent, it.message)
                            },
                            it
                        )
                    }
                )
            } else {
                LogReportManager.addEvent(newEvent)
                saveFailedPushEvent(newEvent, "add queue:udid=null $accountStateValid")
            }
        } catch (e: Exception) {
            // The fallback queuing runs in a coroutine, and the exception itself is not rethrown.
            launchCoroutine {
                LogReportManager.addEvent(newEvent)
                saveFailedPushEvent(newEvent, e.message)
            }
        }
    }

    /**
     * Drains two stored records. Push arrival failures saved by saveFailedPushEvent are queued
     * again and their key removed; then a stored udid-null record becomes one hubble_report event.
     */
    fun resendFailedEvents() {
        val oldList = StoragePrefs.getDefaultPrefs()
            .getString("default_send_push_arrival_immediately_fail", "[]") ?: "[]"
        // The [] default means the key was absent, so nothing is parsed.
        if (oldList != "[]") {
            val gson = GsonUtils.getInstance().gson
            val type = object: TypeToken<ArrayList<LogEvent>>() {}.type
            val pushArrivalFailList: ArrayList<LogEvent> = gson.fromJson(oldList, type)
            pushArrivalFailList.forEach {
                LogReportManager.addEvent(it)
            }
            StoragePrefs.getDefaultPrefs().edit().apply {
                remove("default_send_push_arrival_immediately_fail")
            }.apply()
        }
        val failedEvent = StoragePrefs.getAppConfigPrefs()
            .getString("app_config_last_hubble_report_udid_null", "") ?: ""
        // The key is removed before the event is sent, so each stored record produces one event.
        // The value is split on commas: abc,x gives last_tag abc and udid x. abc alone gives udid
        // null, because getOrNull returns null and toString turns it into that text.
        if (failedEvent.isNotBlank()) {
            StoragePrefs.getAppConfigPrefs().edit().apply {
                remove("app_config_last_hubble_report_udid_null")
            }.apply()
            val split = failedEvent.split(",")
            recordEvent(
                "app_buginfo",
                "hubble_report",
                "udid is null",
                hashMapOf(
                    "last_tag" to split.getOrNull(0).toString(),
                    "udid" to split.getOrNull(1).toString()
                )
            )
        }
    }

    // region the names and map types that callers give the events above

    /** A copy of extra for the event queue; a null value is sent as the text "null". */
    private fun toExtra(extra: Map<String, String?>?): HashMap<String, String>? =
        extra?.let { map -> HashMap<String, String>().also { copy -> map.forEach { (k, v) -> copy[k] = v.toString() } } }

    /**
     * The wrappers in this region accept Map<String, String?> and go through toExtra, so a null
     * value arrives as the text null; they differ only in name and in which fields stay null.
     */
    fun logEvent(event: String, label: String, extra: Map<String, String?>?) {
        recordEvent(event, label, null, toExtra(extra))
    }

    fun logEvent(event: String, label: String) {
        recordEvent(event, label, null, null)
    }

    fun recordEvent(event: String, label: String?, value: String?, extra: Map<String, String?>?) {
        recordEvent(event, label, value, toExtra(extra))
    }

    fun logDevEventExtra(event: String, label: String, extra: Map<String, String?>?) {
        logDevEvent(event, label, null, toExtra(extra))
    }

    fun logUserAction(event: String, label: String, extra: Map<String, String?>? = null) {
        recordEvent(event, label, null, toExtra(extra))
    }

    fun trackEvent(event: String, label: String, extra: Map<String, String?>? = null) {
        recordEvent(event, label, null, toExtra(extra))
    }

    fun logEventWithParams(event: String, label: String, extra: Map<String, String?>?) {
        recordEvent(event, label, null, toExtra(extra))
    }

    fun logParams(event: String, label: String, extra: Map<String, String?>?) {
        recordEvent(event, label, null, toExtra(extra))
    }

    fun log(event: String, label: String, extra: Map<String, String?>? = null) {
        recordEvent(event, label, null, toExtra(extra))
    }

    fun report(event: String, label: String, value: String?) {
        recordEvent(event, label, value, null)
    }

    fun report(event: String, label: String, extra: Map<String, String?>?) {
        recordEvent(event, label, null, toExtra(extra))
    }

    fun logEventWithLabel(event: String, label: String, value: String?) {
        recordEvent(event, label, value, null)
    }

    fun w(event: String, label: String) = logLabelEvent(event, label)

    fun logClick(event: String, label: String) = logLabelEvent(event, label)

    fun logAction(event: String, label: String) = logLabelEvent(event, label)

    fun track(event: String, label: String, extra: Map<String, String?>? = null) {
        recordEvent(event, label, null, toExtra(extra))
    }

    /**
     * Unlike its neighbours, this goes to UmengLogger directly and never enters recordEvent or the
     * queue.
     */
    fun logUmengLabel(event: String, label: String) = UmengLogger.logUmengLabel(event, label)

    fun addEvent(event: String, label: String, extra: Map<String, String?>?) {
        recordEvent(event, label, null, toExtra(extra))
    }

    fun logEvent(event: String, label: String, value: String) {
        recordEvent(event, label, value, null)
    }

    fun log(event: String, label: String, value: String) {
        recordEvent(event, label, value, null)
    }

    fun y(event: String, label: String, value: String?, extra: Map<String, String?>?) {
        recordEvent(event, label, value, toExtra(extra))
    }

    fun trackWithLabel(event: String, label: String, value: String?, extra: Map<String, String?>?) {
        recordEvent(event, label, value, toExtra(extra))
    }

    fun reportEvent(event: String, label: String, value: String? = null, params: Map<String, String?>? = null) {
        recordEvent(event, label, value, toExtra(params))
    }

    fun logMetadata(event: String, label: String, extra: Map<String, String?>?) {
        recordEvent(event, label, null, toExtra(extra))
    }

    fun logSimpleEvent(event: String, label: String) = logLabelEvent(event, label)

    /**
     * Same as trackBuildKtvRoom.
     */
    fun onRoomCreated() = trackBuildKtvRoom()

    /** The app's bus of named events, for the callers that reach it through this tracker. */
    val eventBus: analytics.AnalyticsTracker
        get() = analytics.AnalyticsTracker

    /**
     * Forwards to analytics.AnalyticsTracker, a different object with the same simple name, which
     * is why the full package is written out.
     */
    fun postDelayed(owner: Any?, block: () -> Unit, delayMillis: Long) =
        analytics.AnalyticsTracker.postDelayed(owner, block, delayMillis)

    /**
     * Has the same effect as assigning the public rootNode property; buildParams reads the value
     * for every later event.
     */
    fun setRootNode(node: String) {
        rootNode = node
    }

    fun setSession(session: HashMap<String, String>?) {
        this.session = session
    }

    // endregion
}

/** Records event with label and extra, as AnalyticsTracker.logEvent does. */
fun logEvent(event: String, label: String, extra: Map<String, String?>?) = AnalyticsTracker.logEvent(event, label, extra)

/** Records this text as the event, with label and extra. */
@JvmName("logEventOf")
fun String.logEvent(label: String, extra: Map<String, String?>?) = AnalyticsTracker.logEvent(this, label, extra)

/*
 * Hands out named key-value stores as SharedPreferences; every getter passes a fixed name string
 * to getPrefs(name), which asks KVStoreManager for the store. Two getters with the same string
 * reach the same store, so the name, not the method, decides where data lives. Many members are
 * aliases (functions, @JvmName properties and top-level values) over the same few getters, letting
 * Kotlin and Java callers reach one store under several names. clearAllPrefs wipes a fixed set of
 * these stores, and the top-level applyPut and commitPut wrap editor use.
 */
package com.telmezo.android.renvolix.common.storage

import android.content.SharedPreferences
import com.telmezo.android.renvolix.section.debug.DebugTool

object StoragePrefs {

    /**
     * Only returned by getPrefNames. No getter and not clearAllPrefs reads it, so adding a name
     * here neither opens nor clears a store. Some names used below, such as "session" and
     * "tip_record", are not listed.
     */
    private val prefNames = listOf(
            "debug",
            "default",          // 默认
            "app_config",       // APP 配置
            "user_action",    // 用户行为
            "ads",      // 广告
            "member_state",      // 会员状态
            "new_device",      // 新设备
            "login_history",      // 登录历史
            "apps_monitor",      // 应用监控
            "evaluate_event",      // 评价事件
            "upload_failed",      // 上传失败
            "billing",      // 计费
            "rank",      // 排行
            "login",    // 登录数据
            "album_temp",       // 相册
            "boot_splash",          // 开机屏
            "local_song_record",    // 本地歌曲录唱记录
            "live_room_sing",  // 直播房间内录唱
            "sing_check",      // 录唱校验
            "sing_param",    // 录唱参数
            "create_room_info",  // 创建房间相关信息
            "webview_keychain",  // webview keychain
            "chat_follow_record",    // 聊天界面关注记录
            "chat_relation_record",    // 聊天界面关系记录
    )

    fun getPrefNames(): List<String> = prefNames

    fun getAdsPrefs(): SharedPreferences {
        return getPrefs("ads")
    }

    fun getAlbumTempPrefs(): SharedPreferences {
        return getPrefs("album_temp")
    }

    fun getAppConfigPrefs(): SharedPreferences {
        return getPrefs("app_config")
    }

    // 应用监控
    fun getAppsMonitorLogPrefs(): SharedPreferences {
        // Same "apps_monitor" name as getAppsMonitorPrefs, so both return one store, and clearing
        // either clears both.
        return getPrefs("apps_monitor")
    }

    fun getAvatarUpdateGifPrefs(): SharedPreferences {
        // This "avatar_update_gif" store is not among those clearAllPrefs clears.
        return getPrefs("avatar_update_gif")
    }

    // 计费
    fun getBillingPrefs(): SharedPreferences {
        return getPrefs("billing")
    }

    // 启动屏
    fun getBootSplashPrefs(): SharedPreferences {
        return getPrefs("boot_splash")
    }

    // 聊天界面关注记录
    fun getChatFollowRecordPrefs(): SharedPreferences {
        return getPrefs("chat_follow_record")
    }

    // 聊天界面关系记录
    fun getChatRelationRecordPrefs(): SharedPreferences {
        return getPrefs("chat_relation_record")
    }

    fun getCreateRoomInfoPrefs(): SharedPreferences {
        return getPrefs("create_room_info")
    }

    fun getDebugPrefs(): SharedPreferences {
        return getPrefs("debug")
    }

    /** The preference groups under the names that some callers use. */
    fun getSharedPrefs(): SharedPreferences = getDefaultPrefs()

    /**
     * The "session" store is neither in prefNames nor cleared by clearAllPrefs.
     */
    fun sessionPrefs(): SharedPreferences = getPrefs("session")

    fun memberPrefs(): SharedPreferences = getMemberStatePrefs()

    fun loginHistoryPrefs(): SharedPreferences = getLoginHistoryPrefs()

    fun tipPrefs(): SharedPreferences = getTipRecordPrefs()

    fun getDefaultPrefs(): SharedPreferences {
        return getPrefs("default")
    }

    /**
     * Kotlin allows this property beside defaultPrefs(), but its default JVM getter would be
     * getDefaultPrefs and collide with the function. The same reason gives each xPrefs property
     * below its own JVM name.
     */
    val defaultPrefs: SharedPreferences
        @JvmName("defaultPrefsProperty") get() = getDefaultPrefs()

    fun defaultPrefs(): SharedPreferences = getDefaultPrefs()

    // The default store and named stores under the other names callers use.
    fun getPreferences(): SharedPreferences = getDefaultPrefs()

    /**
     * Any string is passed through unchanged, so a misspelt name reaches a different store from
     * the one intended.
     */
    fun getPreferences(name: String): SharedPreferences = getPrefs(name)

    /**
     * The overload with no argument returns the "default" store; only getPrefs(name) takes a store
     * name.
     */
    fun getPrefs(): SharedPreferences = getDefaultPrefs()

    fun prefs(): SharedPreferences = getDefaultPrefs()

    /**
     * Computed on each read, not held; like every alias here, it returns whatever getDefaultPrefs
     * returns at that moment.
     */
    val shared: SharedPreferences
        get() = getDefaultPrefs()

    /** The live-room user store (limit-gift and first-charge flags). */
    fun userPrefs(): SharedPreferences = getUserLivePrefs()

    // The stores above as properties, for the callers that write StoragePrefs.xPrefs.

    val newDevicePrefs: SharedPreferences
        @JvmName("newDevicePrefsProperty") get() = getNewDevicePrefs()

    val appConfigPrefs: SharedPreferences
        @JvmName("appConfigPrefsProperty") get() = getAppConfigPrefs()

    val tipRecordPrefs: SharedPreferences
        @JvmName("tipRecordPrefsProperty") get() = getTipRecordPrefs()

    val evaluateEventPrefs: SharedPreferences
        @JvmName("evaluateEventPrefsProperty") get() = getEvaluateEventPrefs()

    val singCheckPrefs: SharedPreferences
        @JvmName("singCheckPrefsProperty") get() = getSingCheckPrefs()

    val userLivePrefs: SharedPreferences
        @JvmName("userLivePrefsProperty") get() = getUserLivePrefs()

    val localSongRecordPrefs: SharedPreferences
        @JvmName("localSongRecordPrefsProperty") get() = getLocalSongRecordPrefs()

    val memberStatePrefs: SharedPreferences
        @JvmName("memberStatePrefsProperty") get() = getMemberStatePrefs()

    val loginHistoryPrefs: SharedPreferences
        @JvmName("loginHistoryPrefsProperty") get() = getLoginHistoryPrefs()

    val rankPrefs: SharedPreferences
        @JvmName("rankPrefsProperty") get() = getRankPrefs()

    val billingPrefs: SharedPreferences
        @JvmName("billingPrefsProperty") get() = getBillingPrefs()

    val monitorPrefs: SharedPreferences
        @JvmName("monitorPrefsProperty") get() = getMonitorPrefs()

    val jankReducePrefs: SharedPreferences
        @JvmName("jankReducePrefsProperty") get() = getJankReducePrefs()

    val appsMonitorPrefs: SharedPreferences
        @JvmName("appsMonitorPrefsProperty") get() = getAppsMonitorPrefs()

    val adsPrefs: SharedPreferences
        @JvmName("adsPrefsProperty") get() = getAdsPrefs()

    val userActionPrefs: SharedPreferences
        @JvmName("userActionPrefsProperty") get() = getUserActionPrefs()

    val singPreviewPrefs: SharedPreferences
        @JvmName("singPreviewPrefsProperty") get() = getSingPreviewPrefs()

    val singAvatarPrefs: SharedPreferences
        @JvmName("singAvatarPrefsProperty") get() = getSingAvatarPrefs()

    val createRoomInfoPrefs: SharedPreferences
        @JvmName("createRoomInfoPrefsProperty") get() = getCreateRoomInfoPrefs()

    val albumTempPrefs: SharedPreferences
        @JvmName("albumTempPrefsProperty") get() = getAlbumTempPrefs()

    val liveRoomSingPrefs: SharedPreferences
        @JvmName("liveRoomSingPrefsProperty") get() = getLiveRoomSingPrefs()

    val singParamPrefs: SharedPreferences
        @JvmName("singParamPrefsProperty") get() = getSingParamPrefs()

    val uploadFailedPrefs: SharedPreferences
        @JvmName("uploadFailedPrefsProperty") get() = getUploadFailedPrefs()

    // 评价事件
    fun getEvaluateEventPrefs(): SharedPreferences {
        return getPrefs("evaluate_event")
    }

    fun getHintShowMarkPrefs(): SharedPreferences {
        return getPrefs("hintshow_mark")
    }

    fun getJankReducePrefs(): SharedPreferences {
        return getPrefs("jank_reduce")
    }

    fun getLiveRoomSingPrefs(): SharedPreferences {
        return getPrefs("live_room_sing")
    }

    // 历史录唱
    fun getLocalSongRecordPrefs(): SharedPreferences {
        return getPrefs("local_song_record")
    }

    fun getMonitorPrefs(): SharedPreferences {
        return getPrefs("monitor")
    }

    // 登录历史
    fun getLoginHistoryPrefs(): SharedPreferences {
        return getPrefs("login_history")
    }

    // 登录数据
    fun getLoginPrefs(): SharedPreferences {
        return getPrefs("login")
    }

    fun getMemberStatePrefs(): SharedPreferences {
        return getPrefs("member_state")
    }

    fun getMvGuidePrefs(): SharedPreferences {
        return getPrefs("mv_guide")
    }

    fun getNewDevicePrefs(): SharedPreferences {
        return getPrefs("new_device")
    }

    fun getPendantHttpCachePrefs(): SharedPreferences {
        return getPrefs("pendant_http_cache")
    }

    /**
     * Every named getter in this file ends here, so changing how stores are obtained means
     * changing only this line.
     */
    fun getPrefs(name: String): SharedPreferences {
        return KVStoreManager.getStore(name)
    }

    fun getRankPrefs(): SharedPreferences {
        return getPrefs("rank")
    }

    fun getSingAvatarPrefs(): SharedPreferences {
        return getPrefs("sing_avatar")
    }

    fun getSingBgPrefs(): SharedPreferences {
        return getPrefs("sing_bg")
    }

    fun getSingChallengePrefs(): SharedPreferences {
        return getPrefs("sing_challenge")
    }

    fun getSingCheckPrefs(): SharedPreferences {
        return getPrefs("sing_check")
    }

    fun getSingFirstPerDayPrefs(): SharedPreferences {
        return getPrefs("sing_first_per_day")
    }

    fun getSingParamPrefs(): SharedPreferences {
        return getPrefs("sing_param")
    }

    fun getSingPreviewPrefs(): SharedPreferences {
        // The store name carries a pref_ prefix that the method name lacks; getUserLivePrefs does
        // the same with "pref_user_live".
        return getPrefs("pref_sing_preview")
    }

    fun getAppsMonitorPrefs(): SharedPreferences {
        return getPrefs("apps_monitor")
    }

    fun getTipRecordPrefs(): SharedPreferences {
        return getPrefs("tip_record")
    }

    fun getTodayRecordPrefs(): SharedPreferences {
        // The literal is the store's key. Changing it reaches a different store and leaves the
        // data under the old name unread.
        return getPrefs("20241023_today_record")
    }

    fun getUploadFailedPrefs(): SharedPreferences {
        return getPrefs("upload_failed")
    }

    fun getUserActionPrefs(): SharedPreferences {
        return getPrefs("user_action")
    }

    fun getUserLivePrefs(): SharedPreferences {
        return getPrefs("pref_user_live")
    }

    fun getVipMemberPrefs(): SharedPreferences {
        return getPrefs("vip_member")
    }

    fun getWebviewKeychainPrefs(): SharedPreferences {
        return getPrefs("webview_keychain")
    }

    fun getZegoAvatarPrefs(): SharedPreferences {
        return getPrefs("zego_avatar")
    }

    /**
     * Clears exactly the stores called below, one by one, without consulting prefNames. Stores
     * reached only through other getters, such as sessionPrefs, getAvatarUpdateGifPrefs,
     * getSingFirstPerDayPrefs and getTodayRecordPrefs, keep their data, so a new store must be
     * added here to be wiped.
     */
    fun clearAllPrefs() {
        // Local helper. clear() followed by apply() saves each store in the background without a
        // result, so this method neither waits for nor reports the disk writes.
        fun SharedPreferences.clearAll() {
            edit().clear().apply()
        }
        getAppsMonitorLogPrefs().clearAll()
        getCreateRoomInfoPrefs().clearAll()
        getLoginPrefs().clearAll()
        getWebviewKeychainPrefs().clearAll()
        getChatFollowRecordPrefs().clearAll()
        getChatRelationRecordPrefs().clearAll()

        getDebugPrefs().clearAll()
        getLocalSongRecordPrefs().clearAll()
        getPendantHttpCachePrefs().clearAll()
        getTipRecordPrefs().clearAll()
        getHintShowMarkPrefs().clearAll()
        getVipMemberPrefs().clearAll()
        getMonitorPrefs().clearAll()
        getMvGuidePrefs().clearAll()

        getDefaultPrefs().clearAll()
        getAppConfigPrefs().clearAll()
        getBootSplashPrefs().clearAll()
        getEvaluateEventPrefs().clearAll()
        getUploadFailedPrefs().clearAll()
        getAlbumTempPrefs().clearAll()
        getLoginHistoryPrefs().clearAll()
        getRankPrefs().clearAll()
        getUserActionPrefs().clearAll()
        getAdsPrefs().clearAll()
        getMemberStatePrefs().clearAll()
        getBillingPrefs().clearAll()
        getLiveRoomSingPrefs().clearAll()
        getSingCheckPrefs().clearAll()
        getNewDevicePrefs().clearAll()

        getSingParamPrefs().clearAll()
        getUserLivePrefs().clearAll()

        getSingPreviewPrefs().clearAll()
        getSingBgPrefs().clearAll()
        getSingAvatarPrefs().clearAll()
        getZegoAvatarPrefs().clearAll()
        getJankReducePrefs().clearAll()
        getSingChallengePrefs().clearAll()

        // Runs only after every store above, including "debug", has been cleared.
        DebugTool.Flags.reset()
    }
}

/** The "default" store, as StoragePrefs.getDefaultPrefs() gives it. */
val defaultPrefs: SharedPreferences
    get() = StoragePrefs.getDefaultPrefs()

/** Runs block on an editor of this store and applies the edit in the background. */
fun SharedPreferences.applyPut(block: SharedPreferences.Editor.() -> Unit) {
    // The first apply is Kotlin's scope function, which runs block with the editor as receiver and
    // returns the editor. The second is Editor.apply(), which saves without returning a result.
    // For example, prefs.applyPut { putInt("n", 1); remove("m") } applies both changes in one
    // edit.
    edit().apply(block).apply()
}

/**
 * Shortcut for one boolean: applyPut("k", true) does the same as applyPut { putBoolean("k", true)
 * }.
 */
fun SharedPreferences.applyPut(key: String, value: Boolean) = applyPut { putBoolean(key, value) }

/** Runs block on an editor of this store and commits the edit at once. */
fun SharedPreferences.commitPut(block: SharedPreferences.Editor.() -> Unit): Boolean = edit().apply(block).commit()

/** The stores that some files read under these names. */
val SP_DEFAULT: SharedPreferences
    get() = StoragePrefs.getDefaultPrefs()

/**
 * Top-level values compile into the file's facade class, so Java reads them as static getters such
 * as getSP_APP_CONFIG(). Each read asks StoragePrefs again rather than holding a store.
 */
val SP_APP_CONFIG: SharedPreferences
    get() = StoragePrefs.getAppConfigPrefs()

val SP_NEW_DEVICE: SharedPreferences
    get() = StoragePrefs.getNewDevicePrefs()

/**
 * Top-level twin of StoragePrefs.getPrefs(name); inside the object, the member with the same
 * signature is used instead.
 */
fun getPrefs(name: String): SharedPreferences = StoragePrefs.getPrefs(name)

/**
 * Same store as StoragePrefs.appConfigPrefs and SP_APP_CONFIG.
 */
val appConfigPrefs: SharedPreferences
    get() = StoragePrefs.getAppConfigPrefs()

val tipRecordPrefs: SharedPreferences
    get() = StoragePrefs.getTipRecordPrefs()

/**
 * Top-level twin of StoragePrefs.getUserLivePrefs, so userPrefs(), userLivePrefs and this function
 * all reach "pref_user_live".
 */
fun getUserLivePrefs(): SharedPreferences = StoragePrefs.getUserLivePrefs()

fun getBootSplashPrefs(): SharedPreferences = StoragePrefs.getBootSplashPrefs()

/**
 * The name ends in Pref, singular, but it returns the "avatar_update_gif" store from
 * getAvatarUpdateGifPrefs.
 */
fun getAvatarUpdateGifPref(): SharedPreferences = StoragePrefs.getAvatarUpdateGifPrefs()

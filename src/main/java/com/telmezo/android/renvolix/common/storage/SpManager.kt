/*
 * Hands out SharedPreferences by area. The first group of getters forwards to StoragePrefs' own
 * named getters, and the rest pass a fixed area name to StoragePrefs.getPrefs. Nothing here
 * caches, so each call asks StoragePrefs anew, and whether the same instance comes back is up to
 * StoragePrefs.
 */
package com.telmezo.android.renvolix.common.storage

import android.content.SharedPreferences

/**
 * Preference groups by area, as the debug panel names them. Groups that StoragePrefs holds come
 * from it; the others are stores of their own name.
 */
object SpManager {
    /**
     * Every by-name getter below goes through here, so the string passed is all that tells their
     * stores apart.
     */
    fun getSp(name: String): SharedPreferences = StoragePrefs.getPrefs(name)

    fun defaultSp(): SharedPreferences = StoragePrefs.getDefaultPrefs()
    fun debugSp(): SharedPreferences = StoragePrefs.getDebugPrefs()
    /**
     * deviceSp and configSp both call getAppConfigPrefs, so the device and config areas are not
     * separate here.
     */
    fun deviceSp(): SharedPreferences = StoragePrefs.getAppConfigPrefs()
    fun configSp(): SharedPreferences = StoragePrefs.getAppConfigPrefs()
    fun singSp(): SharedPreferences = StoragePrefs.getSingPreviewPrefs()
    fun singGuideSp(): SharedPreferences = StoragePrefs.getTipRecordPrefs()
    fun liveSp(): SharedPreferences = StoragePrefs.getUserLivePrefs()
    fun loginSp(): SharedPreferences = StoragePrefs.getLoginPrefs()
    fun adSp(): SharedPreferences = StoragePrefs.getAdsPrefs()
    fun billingSp(): SharedPreferences = StoragePrefs.getBillingPrefs()
    fun avatarSp(): SharedPreferences = StoragePrefs.getZegoAvatarPrefs()
    fun userGuideSp(): SharedPreferences = StoragePrefs.getHintShowMarkPrefs()
    fun webSp(): SharedPreferences = StoragePrefs.getWebviewKeychainPrefs()
    fun roomSp(): SharedPreferences = StoragePrefs.getCreateRoomInfoPrefs()
    fun recordSp(): SharedPreferences = StoragePrefs.getLocalSongRecordPrefs()
    /**
     * From here on, the area name is passed as the store name. Changing a literal points the
     * getter at a different name, so values saved under the old name are no longer reached through
     * it.
     */
    fun accountSp(): SharedPreferences = getSp("account")
    fun userSp(): SharedPreferences = getSp("user")
    fun songSp(): SharedPreferences = getSp("song")
    fun videoSp(): SharedPreferences = getSp("video")
    fun feedSp(): SharedPreferences = getSp("feed")
    fun messageSp(): SharedPreferences = getSp("message")
    fun giftSp(): SharedPreferences = getSp("gift")
    fun searchSp(): SharedPreferences = getSp("search")
    fun cacheSp(): SharedPreferences = getSp("cache")
    fun gameSp(): SharedPreferences = getSp("game")
    fun taskSp(): SharedPreferences = getSp("task")
    fun familySp(): SharedPreferences = getSp("family")
    fun notificationSp(): SharedPreferences = getSp("notification")
}

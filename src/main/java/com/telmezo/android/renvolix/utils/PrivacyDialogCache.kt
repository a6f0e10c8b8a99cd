/*
 * Decides whether the privacy visit dialog is due for the current user and records when it was
 * shown. Per-user CacheEntry JSON strings live in one map, which is itself stored as JSON in the
 * default prefs. loadShownCache returns that map when the dialog is due and null when it is not.
 * Callers pass the returned map to showPrivacyDialog, which stamps the current user's entry,
 * writes the map back and shows the dialog.
 */
package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.playback.PrivacyVisitDialogFragment
import logging.Logger2

object PrivacyDialogCache {

    private const val KEY_TRACELESS_ALERT_PERIOD = "traceless_alert_period"
    private const val KEY_HAS_SHOW_PRIVACY_DIALOG = "has_show_privacy_dialog"

    // Stored per user id as JSON
    class CacheEntry {
        var shown: Boolean = false
        /**
         * Epoch milliseconds, compared against the configured period in isShowTimeExpired.
         */
        var showTime: Long = 0L
    }

    // The period is configured in days
    private fun isShowTimeExpired(showTime: Long): Boolean {
        val period = StoragePrefs.getDefaultPrefs().getInt(KEY_TRACELESS_ALERT_PERIOD, 7)
        // The L keeps the multiplication in Long. With the default of 7 days, a showTime of T
        // expires once the current time passes T + 604,800,000 ms.
        return System.currentTimeMillis() > showTime + period * (1000 * 60 * 60 * 24L)
    }

    fun loadShownCache(): Map<String?, String?>? {
        try {
            var hasShownMap = mutableMapOf<String?, String?>()
            var shown = false
            var showTime = 0L
            val hasShownMapType = readMap(KEY_HAS_SHOW_PRIVACY_DIALOG)
            // With no stored map, or no entry for the current user, shown stays false and the map,
            // possibly empty, is returned, so the dialog is due.
            if (hasShownMapType != null) {
                @Suppress("UNCHECKED_CAST")
                hasShownMap = hasShownMapType as MutableMap<String?, String?>
                if (hasShownMap.containsKey(AccountManager.currentUser?.uid)) {
                    val cacheEntry = GsonManager.gson().fromJson(
                        hasShownMap[AccountManager.currentUser?.uid],
                        CacheEntry::class.java
                    )
                    showTime = cacheEntry.showTime
                    shown = cacheEntry.shown
                }
            }
            // Only an entry that was shown and is still inside the period yields null.
            return when {
                !shown -> {
                    hasShownMap
                }
                isShowTimeExpired(showTime) -> {
                    hasShownMap
                }
                else -> {
                    null
                }
            }
        } catch (th: Throwable) {
            // Any failure, such as an entry that is not valid CacheEntry JSON, is logged and
            // yields null, so the dialog is not shown.
            Logger2.d(th)
        }
        return null
    }

    fun readMap(key: String): Map<*, *>? {
        val mapValue: String? = StoragePrefs.getDefaultPrefs().getString(key, "")
        return try {
            GsonManager.gson().fromJson(mapValue, Map::class.java)
        } catch (th: Throwable) {
            null
        }
    }


    fun writeMap(key: String, map: Map<String?, String?>) {
        val mapStr = GsonManager.gson().toJson(map)
        StoragePrefs.getDefaultPrefs().edit().run {
            putString(key, mapStr)
        }
    }

    fun showPrivacyDialog(
        activity: KaraBaseActivity,
        cacheMap: MutableMap<String?, String?>,
        dismissListener: PrivacyVisitDialogFragment.DismissListener
    ) {
        val user = AccountManager.currentUser

        // Without a current user nothing is recorded, yet the dialog is still shown.
        if (user != null) {
            val cacheEntry = CacheEntry()
            cacheEntry.shown = true
            cacheEntry.showTime = System.currentTimeMillis()
            cacheMap[user.uid] = GsonManager.gson().toJson(cacheEntry)
            writeMap(KEY_HAS_SHOW_PRIVACY_DIALOG, cacheMap)
        }

        val dialogFragment = PrivacyVisitDialogFragment()
        dialogFragment.setOnDismissClickListener(dismissListener)
        dialogFragment.showDialog(activity)
    }
}

/*
 * Caches, for each other user's uid, the first conversation id recorded with them, in a
 * ConcurrentHashMap backed by a preferences store. On init, if the migration marker is set, every
 * preference key except the marker is read back as a uid with its cid. Otherwise a legacy JSON
 * blob is parsed, the marker is set, the blob key is removed, and all entries are written back as
 * separate keys. putCid and collectFromMessages only add uids not yet present, and recordChanges
 * then schedules a write of the whole map after 30 seconds or more than ten pending changes, but
 * only after migration.
 */
package com.telmezo.android.renvolix.common.conversation

import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.utils.GsonUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap

object UidCidMapManager {
    /**
     * Entries are never replaced, because both add paths skip uids already present; only clearing
     * removes a mapping.
     */
    private val uidToCidMap = ConcurrentHashMap<String, String>()
    private var lastFlushTime = 0L
    private var pendingCount = 0

    @Volatile
    private var migrated = false

    private fun prefs() = StoragePrefs.getPrefs("uid_cid_map_manager")

    private fun loadAsync() {
        ServiceExecutors.cachedExecutor.execute { loadOrMigrate() }
    }

    private fun loadOrMigrate() {
        if (migrated) {
            // After migration every uid is stored as its own key
            val mmkv = prefs() as? MMKV
            mmkv?.allKeys()?.forEach { uid ->
                if (uid == MIGRATE_MARK_KEY) {
                    return@forEach
                }
                val cid = prefs().getString(uid, null)
                if (!cid.isNullOrBlank()) {
                    uidToCidMap[uid] = cid
                }
            }
            AppLog.logValueEvent(
                "app_buginfo", "uid_cid_read_size",
                uidToCidMap.size.toString()
            )

        } else {
            val json = prefs().getString(MAP_KEY, "")
            if (json.isNullOrEmpty()) {
                prefs().edit().apply {
                    migrated = true
                    putBoolean(MIGRATE_MARK_KEY, true)
                    AppLog.logValueEvent(
                        "app_buginfo", "uid_cid_migrate_success", "map_empty"
                    )
                }
                return
            }
            // If the blob fails to parse, the map stays as it was, while the marker is still set
            // and the blob key removed below.
            try {
                val fromJson = GsonUtils.getInstance().fromJson<Map<String, String>>(
                    json,
                    UidCidMapType().type
                )
                uidToCidMap.putAll(fromJson)
            } catch (ignore: Exception) {

            }
            prefs().edit().apply {
                migrated = true
                putBoolean(MIGRATE_MARK_KEY, true)
                remove(MAP_KEY)

            }
            AppLog.logValueEvent(
                "app_buginfo", "uid_cid_migrate_success",
                uidToCidMap.size.toString()
            )
            // Writes each loaded entry under its own key, so the next init reads them back through
            // the migrated branch.
            saveAsync()
        }
    }

    private fun clearMap() {
        uidToCidMap.clear()
        // The marker is read before the store is wiped and written back afterwards, so the next
        // load uses the per-key branch and finds no entries.
        migrated = prefs().getBoolean(MIGRATE_MARK_KEY, false)
        prefs().edit().apply {
            clear()
            putBoolean(MIGRATE_MARK_KEY, migrated)
        }
    }

    fun clearAsync() {
        ServiceExecutors.cachedExecutor.execute {
            clearMap()
        }
    }

    private fun saveAsync() {
        ServiceExecutors.cachedExecutor.execute {
            saveToPrefs()
        }
    }

    private fun saveToPrefs() {
        // Copying first gives the loop a fixed snapshot while other threads keep adding to the
        // live map.
        val copiedMap = HashMap<String, String>().apply {
            putAll(uidToCidMap)
        }
        prefs().edit().apply {
            // Only puts keys, so a key already in the store stays there even if it is missing from
            // the map.
            copiedMap.keys.forEach { k ->
                putString(k, copiedMap[k])
            }
        }
        AppLog.logValueEvent(
            "app_buginfo", "uid_cid_save_record_to_sp",
            uidToCidMap.size.toString()
        )
    }

    private fun shouldFlush(): Boolean =
        (System.currentTimeMillis() - lastFlushTime > MAX_PENDING_MILLS || pendingCount > MAX_PENDING_COUNT) && migrated

    private fun recordChanges(count: Int) {
        if (count == 0) {
            return
        }
        if (count > 1) {
            //多次修改，先累加一次变更
            pendingCount += (count - 1)
        }
        if (shouldFlush()) {
            lastFlushTime = System.currentTimeMillis()
            pendingCount = 0
            saveAsync()
        } else {
            pendingCount++
        }
    }

    fun getCid(uid: String?): String? {
        return if (uid == null) null else uidToCidMap[uid]
    }

    fun init() {
        migrated = prefs().getBoolean(MIGRATE_MARK_KEY, false)
        loadAsync()
    }

    /**
     * Rejects blank values, the current user's own uid, and any uid that already has a cid, so the
     * first cid recorded wins.
     */
    fun putCid(uid: String?, cid: String?) {
        if (uid.isNullOrBlank() ||
            cid.isNullOrBlank() ||
            uid == AccountManager.currentUser?.uid ||
            uidToCidMap.containsKey(uid)
        ) {
            return
        }
        uidToCidMap[uid] = cid
        recordChanges(1)
    }

    fun collectFromMessages(msgs: List<Any>?) {
        if (msgs.isNullOrEmpty()) {
            return
        }

        // Without a signed-in user, no mapping is collected.
        val currentUserUid = AccountManager.currentUser?.uid ?: return
        var count = 0
        msgs.forEach {
            when (it) {
                is ConversationMsg -> {
                    val fromUid = it.fromUid
                    val cid = it.cid
                    // A message supplies a mapping only when it was sent by someone other than the
                    // current user; the mapping is keyed by the sender's uid.
                    if ((!fromUid.isNullOrBlank() && !cid.isNullOrBlank()) && fromUid != currentUserUid) {
                        if (!uidToCidMap.containsKey(fromUid)) {
                            count++
                            uidToCidMap[fromUid] = cid
                        }
                    }
                }

                is ConversationItem -> {
                    // Each non-blank participant other than the current user maps to this
                    // conversation's cid; e.g. uids [me, a, b] with cid c add a→c and b→c if they
                    // are absent.
                    it.uids?.forEach { uid ->
                        val cid = it.cid
                        if (uid.isBlank() || cid.isNullOrBlank()) {
                            return@forEach
                        }
                        if (uid != currentUserUid) {
                            if (!uidToCidMap.containsKey(uid)) {
                                count++
                                uidToCidMap[uid] = cid
                            }
                        }
                    }
                }
            }
        }
        recordChanges(count)
    }


    /**
     * 30 seconds in milliseconds, ten times the SimpleUserMapManager interval.
     */
    private const val MAX_PENDING_MILLS = 30 * 1000
    private const val MAX_PENDING_COUNT = 10
    private const val MIGRATE_MARK_KEY = "migrate_mark"
    private const val MAP_KEY = "map_json"
}

/*
 * Keeps an in-memory uid-to-SimpleUser cache. At init it loads either from a JSON blob in
 * preferences, followed by a one-time copy into the database, or from the database once a
 * migration marker is set. Writes land in the map at once. recordChanges counts them and, once
 * migrated, snapshots the map and upserts each entry into the database when more than three
 * seconds have passed or more than ten changes are pending. Loading, clearing and database writes
 * run on ServiceExecutors.cachedExecutor, while lastFlushTime and pendingCount are plain fields
 * updated on the caller's thread.
 */
package com.telmezo.android.renvolix.common.conversation

import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.utils.GsonUtils
import java.util.concurrent.ConcurrentHashMap

object SimpleUserMapManager {
    /**
     * Keyed by uid; putUser and updateFromConversations only store users that have both a usable
     * avatar URL and a screen name.
     */
    private val uidToSimpleUser = ConcurrentHashMap<String, SimpleUser>()
    /**
     * Starts at 0, so once migrated the first recorded change flushes at once because the elapsed
     * time is far above the limit.
     */
    private var lastFlushTime = 0L
    /**
     * Changes counted since the last flush; reset to 0 each time a database write is scheduled.
     */
    private var pendingCount = 0

    /**
     * Set by init and by migrateToDb and read from executor threads; while it is false,
     * recordChanges never flushes to the database.
     */
    @Volatile
    private var migrated = false

    private fun prefs() = StoragePrefs.getPrefs("uid_simpleuser_map_manager")

    /**
     * Loading is asynchronous, so getUser can return null for a known uid until the background
     * load finishes.
     */
    fun init() {
        migrated = prefs().getBoolean(MIGRATE_MARK_KEY, false)
        if (!migrated) {
            loadFromPrefsAsync()
        } else {
            loadFromDbAsync()
        }
    }

    private fun loadFromDbAsync() {
        ServiceExecutors.cachedExecutor.execute {
            loadFromDb()
        }
    }

    private fun loadFromDb() {
        // getAll may return null, in which case nothing is loaded; otherwise every row is merged
        // into the map before the database call below.
        AppDatabase.getDatabase().simpleUserDao().getAll()
            ?.forEach { uidToSimpleUser[it.uid] = it }
        // Runs after the map is filled, so any rows this call deletes are still held in memory for
        // the rest of the session.
        AppDatabase.getDatabase().simpleUserDao().deleteOldest(200)
    }

    private fun loadFromPrefsAsync() {
        ServiceExecutors.cachedExecutor.execute {
            loadFromPrefs()
        }
    }

    private fun loadFromPrefs() {
        val json = prefs().getString(MAP_KEY, "")
        // With no stored JSON there is nothing to load, so the empty map is migrated and the
        // marker set.
        if (json.isNullOrEmpty()) {
            if (!migrated) {
                migrateToDb()
            }
            return
        }
        // A parse failure is only printed; migration still runs with whatever the map already
        // holds.
        try {
            val fromJson = GsonUtils.getInstance().fromJson<ConcurrentHashMap<String, SimpleUser>>(
                json,
                SimpleUserMapType().type
            )
            uidToSimpleUser.putAll(fromJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!migrated) {
            migrateToDb()
        }
    }

    fun clear() {
        ServiceExecutors.cachedExecutor.execute {
            clearAll()
        }
    }

    private fun clearAll() {
        // The map is cleared before the preferences write is queued, so the saved JSON reflects
        // the emptied map unless entries are added in between.
        uidToSimpleUser.clear()
        saveToPrefsAsync()
        AppDatabase.getDatabase().simpleUserDao().deleteAll()
    }

    private fun saveToPrefsAsync() {
        ServiceExecutors.cachedExecutor.execute {
            saveToPrefs()
        }
    }

    private fun saveToPrefs() {
        // This is the live map, not a snapshot, so the JSON holds its contents at the moment this
        // task runs.
        val copiedMap = uidToSimpleUser
        prefs().edit().apply {
            val json = GsonUtils.getInstance().toJson(copiedMap)
            putString(MAP_KEY, json)
            AppLog.logValueEvent(
                "chat_conversation_manager",
                "saveRecordToSp_UidSimpleUserMapManager_length",
                json.length.toString()
            )
            apply()
        }
    }

    /**
     * Example: with 5 pending changes a flush needs more than 3000 ms since the last one; at 11
     * pending it flushes regardless of time.
     */
    private fun shouldFlush(): Boolean =
        (System.currentTimeMillis() - lastFlushTime > MAX_PENDING_MILLS || pendingCount > MAX_PENDING_COUNT) && migrated

    private fun recordChanges(count: Int) {
        if (count == 0) {
            return
        }
        // A batch adds count-1 up front, and the flush or the else branch accounts for the last
        // change; e.g. count 4 with 0 pending gives 3, then 4 if no flush.
        if (count > 1) {
            //多次修改，先累加一次变更
            pendingCount += (count - 1)
        }
        if (shouldFlush()) {
            lastFlushTime = System.currentTimeMillis()
            pendingCount = 0
            // The list is built on the caller's thread, so the executor writes a fixed set; blank
            // keys are skipped, and each value's uid is set to its map key.
            val saveList = mutableListOf<SimpleUser>().apply {
                uidToSimpleUser.forEach { (k, v) ->
                    if (k.isNullOrBlank()) {
                        return@forEach
                    }
                    v.uid = k
                    add(v)
                }
            }
            ServiceExecutors.cachedExecutor.execute {
                saveListToDb(saveList)
            }
        } else {
            pendingCount++
        }
    }

    private fun migrateToDb() {
        try {
            // Wipes the table first, so a repeated migration starts from an empty table before
            // each entry is inserted.
            AppDatabase.getDatabase().simpleUserDao().deleteAll()
            var successCount = 0
            uidToSimpleUser.forEach { (k, v) ->
                if (k.isBlank()) {
                    return@forEach
                }
                v.uid = k
                AppDatabase.getDatabase().simpleUserDao().insertUser(v)
                successCount++
            }
            // The marker is set only after every insert succeeds; an exception skips it, so the
            // next init loads from preferences and migrates again.
            migrated = true
            prefs().edit().apply {
                putBoolean(MIGRATE_MARK_KEY, true)
                apply()
            }
            // fail_count counts the entries with blank keys that were skipped above.
            AppLog.logEvent(
                "app_buginfo", "simple_user_migrate_success",
                mapOf(
                    "success_count" to successCount.toString(),
                    "fail_count" to (uidToSimpleUser.size - successCount).toString()
                )
            )
        } catch (e: Exception) {
            AppLog.logValueEvent(
                "app_buginfo", "simple_user_migrate_error",
                e.message.toString()
            )
        }
    }

    private fun saveListToDb(saveList: List<SimpleUser>) {
        saveList.forEach {
            // Update first; a null gender is written as 1.
            val rows = AppDatabase.getDatabase().simpleUserDao().updateUser(
                it.uid,
                it.screenName,
                it.avatarUrl,
                it.gender?.toInt() ?: 1,
                it.official,
                it.membership,
                it.memberLevel,
                it.status,
                it.kolType,
                it.updateTimestamp
            )
            // No existing row was updated, so replace it with a fresh insert
            if (rows < 1) {
                AppDatabase.getDatabase().simpleUserDao().deleteByUid(it.uid)
                AppDatabase.getDatabase().simpleUserDao().insertUser(it)
            }
        }
    }

    /**
     * Reads only the in-memory map; the database is never queried here.
     */
    fun getUser(uid: String?): SimpleUser? {
        return if (uid == null) null else uidToSimpleUser[uid]
    }

    // True when the user has both a valid avatar URL and a screen name.
    private fun isBlankUser(
        simpleUser: SimpleUser?
    ): Boolean {
        // A null user gives a null URL, which counts as blank, so the result is false.
        return !simpleUser?.avatarUrl?.getFirstValidUrl().isNullOrBlank()
                && !simpleUser?.screenName.isNullOrBlank()
    }


    fun putUser(uid: String?, simpleUser: SimpleUser) {
        // A user without an avatar URL or a screen name is dropped silently, so it never replaces
        // an existing entry.
        if (uid.isNullOrBlank() || !isBlankUser(simpleUser)) {
            return
        }
        uidToSimpleUser[uid] = simpleUser
        recordChanges(1)
    }

    fun updateFromConversations(list: MutableList<ConversationItem>?) {
        // Without a signed-in user who has a uid, nothing is cached or recorded.
        val currentUser = AccountManager.currentUser ?: return
        val currentUid = currentUser.uid ?: return
        var count = 0
        list?.forEach {
            // Takes the first participant who is not the current user; the conversation's title
            // and avatar then serve as that user's screen name and avatar.
            val findUid = it.uids?.find { uid ->
                uid != currentUid
            }
            if (findUid == null) {
                return@forEach
            }
            val cacheUser = SimpleUser(
                findUid,
                screenName = it.title,
                avatarUrl = ImageInfo(
                    urls = listOf(it.avatarUrl.orEmpty()),
                    type = 0
                ),
                kolType = it.kolType
            )
            if (isBlankUser(cacheUser)) {
                // count includes only accepted entries and is passed to recordChanges once for the
                // whole list.
                count++
                uidToSimpleUser[findUid] = cacheUser
            }
        }
        recordChanges(count)
    }


    fun putUserInfo(uid: String?, screenName: String?, avatar: ImageInfo?, kolType: Int?) {
        if (uid == null) {
            return
        }
        // A null kolType becomes 0; validation and change counting happen in putUser.
        putUser(uid, SimpleUser(uid, screenName, avatar, kolType = kolType ?: 0))
    }

    /**
     * Three seconds in milliseconds, compared with the time elapsed since lastFlushTime.
     */
    private const val MAX_PENDING_MILLS = 3 * 1000
    private const val MAX_PENDING_COUNT = 10
    private const val MIGRATE_MARK_KEY = "migrate_mark"
    private const val MAP_KEY = "map_json"

}

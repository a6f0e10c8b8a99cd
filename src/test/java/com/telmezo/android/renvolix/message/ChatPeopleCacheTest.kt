/*
 * Checks SimpleUserMapManager and simpleUserDao. The manager migrates a map saved as JSON in the
 * "uid_simpleuser_map_manager" prefs into the simple_users table. It also answers getUser from
 * what it holds and caches people added with putUserInfo. The manager writes to the table on its
 * own threads, so table reads go through eventually. Prefs must be written before init() for the
 * migration to see them. The last test calls the dao's update and trimming queries directly.
 */
package com.telmezo.android.renvolix.message

import com.telmezo.android.renvolix.common.conversation.SimpleUserMapManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.data.offMain
import com.telmezo.android.renvolix.utils.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app starts; the names and avatars of the people one chats with are cached in its database (simple_users).
@RunWith(RobolectricTestRunner::class)
class ChatPeopleCacheTest {

    /**
     * A getter, so every access fetches the dao from the database singleton.
     */
    private val dao get() = AppDatabase.getInstance().simpleUserDao()

    /**
     * The third argument is what reads back as avatarUrl?.uri, e.g. "ann".
     */
    private fun avatar(name: String) = ImageInfo(1, listOf("https://img.example/$name.jpg"), name)

    /**
     * Polls up to 100 more times, 20 ms apart, and returns the last value read, so a failed
     * assertion shows what was seen.
     */
    private fun <T> eventually(expected: T, read: () -> T): T {
        var seen = read()
        repeat(100) { if (seen != expected) { Thread.sleep(20); seen = read() } } // the manager's own threads
        return seen
    }

    @Test
    fun peopleSavedByTheOldVersionMoveToTheDatabaseAndNewOnesAreAdded() = offMain {
        dao.deleteAll()
        // The map key "u-ann" becomes the stored uid; the SimpleUser's own first argument does not
        // appear in the result.
        val old = mapOf("u-ann" to SimpleUser("ignored", "Ann", avatar("ann"), kolType = 1, updateTimestamp = 5))
        // Committed synchronously before init(), with migrate_mark false so the migration runs.
        StoragePrefs.getPrefs("uid_simpleuser_map_manager").edit().putString("map_json", GsonUtils.getInstance().toJson(old))
            .putBoolean("migrate_mark", false).commit()
        SimpleUserMapManager.init()
        // Each row is rendered as uid:name:avatar uri:kolType.
        assertEquals(listOf("u-ann:Ann:ann:1"), eventually(listOf("u-ann:Ann:ann:1")) {
            dao.getAll().map { "${it.uid}:${it.screenName}:${it.avatarUrl?.uri}:${it.kolType}" }
        })
        assertEquals("Ann", SimpleUserMapManager.getUser("u-ann")?.screenName)

        SimpleUserMapManager.putUserInfo("u-bob", "Bob", avatar("bob"), null)
        SimpleUserMapManager.putUserInfo("u-nameless", "", avatar("x"), 2) // no name: not cached
        assertEquals("Bob", SimpleUserMapManager.getUser("u-bob")?.screenName)
        assertEquals(null, SimpleUserMapManager.getUser("u-nameless"))
        // The migrated person and Bob are stored; the nameless one is not.
        assertEquals(listOf("u-ann", "u-bob"), eventually(listOf("u-ann", "u-bob")) { dao.getAll().map { it.uid }.sorted() })
    }

    /** A fresh install has no people saved by an old version: those one meets later are saved to the database all the same. */
    @Test
    fun onAFreshInstallThePeopleOneChatsWithAreSavedToo() = offMain {
        dao.deleteAll()
        val prefs = StoragePrefs.getPrefs("uid_simpleuser_map_manager")
        // With no map_json and no migrate_mark there is nothing to migrate.
        prefs.edit().clear().commit()
        SimpleUserMapManager.init()
        // init() sets migrate_mark even when nothing was moved.
        assertEquals(true, eventually(true) { prefs.getBoolean("migrate_mark", false) })
        Thread.sleep(3100) // the manager writes to its database at most every 3 seconds
        SimpleUserMapManager.putUserInfo("u-cy", "Cy", avatar("cy"), null)
        // Expects whichever of these the manager reports holding, rather than assuming which
        // earlier people it kept.
        val held = listOf("u-ann", "u-bob", "u-cy").filter { SimpleUserMapManager.getUser(it) != null }
        assertEquals(held, eventually(held) { dao.getAll().map { it.uid }.sorted() })
    }

    /** An update writes each value to its own column and says whether the row was there; trimming keeps the newest. */
    @Test
    fun anUpdateWritesEveryColumnAndTrimmingKeepsTheNewestPeople() = offMain {
        dao.deleteAll()
        (1..5).forEach { dao.insertUser(SimpleUser("u$it", "name$it", avatar("a$it"), updateTimestamp = it * 10L)) }
        // u9 has the lowest updateTimestamp, 1.
        dao.insertUser(SimpleUser("u9", "Nine", avatar("nine"), gender = 0, official = true, membership = 2, memberLevel = 5, status = 1,
            kolType = 3, updateTimestamp = 1))
        val u9 = dao.getAll().single { it.uid == "u9" }
        // Every column of the inserted row reads back as written.
        assertEquals(listOf("Nine", "nine", 0, true, 2, 5, 1, 3, 1L), listOf(u9.screenName, u9.avatarUrl?.uri, u9.gender, u9.official,
            u9.membership, u9.memberLevel, u9.status, u9.kolType, u9.updateTimestamp))
        // updateUser returns the number of rows it changed: 1 for an existing uid, 0 for a missing
        // one.
        assertEquals(1, dao.updateUser("u1", "New", avatar("new"), 2, true, 1, 3, 2, 4, 60L))
        assertEquals(0, dao.updateUser("u-missing", "x", null, 1, false, null, 0, null, 0, 1L))
        val u1 = dao.getAll().single { it.uid == "u1" }
        assertEquals(listOf("New", "new", 2, true, 1, 3, 2, 4, 60L), listOf(u1.screenName, u1.avatarUrl?.uri, u1.gender, u1.official,
            u1.membership, u1.memberLevel, u1.status, u1.kolType, u1.updateTimestamp))

        // Timestamps are u9 1, u2 20, u3 30, u4 40, u5 50 and u1 60 after its update. The three
        // lowest are removed.
        dao.deleteOldest(3) // u9 is the oldest
        assertEquals(listOf("u1", "u4", "u5"), dao.getAll().map { it.uid }.sorted())
        dao.deleteByUid("u4")
        assertEquals(listOf("u1", "u5"), dao.getAll().map { it.uid }.sorted())
    }
}

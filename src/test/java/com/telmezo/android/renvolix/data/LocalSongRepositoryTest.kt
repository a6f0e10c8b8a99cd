/*
 * Exercises the local song store through the repository and directly through its DAO. It covers
 * ordering and paging by time sung, updates keyed on the video path, deletion together with the
 * video file, and a round trip of every stored field. Each test first clears the songs it can
 * find, since the database is the app's shared instance. Each test runs inside offMain because the
 * database refuses the test's own thread. The round-trip test fills fields by reflection, so a
 * newly added column is covered without changing the test, and it compares each stored and read
 * value by its toString.
 */
package com.telmezo.android.renvolix.data

import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.SingReward
import com.telmezo.android.renvolix.data.bean.SongExtra
import com.telmezo.android.renvolix.data.bean.SongLimitShare
import com.telmezo.android.renvolix.data.bean.SpecialSentenceData
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

// The app starts: a LocalSong reads the signed-in state and config while it is stored, as on a device.
@RunWith(RobolectricTestRunner::class)
class LocalSongRepositoryTest {

    /**
     * This is a getter, so each use asks AppDatabase for its instance.
     */
    private val dao get() = AppDatabase.getInstance().localSongDao()

    /**
     * Only the id, name, video path and last-sung time are set. Every other field keeps
     * LocalSong's default.
     */
    private fun song(id: Long, name: String, path: String, sungAt: Long) =
        LocalSong(id, name).apply { localMvPath = path; lastSingTime = sungAt }

    /**
     * Deletes, by their video paths, the songs returned by getRecent, at most 1000.
     */
    private fun clear() = dao.deleteByPaths(dao.getRecent(1000, 0).map { it.localMvPath.orEmpty() })

    @Test
    fun aRecordedSongIsListedNewestFirstUpdatedAndDeletedWithItsFile() = offMain {
        clear()
        // A real file backs the second song, so deleteSongFiles has something to delete and its
        // removal can be checked.
        val mv = File(RuntimeEnvironment.getApplication().filesDir, "take2.mp4").apply { writeText("mv") }
        val repository = LocalSongRepository()
        repository.removeSong(song(1, "Take 1", "/records/take1.mp4", 1_000)) // removeSong stores the song again
        repository.removeSong(song(2, "Take 2", mv.path, 2_000))
        // Take 2 was sung at 2000 and Take 1 at 1000, so newest first puts Take 2 ahead. The
        // offset of 1 on the next line skips it.
        assertEquals(listOf("Take 2", "Take 1"), repository.listSongs(10, 0).map { it.name })
        assertEquals(listOf("Take 1"), repository.listSongs(10, 1).map { it.name })

        // With a limit of 1, this is the newest song, Take 2, whose path is the real file.
        val stored = repository.listSongs(1, 0).single()
        repository.updateScoreVisible(mv.path, 1)
        repository.updateLimitShare(mv.path, SongLimitShare("mv-77", 1, 0, 1, "owner"))
        // The key is generated on insert and read back from the listed song. findSongById takes it
        // as an Int.
        val updated = repository.findSongById(stored.key.toInt())!!
        assertEquals(1, updated.scoreVisible)
        assertEquals(SongLimitShare("mv-77", 1, 0, 1, "owner"), updated.limitShare)
        // The updates keyed on Take 2's path leave Take 1's scoreVisible at its default of 0.
        assertEquals(0, repository.listSongs(10, 0).first { it.name == "Take 1" }.scoreVisible)

        // Deleting removes both the file on disk and the row, which leaves only Take 1.
        repository.deleteSongFiles(updated)
        assertFalse(mv.exists())
        assertNull(repository.findSongById(stored.key.toInt()))
        assertEquals(1, repository.countSongs())
    }

    /** Every column of local_song reads back what was stored: each plain field gets its own value, each converted one a filled object. */
    @Test
    fun everyStoredFieldOfALocalSongReadsBack() = offMain {
        clear()
        val notStored = setOf("key", "isSelectedToDelete", "localMVSize", "limit") // the key is generated; the rest are @Ignore
        val image = ImageInfo(1, listOf("https://img.example/cover.jpg"), "cover-uri")
        val song = LocalSong()
        // n gives each set field a distinct value, so a column read back into the wrong field
        // shows up as a mismatch.
        var n = 1
        for (f in LocalSong::class.java.declaredFields) {
            if (Modifier.isStatic(f.modifiers) || f.name in notStored) continue
            f.isAccessible = true
            // Only plain types get a value here. Object-typed fields stay null in this loop and
            // are filled by hand below.
            val value: Any? = when (f.type) {
                Int::class.javaPrimitiveType, Integer::class.java -> n
                Long::class.javaPrimitiveType, java.lang.Long::class.java -> 1_000_000L + n
                String::class.java -> "text$n"
                Boolean::class.javaPrimitiveType, java.lang.Boolean::class.java -> true
                Float::class.javaPrimitiveType, java.lang.Float::class.java -> n + 0.5f
                Double::class.javaPrimitiveType, java.lang.Double::class.java -> n + 0.25
                else -> null
            }
            // n rises only when a field was set, so the values stay consecutive across the fields
            // that were filled.
            if (value != null) f.set(song, value).also { n++ }
        }
        // The object-typed fields are given non-empty values here, so their stored forms are
        // written and read back too.
        song.apply {
            localMvPath = "/records/full.mp4"; cover = image; playPhotos = listOf(image)
            localSongExtras = hashMapOf("a" to "1"); songExtraTransform = hashMapOf("b" to "2"); eventLogExtra = hashMapOf("c" to "3")
            songOwner = User(uid = "owner", screenName = "Owner"); songPartner = User(uid = "partner", screenName = "Partner")
            songExtra = SongExtra(1.5f, 2.5f, 3, 4, 5, hashMapOf(1 to 0.5f), "cpdx", hashMapOf("e" to "f"))
            chorusMvIds = listOf(7L, 8L); aiChorusMusicUrl = listOf("u1", "u2"); aiChorusMineSingState = listOf(1, 0)
            aiChorusTailSingState = listOf(0, 1); aiChorusUsers = listOf(User(uid = "ai", screenName = "AI"))
            aiChorusRecDoubleList = listOf(11L); aiChorusRecMultiList = listOf(12L, 13L)
            limitShare = SongLimitShare("mv9", 1, 1, 0, "src"); singReward = SingReward(2, "reward", null, null)
            specialSentence = listOf(SpecialSentenceData(3, 1))
        }
        dao.insertSong(song)
        // After clear(), the table holds only this song, so the single most recent row is this
        // song.
        val back = dao.getRecent(1, 0).single()
        // Each field that differs is listed with its stored and read-back values, so one failure
        // names every broken column at once.
        val wrong = LocalSong::class.java.declaredFields.filter { f ->
            !Modifier.isStatic(f.modifiers) && f.name !in notStored &&
                f.apply { isAccessible = true }.get(song).toString() != f.get(back).toString()
        }.map { "${it.name}: ${it.get(song)} -> ${it.get(back)}" }
        assertEquals(emptyList<String>(), wrong)
        // The key was never set, so a positive key shows the insert generated one.
        assertTrue(back.key > 0)
    }

    /** The updates are keyed on the video path: only that song changes, and an unknown path changes nothing. */
    @Test
    fun pathKeyedUpdatesAndDeletesTouchOnlyTheirSong() = offMain {
        clear()
        dao.insertSong(song(5, "Mine", "/records/mine.mp4", 10))
        dao.insertSong(song(6, "Other", "/records/other.mp4", 20))
        // Gives Mine the song id 55 and a new name and artist, keyed on its path.
        dao.updateSongInfo("/records/mine.mp4", 55, "Renamed", "Artist")
        dao.updateCover("/records/mine.mp4", ImageInfo(2, listOf("https://img.example/new.jpg"), "new-uri"))
        // Extras go in as a JSON string and are read back as a map, which is why get("from") gives
        // "edit" below.
        dao.updateExtras("/records/mine.mp4", "{\"from\":\"edit\"}")
        // No row has this path, so this changes nothing and creates nothing. The later
        // deleteByPaths count of 2 confirms it.
        dao.updateSongInfo("/records/missing.mp4", 99, "Nobody", "None")
        // Finding Mine by the new id 55 together with its path shows that updateSongInfo also set
        // the song id.
        val mine = dao.findBySongAndPath("55", "/records/mine.mp4").single()
        assertEquals(listOf("Renamed", "Artist", "new-uri", "edit"),
            listOf(mine.name, mine.artist, mine.cover?.uri, mine.localSongExtras?.get("from")))
        val other = dao.findBySongAndPath("6", "/records/other.mp4").single()
        // Other keeps its name and has no artist, cover or extras, so the path-keyed updates did
        // not reach it.
        assertEquals(listOf("Other", null, null), listOf(other.name, other.cover, other.localSongExtras?.get("from")))

        mine.score = 91.5
        // updateSong matches on the key and returns the number of rows changed. It gives 1 for a
        // stored song and 0 for the never-inserted key 999999.
        assertEquals(1, dao.updateSong(mine))
        assertEquals(91.5, dao.findByKey(mine.key.toInt())!!.score, 0.0)
        assertEquals(0, dao.updateSong(song(7, "Unsaved", "/records/unsaved.mp4", 0).apply { key = 999_999 }))

        // An empty path list deletes nothing. The next call counts only the two paths that exist.
        assertEquals(0, dao.deleteByPaths(emptyList()))
        assertEquals(2, dao.deleteByPaths(listOf("/records/mine.mp4", "/records/other.mp4", "/records/missing.mp4")))
        assertEquals(0, dao.countSongs())
    }
}

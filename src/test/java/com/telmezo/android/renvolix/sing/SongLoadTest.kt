/*
 * Tests how a picked song is loaded for singing. Assigning `SingRepository.song` notifies the
 * listener and makes `findSong` return it. `SongLoadLSVM.checkSongForLocal` then reads the
 * encrypted lyric and MIDI files at the song's local paths. On success the repository is ready,
 * with parsed resources and a cached lyric. A lyric file that cannot be read leaves the repository
 * not ready and the file deleted.
 */
package com.telmezo.android.renvolix.sing

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singsing.viewmodel.SongLoadLSVM
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The song a singer picks: it is set in the sing repository, and its downloaded lyric and MIDI are loaded and
// handed to the sing screen through that repository.
@RunWith(RobolectricTestRunner::class)
class SongLoadTest {

    /**
     * Each test gets a fresh directory for its encrypted files, removed after the test.
     */
    @get:Rule val dir = TemporaryFolder()

    /**
     * Rx io work runs on the calling thread, so loading finishes inside `load()`; this must be set
     * before the view model subscribes.
     */
    @Before fun setUp() { RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } }
    /**
     * Resets the handler so the trampoline scheduler does not carry over to later tests in the
     * same process.
     */
    @After fun tearDown() { RxJavaPlugins.reset() }

    /**
     * Two lines of one word each; the first test expects the words "la" and "li" in this order.
     */
    private val lyricJson = """{"meta":{"lyric_source":0},"lines":[
        {"words":[{"start_time":1000,"end_time":2000,"text":"la"}]},{"words":[{"start_time":3000,"end_time":4000,"text":"li"}]}]}"""
    /**
     * One pitch with note 60, which the first test reads back.
     */
    private val midiJson = """{"minNote":50,"maxNote":70,"pitch":[{"start":1.0,"duration":1.0,"note":60}]}"""

    /**
     * Local paths are set per test; mix type 0 matches the cache lookup `getLyricBySong(41, 0)`.
     */
    private fun picked(id: Long) = Song(id, "song$id").apply {
        musicPath = "https://cdn.example/music$id"
        lyricPath = "https://cdn.example/lyric$id"
        aimMixType = 0
    }

    /**
     * Returns `loadState` once all loading work has run; in the successful case it is 1.
     */
    private fun load(repository: SingRepository): Int? {
        val vm = SongLoadLSVM(repository)
        vm.checkSongForLocal()
        // Joins every child job of `viewModelScope`, so coroutine work started by
        // `checkSongForLocal` is done before `loadState` is read.
        runBlocking { vm.viewModelScope.coroutineContext.job.children.forEach { it.join() } }
        // Drains the main looper so values posted to the main thread are delivered before
        // `loadState` is read.
        shadowOf(Looper.getMainLooper()).idle()
        return vm.loadState.value
    }

    @Test
    fun aDownloadedSongIsLoadedForSinging() {
        val repository = SingRepository()
        val told = mutableListOf<Long>()
        // Records the id of each song set, to check for exactly one notification per assignment.
        repository.setListener { told += it.id }
        assertEquals(null, repository.findSong())

        val song = picked(41).apply {
            localLyricPath = dir.encryptedSongFile(lyricJson).path
            localMidiPath = dir.encryptedSongFile(midiJson).path
        }
        repository.song = song
        assertEquals(listOf(41L), told)
        assertSame(song, repository.findSong())

        assertEquals(1, load(repository))
        assertTrue(repository.isReady())
        // `songResources` destructures into song id, parsed lyric and parsed MIDI.
        val (id, lyric, midi) = repository.songResources()
        assertEquals(41L, id)
        assertEquals(listOf("la", "li"), lyric.lyricLineList.map { it.lyricWordList.single().text })
        assertEquals(listOf(60), midi.pitch!!.map { it.note })
        // the lyric is kept for the next sing of this song and mix type
        assertSame(lyric, LyricCache.instance.getLyricBySong(41, 0))
    }

    @Test
    fun aSongWhoseLyricFileIsDamagedIsNotHandedOn() {
        val repository = SingRepository()
        // Plain text rather than the encrypted format, so decrypting or parsing it fails.
        val damaged = dir.newFile().apply { writeText("damaged download, not a lyric") }
        repository.song = picked(43).apply {
            localLyricPath = damaged.path
            localMidiPath = dir.encryptedSongFile(midiJson).path
        }
        load(repository)
        assertFalse(repository.isReady())
        // A failed load removes the unreadable lyric file from disk.
        assertFalse(damaged.exists())
    }
}

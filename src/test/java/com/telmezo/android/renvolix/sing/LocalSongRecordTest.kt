package com.telmezo.android.renvolix.sing

import android.os.Looper
import android.os.Parcel
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.section.me.record.LocalSongRecord
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// The singer's local recordings as the sing side uses them: a saved take is read back as a song with its score,
// and its stored record is found again when the take is edited. (The repository's listing and deleting are the
// data tests' part.)
@RunWith(RobolectricTestRunner::class)
class LocalSongRecordTest {

    @get:Rule val dir = TemporaryFolder()
    private val worker = Executors.newSingleThreadExecutor()

    // The database refuses the main thread, as on a device; the repository's io work runs on that worker in turn.
    private fun <T> onWorker(block: () -> T): T = worker.submit(block).get(10, TimeUnit.SECONDS)

    // the database outlives a test in this process: each test starts from an empty table
    @Before fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        onWorker { AppDatabase.getInstance().clearAllTables() }
    }

    @After fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        RxJavaPlugins.reset()
        worker.shutdownNow()
    }

    private fun sung(id: Long, name: String, time: Long, score: Double) = Song(id, name).apply {
        lastSingTime = time
        this.score = score
        cumulateScoreRate = (score / 100).toFloat()
        localMvPath = dir.newFile("$name.mp4").path
    }

    @Test
    fun aSavedTakeReadsBackAsTheSongWithItsScoreAndIsFoundForReEditing() {
        val repo = LocalSongRepository.getInstance()
        // as the saver stores a take (the app's name for its async insert is deleteSongAsync)
        val take = sung(2, "take", 2000, 91.5).toLocalSong()
        onWorker { repo.deleteSongAsync(take) }
        val song = onWorker { repo.listSongs(10, 0) }.single().toSong()
        assertEquals(Triple(2L, 91.5, 0.915f), Triple(song.id, song.score, song.cumulateScoreRate))
        assertEquals(Pair(take.localMvPath, 2000L), Pair(song.localMvPath, song.lastSingTime))

        // the stored record of a song and file is found; another song's id with that file is not
        var found: List<String?> = emptyList()
        onWorker {
            repo.subscribeMvInfo(take) { found = found + it?.name }
            repo.subscribeMvInfo(take.copy(id = 99)) { found = found + it?.name }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("take", null), found)
    }

    // A take of a duet with one chorus id, handed to another page through a Parcel, still reads back as its song.
    @Test
    fun aDuetTakePassedThroughAParcelReadsBackAsTheSong() {
        val take = sung(3, "duet", 3000, 80.0).toLocalSong().apply { chorusMvIds = arrayListOf(7L) }
        val parcel = Parcel.obtain().apply { take.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(listOf(7L), LocalSong.CREATOR.createFromParcel(parcel).toSong().chorusMvIds)
        parcel.recycle()
    }

    // Songs sung enter the recent-songs list, newest first, under the x-config's default local_song_max (0: no cap).
    @Test
    fun sungSongsAreKeptInTheRecentSongList() {
        LocalSongRecord.addSong(Song(5, "first"))
        LocalSongRecord.addSong(Song(6, "second"))
        assertEquals(listOf(6L, 5L), LocalSongRecord.querySongs().blockingGet().map { it.id })
    }
}

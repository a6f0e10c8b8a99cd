package com.telmezo.android.renvolix.data

import com.telmezo.android.renvolix.data.repository.MvPlayInfoRepository
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app starts; mv_play_info2 holds one row per play of a video (the DAO has no insert of its own, so the rows
// are written with the table's own SQL, with parameters).
@RunWith(RobolectricTestRunner::class)
class PlayRecordsTest {

    // deleteBefore goes off to io and tells no one when it ends: the io work runs on the calling thread here
    @Before
    fun schedulers() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
    }

    @Test
    fun aVideosPlaysAreCountedSinceATimeAndOldOnesAreDropped() = offMain {
        val db = AppDatabase.getInstance().openHelper.writableDatabase
        db.execSQL("DELETE FROM mv_play_info2")
        listOf(Triple(1L, "singer-a", 100L), Triple(1L, "singer-a", 200L), Triple(1L, "singer-a", 300L), Triple(2L, "singer-b", 300L))
            .forEach { (mv, uid, at) ->
                db.execSQL("INSERT INTO mv_play_info2 (mv_id, mv_uid, player_uid, play_time) VALUES (?, ?, ?, ?)", arrayOf<Any>(mv, uid, "me", at))
            }
        val repository = MvPlayInfoRepository()
        assertEquals(2L, repository.findPlayTime("singer-a", 100).blockingGet()) // strictly later plays
        assertEquals(0L, repository.findPlayTime("singer-c", 0).blockingGet())

        repository.deleteBefore(200) // the play at 200 stays
        assertEquals(2L, repository.findPlayTime("singer-a", 0).blockingGet())
        assertEquals(1L, repository.findPlayTime("singer-b", 0).blockingGet())
    }
}

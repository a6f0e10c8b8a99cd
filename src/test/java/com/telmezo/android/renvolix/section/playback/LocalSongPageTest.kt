package com.telmezo.android.renvolix.section.playback

import android.app.Activity
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.media.playUntil
import com.telmezo.android.renvolix.media.silentWav
import com.telmezo.android.renvolix.section.playback.local.LocalPlaybackActivity
import com.telmezo.android.renvolix.section.playback.local.LocalPlaybackViewModel
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The app starts: the page, its saved songs and its player read the app's config and database.
@RunWith(RobolectricTestRunner::class)
class LocalSongPageTest {

    // Room keeps the database off the main thread, as the recordings list reads it.
    private fun recorded(songs: LocalSongRepository): List<LocalSong> {
        var list = emptyList<LocalSong>()
        thread { list = songs.listSongs(10, 0) }.join()
        return list
    }

    @Test
    fun aSavedSongOpensOnItsPageWhichPlaysItShowingItsLength() {
        val songs = LocalSongRepository.getInstance()
        val take = LocalSong(7L, "take").apply { localMvPath = silentWav(4).path; mvType = 3 }
        songs.deleteSongAsync(take) // as the saver stores a take
        // the repository, and its database, may hold the takes of the tests before this one in the process
        playUntil { recorded(songs).any { it.localMvPath == take.localMvPath } }
        val song = recorded(songs).single { it.localMvPath == take.localMvPath } // as the list of recordings shows it
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LocalPlaybackActivity.start(song, 1, from)

        val page = Robolectric.buildActivity(LocalPlaybackActivity::class.java, shadowOf(from).nextStartedActivity).create()
        val vm = page.get().obtainViewModel(LocalPlaybackViewModel::class.java)
        val playing = mutableListOf<Boolean>()
        vm.playing.observeForever { playing += it }
        page.start().resume().visible()
        playUntil { playing == listOf(false, true, false) }

        assertEquals(listOf(false, true, false), playing) // it played, and stopped at its end
        assertEquals(song.localMvPath, vm.songLiveData.value?.localMvPath)
        assertEquals("00:04", vm.durationText.value)
        assertEquals(0L, vm.exoPlayer.currentPosition)
        page.pause().stop().destroy()
    }
}

/*
 * Plays a recorded LocalSong through LocalPlaybackViewModel and its exoPlayer, reading the
 * durationText, progressText, progressPercent and playing LiveData. screen() sets songLiveData
 * itself, and playUntil advances the playback.
 */
package com.telmezo.android.renvolix.media

import android.app.Application
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.section.playback.local.LocalPlaybackViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The app starts: its players read the app's config.
@RunWith(RobolectricTestRunner::class)
class LocalPlaybackTest {

    /**
     * mvType 3 with localMvPath pointing at a silent WAV of the given length.
     */
    private fun recording(seconds: Int) = LocalSong(7L, "take").apply { localMvPath = silentWav(seconds).path; mvType = 3 }

    private fun screen(song: LocalSong) = LocalPlaybackViewModel(RuntimeEnvironment.getApplication() as Application, song, 1)
        .also { it.songLiveData.value = song } // as load() posts it from the saved songs

    @Test
    fun aRecordedSongPlaysFromItsFileShowingItsLengthAndStopsAtItsEnd() {
        val song = recording(3)
        val vm = screen(song)
        // prepare reports true for a song whose file exists.
        assertTrue(vm.prepare(song))
        // A 3 s file is shown as "00:03".
        playUntil { vm.durationText.value == "00:03" }
        assertEquals("00:03", vm.durationText.value)
        assertEquals(true, vm.playing.value)
        assertTrue(vm.exoPlayer.isPrepared)

        playUntil { vm.playing.value == false }
        assertEquals(false, vm.playing.value)
        // After the end the text stays at the full length, even though the position is reset.
        assertEquals("00:03", vm.progressText.value)
        assertEquals(0L, vm.exoPlayer.currentPosition) // rewound for the next play
    }

    @Test
    fun aLoopedSongStartsAgainAndAnAccompanimentLengthCapsTheBar() {
        val song = recording(3)
        // isCycle loops the song, and localMvDuration 2000 ms caps the shown length below the
        // file's 3 s.
        val vm = screen(song).apply { isCycle = true; localMvDuration = 2000L }
        val bar = mutableListOf<String>()
        // Logs every percent value together with the text shown at that moment.
        vm.progressPercent.observeForever { bar += "$it% ${vm.progressText.value}" }
        vm.prepare(song)
        playUntil { vm.durationText.value != null && vm.exoPlayer.duration > 0 }
        assertEquals("00:02", vm.durationText.value)

        // Setting the percent between start and stop of tracking seeks: 50 % of 2000 ms is 1000
        // ms.
        vm.onStartTrackingTouch()
        vm.progressPercent.value = 50
        vm.onStopTrackingTouch() // half of the capped 2 s
        assertEquals(1000L, vm.exoPlayer.currentPosition)

        // the recording runs on past the accompaniment's end, the bar staying at its end, then starts again
        playUntil { bar.indexOf("100% 00:02").let { it >= 0 && bar.drop(it).any { s -> s.endsWith(" 00:00") } } }
        // The bar must reach "100% 00:02" and show "00:00" after it, meaning the loop restarted.
        val end = bar.indexOf("100% 00:02")
        assertTrue(bar.toString(), end >= 0 && bar.drop(end).any { it.endsWith(" 00:00") })
        // No entry may show the file's own 3 s, and every percent must lie within 0..100.
        assertFalse(bar.toString(), bar.any { it.endsWith(" 00:03") || it.substringBefore('%').toInt() !in 0..100 })
        assertEquals(true, vm.playing.value)
    }
}

/*
 * Checks the GlobalPlayer singleton through its playerState flow. Each test resets the singleton,
 * collects the simple class name of every emitted state into events, sets an MV whose videoUrl is
 * a local file, and advances playback with playUntil. @After cancels the collector, clears the MV,
 * releases exoPlayer and destroys the instance, so the next getInstance builds a new player.
 * events is written and read under one lock, because the collector runs on whichever thread emits.
 */
package com.telmezo.android.renvolix.media

import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// The app starts: the global player reads the app's config, account and trackers.
@RunWith(RobolectricTestRunner::class)
class GlobalPlayerTest {

    private val events = mutableListOf<String>()
    /**
     * Unconfined runs the collector in the emitting thread with no dispatcher hop, so states are
     * recorded the moment they are emitted.
     */
    private val collecting = CoroutineScope(Dispatchers.Unconfined)
    private lateinit var player: GlobalPlayer

    @Before
    fun listen() {
        // Destroying first keeps a singleton left over by another test from being reused.
        GlobalPlayer.destroyInstance()
        player = GlobalPlayer.getInstance()
        collecting.launch { player.playerState.collect { synchronized(events) { events += it::class.java.simpleName } } }
    }

    @After
    fun stop() {
        collecting.cancel()
        player.clearCurrentMv() // an unplayable mv is otherwise prepared again after every error
        player.exoPlayer.release()
        GlobalPlayer.destroyInstance()
    }

    /**
     * Copies under the collector's lock, so assertions read a stable snapshot.
     */
    private fun seen() = synchronized(events) { events.toList() }

    private fun mvOf(path: String) = MV(11L).apply { videoUrl = path; user = User("singer") }

    @Test
    fun anMvPlaysThroughTheGlobalPlayerAndEndsPaused() {
        val mv = mvOf(silentWav(6).path)
        player.setMvChanged(mv)
        playUntil { player.duration > 0 && "OnStart" in seen() }
        // silentWav(6) holds 96000 data bytes at 16000 bytes per second: 6 s, or 6000 ms.
        assertEquals(6000L, player.duration)
        assertEquals(mv, player.mv)

        playUntil { "OnCompleted" in seen() }
        val names = seen()
        // OnPrepared must be present (index at least 0) and come before OnStart.
        assertTrue(names.toString(), names.indexOf("OnPrepared") in 0 until names.indexOf("OnStart"))
        assertTrue(names.toString(), names.indexOf("OnStart") < names.indexOf("OnCompleted"))
        assertFalse(player.isPlaying)
        // After completion the position is back at 0.
        assertEquals(0L, player.currentPosition)
    }

    @Test
    fun anUnplayableMvShowsOneNoticeAndLeavesAFreshPlayerPaused() {
        val path = java.io.File.createTempFile("broken", ".mp4").apply { writeText("not a video"); deleteOnExit() }.path
        val first = player.exoPlayer
        player.setMvChanged(mvOf(path))
        playUntil { seen().count { it == "OnError" } > 2 } // the fresh player fails on the same file too
        assertEquals("再生に失敗しました", ShadowToast.getTextOfLatestToast())
        // Several errors occur, but only one toast is shown.
        assertEquals(1, ShadowToast.shownToastCount())
        // After the failure the player holds a new exoPlayer instance.
        assertTrue(player.exoPlayer !== first)
        assertEquals(path, player.errorUrl)
        assertFalse(player.isPlaying)
    }

    @Test
    fun theFirstMvSetIsAnnouncedAsAChangeAndItsFirstPlay() {
        val mv = mvOf(silentWav(1).path)
        player.setMvChanged(mv, start = false)
        playUntil { "OnMvChanged" in seen() }
        // Setting the MV without starting it still emits OnMvChanged and marks the MV's first
        // play.
        assertTrue(seen().toString(), "OnMvChanged" in seen() && mv.firstTimePlay)
    }
}

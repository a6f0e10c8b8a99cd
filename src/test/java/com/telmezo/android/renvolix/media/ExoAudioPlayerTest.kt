/*
 * Checks which listener callbacks ExoAudioPlayer fires, and in what order, while it plays real WAV
 * files written by silentWav. Each test gets its player from player(), which calls initialize()
 * and attaches the listener. The test then calls prepare, start and finally release. playUntil
 * advances the main looper until the listener has recorded the awaited event. JUnit builds a fresh
 * instance for each test method, so events and readies start empty in every test.
 */
package com.telmezo.android.renvolix.media

import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The app starts: the player reads the app's config.
@RunWith(RobolectricTestRunner::class)
class ExoAudioPlayerTest {

    /**
     * Names of the prepared, start, complete, stop and error callbacks, in the order they arrive.
     * onReady is only counted in readies, so it stays out of this ordered list.
     */
    private val events = mutableListOf<String>()
    private var readies = 0
    /**
     * Callbacks with empty bodies are not checked by any test here.
     */
    private val listener = object : AudioPlayer.Listener {
        override fun onPrepared() { events += "prepared" }
        override fun onReady() { readies++ }
        override fun onComplete() { events += "complete" }
        override fun onStop() { events += "stop" }
        override fun onPlaybackStart() {}
        override fun onTransferInit(retryCount: Int) {}
        override fun onTransferStart() {}
        override fun onStart() { events += "start" }
        override fun onTimelineChanged() {}
        override fun onError(e: Exception?) { events += "error" }
    }

    /**
     * initialize() runs before the listener is set, and apply hands back the configured player.
     */
    private fun player() = ExoAudioPlayer(RuntimeEnvironment.getApplication()).apply { initialize(); audioListener = listener }

    @Test
    fun startsAndTheEndAreReportedOncePerChangeAndAPauseIsNotAStop() {
        val player = player()
        player.prepare(silentWav(1).path)
        player.start()
        playUntil { "complete" in events }
        player.start(0) // again from the top: it never paused, so no new start
        player.pause()
        player.start()
        // Waits until at least four events have arrived before the first four are compared.
        playUntil { events.size > 3 }
        // the second play may already have ended under load: its end is the next event, not another start
        assertEquals(listOf("prepared", "start", "complete", "start"), events.take(4))
        // After the fourth event, neither the second start() nor the start(0) call may produce
        // another start.
        assertFalse("start" in events.drop(4))
        player.release()
    }

    @Test
    fun aLocalFileIsReportedReadyOnceWhatTheCacheSettingSays() {
        val player = player()
        player.prepare(silentWav(1).path)
        player.start()
        playUntil { "complete" in events }
        // One full play of a one-second local file yields exactly one onReady.
        assertEquals(1, readies)
        player.release()
    }

    @Test
    fun aFileThatIsNoAudioMarksThePlayerUnavailableAndNamesIt() {
        // The file is plain text under an audio extension, so preparing it has to fail.
        val path = java.io.File.createTempFile("broken", ".m4a").apply { writeText("not audio"); deleteOnExit() }.path
        val failed = mutableListOf<String?>()
        // onPlayerError receives the playerId and the prepared path, recorded as "chat <path>".
        val player = player().apply { playerId = "chat"; onPlayerError = { id, url -> failed += "$id $url" } }
        player.prepare(path)
        playUntil { "error" in events }
        // The error follows prepared directly, with no start or complete in between.
        assertEquals(listOf("prepared", "error"), events)
        assertEquals(listOf("chat $path"), failed)
        assertFalse(player.isAvailable)
        assertFalse(player.isPrepared)
        player.initialize() // ready for the next file
        assertEquals(true, player.isAvailable)
        player.release()
    }
}

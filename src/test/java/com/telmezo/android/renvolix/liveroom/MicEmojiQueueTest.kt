/*
 * Checks that the room's emoji sound queue keeps playing without blocking its caller. One bean is
 * enqueued four times. Reflection reaches the sender's lazy queue player and that player's
 * SoundPool, and the Robolectric shadow is told the sound's path has loaded. A fourth enqueue then
 * runs on its own thread, and it must return while all slots are busy. Advancing the main looper
 * lets the ends arrive, and the shadow must have recorded four playbacks of the path.
 */
package com.telmezo.android.renvolix.liveroom

import android.app.Activity
import android.media.SoundPool
import android.os.Looper
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.karaemoji.view.EmojiSender
import com.telmezo.android.renvolix.common.karaemoji.view.SoundEffectPlayer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The sounds of the mic emojis that others send in a room play from a queue, three at a time.
@RunWith(RobolectricTestRunner::class)
class MicEmojiQueueTest {

    @Test
    fun aFourthEmojiWaitsForAFreeSlotWithoutHoldingItsCaller() {
        // A bare Activity built through Robolectric serves as the sender's context, and the
        // event-log proxy returns an empty map.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sender = EmojiSender(activity, object : EmojiSender.EventLogProxy {
            override fun getMicAudioEmojiDefaultEventLog(putOnMicKey: Boolean) = HashMap<String, String>()
        })
        // The shadow counts playbacks by path, so every enqueue uses this one path.
        val path = "/emoji/laugh.mp3"
        val emoji = PokeEmojiBean().apply { localPath = path }
        try {
            // This enqueue comes before the pool is told the path has loaded, yet the final count
            // includes it.
            sender.enqueueEmoji(emoji)
            // the queue's player, as the sender holds it
            val player = EmojiSender::class.java.getDeclaredField("queuePlayerLazy")
                .apply { isAccessible = true }.get(sender) as Lazy<*>
            // Reading player.value creates the player if the lazy has not yet done so, so renaming
            // either private field breaks the test.
            val pool = SoundEffectPlayer::class.java.getDeclaredField("pool")
                .apply { isAccessible = true }.get(player.value) as SoundPool
            // Robolectric's SoundPool shadow reports a load only when told to, and success lets
            // playbacks of this path be recorded.
            shadowOf(pool).notifyPathLoaded(path, true)
            sender.enqueueEmoji(emoji)
            sender.enqueueEmoji(emoji)

            // all three slots play; their ends come on the main thread
            val caller = Thread { sender.enqueueEmoji(emoji) }.apply { isDaemon = true; start(); join(5000) }
            // The join waits at most five seconds, so an enqueue that blocks for a free slot
            // leaves the thread alive and fails here. As a daemon, that thread cannot keep the JVM
            // running.
            assertFalse("the caller is still held", caller.isAlive)
            // Moving the main looper 500 ms ahead runs the posted ends, which frees a slot for the
            // waiting fourth sound.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(4, shadowOf(pool).getPathPlaybacks(path).size)
        } finally {
            // Release sits in finally so the player is freed even when an assertion fails.
            sender.release()
        }
    }
}

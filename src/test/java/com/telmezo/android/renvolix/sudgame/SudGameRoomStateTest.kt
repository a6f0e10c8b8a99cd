/*
 * Tests how `SudGameRepository` handles room info pushes. Each push is wrapped as a broadcast
 * frame under the room info command and passed to `onWsMessage`. A frame whose `room_id` matches
 * the repository's `roomId` updates the player count, status text and room nid, and emits the
 * count on `roomUserCountFlow`. A frame for another room changes nothing.
 */
package com.telmezo.android.renvolix.sudgame

import android.os.Looper
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A mini-game room's state as the room channel pushes it (a frame's data: room_id and the room's meta).
@RunWith(RobolectricTestRunner::class)
class SudGameRoomStateTest {

    /**
     * Wraps the given data JSON in a broadcast frame, as the room channel delivers it.
     */
    private fun SudGameRepository.receive(data: String) {
        val frame = WebSocketMessage.Broadcast(JSONObject("""{"data":$data}"""), NetworkConstants.instance.roomInfoCommand())
        // `onWsMessage` is suspending, so it runs in a main-thread coroutine whose job is polled
        // below.
        val handled = MainScope().launch { onWsMessage(frame) }
        // the handler may go off the main thread: the looper runs until it is done
        while (!handled.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(1) }
        // One more idle delivers anything the handler posted just before it completed, such as the
        // flow collector's update.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun roomPushesForThisGameRoomUpdateItsPlayerCountAndStatus() {
        // Only frames with `room_id` "g1" apply to this repository.
        val repository = SudGameRepository().apply { roomId = "g1" }
        val counts = mutableListOf<Int>()
        // Collects every count emitted for the room.
        MainScope().launch { repository.roomUserCountFlow.collect { counts += it } }

        repository.receive("""{"room_id":"g1","room":{"room_meta":{"room_id":"g1","room_nid":77},"room_stat":{"user_count":5,"game_status":"playing"}}}""")
        // Addressed to "g2", so its count of 9 and status "waiting" must not apply.
        repository.receive("""{"room_id":"g2","room":{"room_stat":{"user_count":9,"game_status":"waiting"}}}""")

        // Only 5 was emitted; the "g2" frame added nothing.
        assertEquals(listOf(5), counts)
        assertEquals(5, repository.userCount)
        assertEquals("playing", repository.roomStatusText)
        assertEquals(77L, repository.roomNid)
    }
}

package com.telmezo.android.renvolix.ktv

import android.os.Looper
import com.google.gson.Gson
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.receive
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Whose turn it is to sing in a KTV room: the singing mic (current_sing) as the room channel pushes it.
@RunWith(RobolectricTestRunner::class)
class KtvSingTurnTest {

    // a room-info push of this room
    private fun LiveRoomRepository.receive(room: String) {
        val message: WebSocketMessage = WebSocketMessage.Broadcast(
            JSONObject("""{"data":{"room_id":"k2","room":$room}}"""), NetworkConstants.instance.roomInfoCommand()
        )
        receive(message)
    }

    @Test
    fun theSingingTurnPassesFromSingerToSinger() {
        val repository = LiveRoomRepository()
        repository.setLiveRoom(Gson().fromJson("""{"room_id":"k2","name":"KTV"}""", LiveRoom::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        repository.receive("""{"current_sing":{"user":{"uid":"u3"},"mic_id":42}}""")
        assertTrue(repository.isCurrentSinger("u3"))
        assertEquals(42L, repository.getMicTime())

        repository.receive("""{"current_sing":{"user":{"uid":"u4"},"mic_id":43}}""")
        assertFalse(repository.isCurrentSinger("u3"))
        assertEquals("u4", repository.getCurrentSinger()?.uid)

        // the song ends with nobody on the singing mic
        repository.receive("""{"current_sing":null}""")
        assertNull(repository.getCurrentSinger())
    }

    @Test
    fun theSingerAndTheChatMicsAreKeptApart() {
        val repository = LiveRoomRepository()
        repository.setLiveRoom(Gson().fromJson("""{"room_id":"k2","name":"KTV"}""", LiveRoom::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val seat = { uid: String -> """{"user":{"uid":"$uid"},"mic_id":1}""" }

        // two users on the chat mics while u3 sings
        repository.receive("""{"current_sing":{"user":{"uid":"u3"},"mic_id":42},"current_chat":{"items":[${seat("u1")},${seat("u2")}]}}""")
        assertTrue(repository.isCurrentSinger("u3"))
        assertNull(repository.getSingleMicUser())

        // one user left on the chat mics is the single mic user; the singer stays
        repository.receive("""{"current_chat":{"items":[${seat("u1")}]}}""")
        assertEquals("u1", repository.getSingleMicUser()?.user?.uid)
        assertTrue(repository.isCurrentSinger("u3"))
    }
}

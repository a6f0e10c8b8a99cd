/*
 * Feeds room-info broadcasts straight into a LiveRoomRepository and checks the chat mic seats and
 * remaining count it keeps. It then checks two helpers the room leans on: RoomUser equality inside
 * mergeReplacing, and setAvatarPosition reading seat places from the process-wide client config.
 * Every push carries room_id k1, the id the repository's room is given first.
 */
package com.telmezo.android.renvolix.ktv

import android.os.Looper
import com.google.gson.Gson
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.liveroom.avatar.setAvatarPosition
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.receive
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.mergeReplacing
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The KTV room's mic seats as the room channel pushes them (current_chat): who sits on a mic, and how many seats are left.
@RunWith(RobolectricTestRunner::class)
class KtvMicSeatsTest {

    // as the room channel's message flow hands them on
    private fun roomInfo(room: String): WebSocketMessage = WebSocketMessage.Broadcast(
        JSONObject("""{"data":{"room_id":"k1","room":$room}}"""), NetworkConstants.instance.roomInfoCommand()
    )

    /**
     * One chat mic seat as a current_chat item; every seat built here carries the same mic_status.
     */
    private fun seat(uid: String, micId: Long) = """{"user":{"uid":"$uid"},"mic_id":$micId,"mic_status":1}"""

    @Test
    fun usersTakingAndLeavingMicSeatsAreSeenByTheRoom() {
        val repository = LiveRoomRepository()
        repository.setLiveRoom(Gson().fromJson("""{"room_id":"k1","name":"KTV"}""", LiveRoom::class.java))
        // Runs what setLiveRoom left queued on the main looper, so the room is in place before the
        // first push arrives.
        shadowOf(Looper.getMainLooper()).idle()

        repository.receive(roomInfo("""{"current_chat":{"items":[${seat("u1", 1)},${seat("u2", 2)}],"remain":4}}"""))
        assertEquals(listOf("u1", "u2"), repository.getChatMics()?.map { it.user?.uid })
        assertTrue(repository.isOnChatMic("u2"))

        // The second push lists only u1, with remain 5. The seat list is replaced rather than
        // merged, so u2 drops off while u1 stays, and the count follows the push: 4 before, 5 now.
        repository.receive(roomInfo("""{"current_chat":{"items":[${seat("u1", 1)}],"remain":5}}"""))
        assertFalse(repository.isOnChatMic("u2"))
        assertTrue(repository.isOnChatMic("u1"))
        assertEquals(5, repository.chatMicRemainCount)
    }

    @Test
    fun aGroupHeaderRowWithNoUserIsFoundInTheListItSitsIn() {
        val header = RoomUser().apply { groupHeaderName = "On the mics (2)" }
        // A row with no user must still equal itself, because the merge below finds its rows by
        // equality.
        assertEquals(header, header)
        // the member list's merge replaces a row it already holds instead of adding it twice
        assertEquals(listOf(header), mutableListOf(header).mergeReplacing(listOf(header)))
    }

    @Test
    fun avatarsOnSeatsTheConfigListsNoPlaceForStandInTheirDefaultPlace() {
        // The config is process-wide, so the old one is kept here and put back in finally, even
        // when an assertion fails.
        val config = ClientConfigManager.xConfig
        ClientConfigManager.xConfig = GsonHolder.gson.fromJson(
            """{"avatar":{"avatar_position":{"one":[],"two":[{"x":0.5,"y":{"male":-0.1,"female":-0.2},"z":-1.0}],"three":[],"four":[]}}}""",
            XConfig::class.java
        )
        try {
            val first = CharacterHelper()
            val second = CharacterHelper()
            val alone = CharacterHelper()
            // The config's two list has one place, so seat 0 of two takes its x 0.5, female y -0.2
            // and z -1.0. Seat 1 of two, and seat 0 of one (whose list is empty), fall back to the
            // default places asserted below.
            setAvatarPosition(first, 2, 0)
            setAvatarPosition(second, 2, 1)
            setAvatarPosition(alone, 1, 0)
            // no avatar yet counts as female
            assertEquals("0.5:-0.2:-1.0", first.positionString)
            assertEquals("-0.32:-0.3:-0.6", second.positionString)
            assertEquals("0.0:-0.3:-0.6", alone.positionString)
        } finally {
            ClientConfigManager.xConfig = config
        }
    }
}

/*
 * Seeds a live room repository with a lounge's level details, then feeds it room-channel
 * broadcasts through receive and reads the room level after each one. Apply pushes set and clear
 * the pending-application flag, and a role push sets the member's role and singer flag. A room
 * info push carrying only mem_num updates the member count and nothing else.
 */
package com.telmezo.android.renvolix.family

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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A lounge (family room): its level, the member's role and a pending join application follow the room channel.
@RunWith(RobolectricTestRunner::class)
class LoungeLevelTest {

    // as the room channel's message flow hands them on
    private fun push(command: Int, data: String): WebSocketMessage =
        WebSocketMessage.Broadcast(JSONObject("""{"data":$data}"""), command)

    @Test
    fun loungePushesUpdateTheMembersRoleApplicationAndLevel() {
        val commands = NetworkConstants.instance
        val repository = LiveRoomRepository()
        repository.setLiveRoom(Gson().fromJson(
            """{"room_id":"L7","level_detail":{"lid":5,"level":3,"role":0,"mem_num":20,"mem_limit":50}}""",
            LiveRoom::class.java
        ))
        // Runs what setLiveRoom posted to the main looper before any push arrives.
        shadowOf(Looper.getMainLooper()).idle()
        // The level is read afresh on each call, so every assertion sees it as it stands after the
        // pushes.
        val level = { repository.getRoomLevel()!! }

        repository.receive(push(commands.loungeApplyCommand(), """{"room_id":"L7","msg_type":1}"""))
        assertTrue(level().hasApply)
        repository.receive(push(commands.loungeRoleCommand(), """{"room_id":"L7","role":1,"is_singer":true}"""))
        // msg_type 1 set hasApply, and msg_type 2 clears it again.
        repository.receive(push(commands.loungeApplyCommand(), """{"room_id":"L7","msg_type":2}"""))
        // a partial level push changes only the fields it carries
        repository.receive(push(commands.roomInfoCommand(), """{"room_id":"L7","room":{"level_detail":{"mem_num":21}}}"""))

        assertFalse(level().hasApply)
        assertEquals(1, level().role)
        assertTrue(level().isSinger)
        assertEquals(21, level().currentNum)
        // Level 3 and the limit of 50 come from the seeded room, since the partial push carried
        // neither.
        assertEquals(3, level().level)
        assertEquals(50, level().limitNum)
    }
}

package com.telmezo.android.renvolix.ktv

import android.Manifest
import android.content.Intent
import com.telmezo.android.renvolix.data.bean.CreateRoom
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.ktv.user.UserListKtvViewModel
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.server.eventually
import com.telmezo.android.renvolix.server.signIn
import com.telmezo.android.renvolix.server.signOut
import com.telmezo.android.renvolix.server.startApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Guest
import server.RoomsArea
import server.StandInServer

// KTV rooms on the server stand-in: the app, signed in as Mika, and Takeshi on a connection of the stand-in's own. The
// room's view model enters a room as the room page does (owner or audience), and hears the room's pushes on the socket.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class KtvRoomOnTheServerTest {

    companion object {
        private lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            server = StandInServer().start()
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = server.stop()
    }

    /** The room page that the app went to, open: its view model. */
    private fun openTheRoomPage(main: MainActivity): LiveRoomViewModel {
        var page: Intent? = null
        eventually("the room page") { page = shadowOf(main).nextStartedActivity; page?.component?.className == LiveRoomActivity::class.java.name }
        return Robolectric.buildActivity(LiveRoomActivity::class.java, page).setup().get().viewModel!!
    }

    private fun LiveRoomViewModel.users() = roomUsers.orEmpty().map { it.user?.uid }

    @Test
    fun oneOpensAKtvRoomAndTheOtherJoinsItAndSeesTheFirstAmongItsMembers() {
        val mika = server.signIn("+819011110001")
        val main = server.startApp("song_ktv")
        Guest(server, "100002").use { takeshi ->
            val roomId = takeshi.post("/x/lounge/create", mapOf("client_id" to takeshi.clientId, "name" to "Harbor duets", "live_mode" to 0))
                .getAsJsonObject("room").get("room_id").asString
            takeshi.post("/x/lounge/join", mapOf("client_id" to takeshi.clientId, "room_id" to roomId))

            // Mika enters from the room page: Takeshi, the owner, is among the room's users and on its member list
            LiveRoomActivity.enterRoom(main, roomId = roomId, ownerId = takeshi.uid)
            val room = openTheRoomPage(main)
            eventually("the room's users") { room.users() == listOf(takeshi.uid, mika.uid) }
            val list = UserListKtvViewModel(room.roomRepository)
            list.loadDataV2(0, true, 0)
            eventually("the member list") { list.loadDataResponse.value != null }
            val members = (list.loadDataResponse.value as UserListKtvViewModel.LoadDataResponse.LoadDataSuccess).data.items!!
            assertEquals(listOf(true, false), members.map { it.isOwner })
            assertEquals(listOf(takeshi.uid, mika.uid), members.map { it.user?.uid })
            // Takeshi hears of her on his socket
            assertEquals(mika.uid, takeshi.frame(RoomsArea.ENTER).getAsJsonObject("data").getAsJsonObject("user").get("uid").asString)
        }
        signOut()
    }

    @Test
    fun theRoomsOwnerOpensItAndItsMicsAndSongQueueFollowWhatItsUsersDo() {
        val mika = server.signIn("+819011110001")
        val main = server.startApp("song_ktv")
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Mika opens a room as the lounge tab's quick create does, and the app goes to its page as the owner
        LiveRoomActivity.createAndEnterRoom(main, CreateRoom("", "Mika's night", "Ballads only", bgUrl = null, push = false,
            liveMode = 0, coverUrl = null, roomTags = listOf()))
        val room = openTheRoomPage(main)
        assertTrue(room.isOwner())
        val roomId = room.roomId
        eventually("the owner in the room") { room.users() == listOf(mika.uid) }
        val repository = room.roomRepository

        Guest(server, "100002").use { takeshi ->
            takeshi.post("/x/lounge/join", mapOf("client_id" to takeshi.clientId, "room_id" to roomId))
            eventually("Takeshi in the room") { room.users() == listOf(mika.uid, takeshi.uid) }
            // he takes a chat mic
            takeshi.send(30226, mapOf("room_id" to roomId, "index" to 2))
            eventually("his mic") { repository.isOnChatMic(takeshi.uid) }
            // Mika asks for a song: hers is the singer's turn; his goes to the queue after it
            repository.requestMicOn(1001, 1)
            eventually("Mika's turn") { repository.getCurrentSinger()?.uid == mika.uid }
            assertEquals(1001L, repository.getCurrentMic()?.songId)
            takeshi.send(30244, mapOf("room_id" to roomId, "song_id" to 1003, "play_type" to 1))
            // her song ends (she leaves the singing mic): the turn passes to him
            repository.leaveMic()
            eventually("Takeshi's turn") { repository.getCurrentSinger()?.uid == takeshi.uid }
            assertEquals(1003L, repository.getCurrentMic()?.songId)
            // he leaves his chat mic, then the room
            takeshi.send(30252, mapOf("room_id" to roomId))
            eventually("his mic free") { !repository.isOnChatMic(takeshi.uid) }
            takeshi.send(30208, mapOf("room_id" to roomId, "status" to 2))
            eventually("Takeshi gone") { room.users() == listOf(mika.uid) && repository.getCurrentSinger() == null }
        }
        signOut()
    }
}

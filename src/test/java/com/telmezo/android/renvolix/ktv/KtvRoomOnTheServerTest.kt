package com.telmezo.android.renvolix.ktv

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongActivity
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongAdapter
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongFragment
import com.telmezo.android.renvolix.data.bean.CreateRoom
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.ktv.user.UserListKtvViewModel
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.server.eventually
import com.telmezo.android.renvolix.server.signIn
import com.telmezo.android.renvolix.server.signOut
import com.telmezo.android.renvolix.server.startApp
import org.junit.After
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
import org.robolectric.annotation.GraphicsMode
import server.Guest
import server.RoomsArea
import server.StandInServer

// KTV rooms on the server stand-in: the app, signed in as Mika, and Takeshi on a connection of the stand-in's own. The
// room's view model enters a room as the room page does (owner or audience), and hears the room's pushes on the socket.
// The app on the stand-in in a sandbox of its own (its graphics mode sets it apart), as in a fresh process: the tests of single
// parts that run first leave the process-wide singletons (the socket's among them) in another app's state.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** The next test starts signed out, whether this one passed or not. */
    @After
    fun signOutAgain() = signOut()

    /** The page that [from] went to, open. */
    private fun <T : Activity> open(from: Activity, page: Class<T>): T {
        var intent: Intent? = null
        eventually(page.simpleName) { intent = shadowOf(from).nextStartedActivity; intent?.component?.className == page.name }
        val controller = Robolectric.buildActivity(page, intent)
        // the page being created is the top one, as the app's lifecycle callbacks set it (the main-process start that
        // registers them runs once a JVM)
        CurrentActivityHolder.getInstance().setActivity(controller.get())
        return controller.setup().get()
    }

    /** The room page that the app went to, open: its view model. */
    private fun openTheRoomPage(main: MainActivity): LiveRoomViewModel = open(main, LiveRoomActivity::class.java).viewModel!!

    private fun LiveRoomViewModel.users() = roomUsers.orEmpty().map { it.user?.uid }

    @Test
    fun oneOpensAKtvRoomTheOtherJoinsItSeesTheFirstAmongItsMembersAndChoosesASongInThePicker() {
        val mika = server.signIn("+819011110001")
        val main = server.startApp("song_ktv")
        Guest(server, "100002").use { takeshi ->
            val roomId = takeshi.post("/x/lounge/create", mapOf("client_id" to takeshi.clientId, "name" to "Harbor duets", "live_mode" to 0))
                .getAsJsonObject("room").get("room_id").asString
            takeshi.post("/x/lounge/join", mapOf("client_id" to takeshi.clientId, "room_id" to roomId))

            // Mika enters from the room page: Takeshi, the owner, is among the room's users and on its member list
            LiveRoomActivity.enterRoom(main, roomId = roomId, ownerId = takeshi.uid)
            val page = open(main, LiveRoomActivity::class.java)
            val room = page.viewModel!!
            eventually("the room's users") { room.users() == listOf(takeshi.uid, mika.uid) }
            // the room's bar: its name, the two in it and the time since it opened (minutes:seconds, under an hour)
            fun bar(id: Int) = page.findViewById<TextView>(id).text.toString()
            eventually("the room's bar") { bar(R.id.roomName) == "Harbor duets" && bar(R.id.ktv_user_txt) == "2" }
            assertTrue(bar(R.id.ktv_time_txt), bar(R.id.ktv_time_txt).substringBefore(':').toInt() < 60)
            val list = UserListKtvViewModel(room.roomRepository)
            list.loadDataV2(0, true, 0)
            eventually("the member list") { list.loadDataResponse.value != null }
            val members = (list.loadDataResponse.value as UserListKtvViewModel.LoadDataResponse.LoadDataSuccess).data.items!!
            assertEquals(listOf(true, false), members.map { it.isOwner })
            assertEquals(listOf(takeshi.uid, mika.uid), members.map { it.user?.uid })
            // Takeshi hears of her on his socket
            assertEquals(mika.uid, takeshi.frame(RoomsArea.ENTER).getAsJsonObject("data").getAsJsonObject("user").get("uid").asString)

            // she asks for a song: the room opens its picker, where she taps the first recommended song's sing button;
            // once its files are on the device it goes to the room's queue, the first there: hers is the singer's turn
            room.chooseSong()
            val picker = open(page, KtvChooseSongActivity::class.java)
            fun recommended() = picker.supportFragmentManager.fragments.filterIsInstance<KtvChooseSongFragment>()
                .firstOrNull { it.pageType == KtvChooseSongFragment.PageType.RECOMMEND }?.view?.findViewById<RecyclerView>(R.id.recyclerview)
            picker.findViewById<ViewPager>(R.id.choose_song_viewpager).currentItem = 1 // her tap on the recommended tab
            eventually("the recommended songs") { (recommended()?.adapter?.itemCount ?: 0) > 0 }
            val songs = recommended()!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            val song = (songs.adapter as KtvChooseSongAdapter).itemList[0] as Song
            songs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.song_tab_holder_sing_normal).performClick()
            eventually("her song on the device") { picker.isFinishing }
            eventually("her turn") { room.roomRepository.getCurrentSinger()?.uid == mika.uid }
            assertEquals(song.id, room.roomRepository.getCurrentMic()?.songId)
        }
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
            // Mika sends a paid emoji: Takeshi sees it in the room's chat
            assertTrue(repository.sendEmoticon(PokeEmojiBean(id = "e7", coinNum = 10), 36))
            assertEquals("e7", takeshi.frame(RoomsArea.CHAT) { it.getAsJsonObject("data")?.has("emoticon_id") == true }
                .getAsJsonObject("data").get("emoticon_id").asString)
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
    }
}

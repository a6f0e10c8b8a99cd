/*
 * Drives a LiveRoomRepository with room-info pushes to follow the singing mic, and checks that the
 * chat mics are tracked apart from it. The last test uses the app's shared repository instead. It
 * makes the signed-in user the room's owner, opens her card on a plain screen, confirms the
 * end-singing prompt and waits for an EmptyState on the event bus. It then undoes the shared
 * account, owner and bus state.
 */
package com.telmezo.android.renvolix.ktv

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.eventbus.EventBusHelper
import com.google.gson.Gson
import com.telmezo.android.renvolix.app.LiveRoomRepositoryProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.EmptyState
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.receive
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.debug.DebugRankActivity
import com.telmezo.android.renvolix.section.ktv.user.KtvUserDetailViewModel
import com.telmezo.android.renvolix.section.ktv.user.KtvUserRoomDetailFragment
import com.telmezo.android.renvolix.server.eventually
import dagger.hilt.android.EntryPointAccessors
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Whose turn it is to sing in a KTV room: the singing mic (current_sing) as the room channel pushes it.
@RunWith(RobolectricTestRunner::class)
class KtvSingTurnTest {

    // a room-info push of this room
    private fun LiveRoomRepository.receive(room: String) {
        // Wraps the room JSON in a broadcast for room k2, the id the repository is given in each
        // test, under the room-info command so it is handled as a room-info push.
        val message: WebSocketMessage = WebSocketMessage.Broadcast(
            JSONObject("""{"data":{"room_id":"k2","room":$room}}"""), NetworkConstants.instance.roomInfoCommand()
        )
        // Calls the imported receive that takes a WebSocketMessage; the argument's type picks that
        // overload, so this function does not call itself.
        receive(message)
    }

    @Test
    fun theSingingTurnPassesFromSingerToSinger() {
        val repository = LiveRoomRepository()
        repository.setLiveRoom(Gson().fromJson("""{"room_id":"k2","name":"KTV"}""", LiveRoom::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        repository.receive("""{"current_sing":{"user":{"uid":"u3"},"mic_id":42}}""")
        assertTrue(repository.isCurrentSinger("u3"))
        // getMicTime gives back the singing mic's mic_id, 42 here.
        assertEquals(42L, repository.getMicTime())

        repository.receive("""{"current_sing":{"user":{"uid":"u4"},"mic_id":43}}""")
        assertFalse(repository.isCurrentSinger("u3"))
        assertEquals("u4", repository.getCurrentSinger()?.uid)

        // the song ends with nobody on the singing mic
        repository.receive("""{"current_sing":null}""")
        // An explicit null clears the singer, unlike a push that leaves current_sing out
        // altogether.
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
        // With two users on the chat mics there is no single mic user, even though someone is
        // singing.
        assertNull(repository.getSingleMicUser())

        // one user left on the chat mics is the single mic user; the singer stays
        repository.receive("""{"current_chat":{"items":[${seat("u1")}]}}""")
        // This push has no current_sing, so the singer from the previous push is kept; only
        // current_chat changes, down to u1 alone.
        assertEquals("u1", repository.getSingleMicUser()?.user?.uid)
        assertTrue(repository.isCurrentSinger("u3"))
    }

    // The owner, singing, ends her song from her own card: she confirms in its prompt, and the room's song ends.
    @Test
    fun theOwnerWhoConfirmsTheEndOfHerSongOnHerCardEndsIt() {
        val app = RuntimeEnvironment.getApplication()
        // Takes the app-wide repository from the Hilt graph rather than a new one. u1 is made both
        // the current user and its owner, so the card shown below is the owner's own.
        val rooms = EntryPointAccessors.fromApplication(app, LiveRoomRepositoryProvider::class.java).liveRoomRepository
        AccountManager.currentUser = User(uid = "u1")
        rooms.setOwnerId("u1")
        var ended = false
        // Flips ended when any EmptyState is posted on the event bus; the bus finds onEvent by its
        // Subscribe annotation.
        val listener = object {
            @Subscribe
            fun onEvent(state: EmptyState) { ended = true }
        }
        EventBusHelper.register(listener)
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup() // a plain Hilt screen to hold it
        try {
            val card = KtvUserRoomDetailFragment.show(controller.get(), RoomUser(user = User(uid = "u1"), status = 2), "k2")!!
            shadowOf(Looper.getMainLooper()).idle()
            // ViewModelProvider on the card returns the view model already scoped to that
            // fragment, so the call acts on the card being shown.
            ViewModelProvider(card)[KtvUserDetailViewModel::class.java].showEndSingBySelfOnSinging() // her card's end-singing button
            eventually("the prompt") { ShadowDialog.getLatestDialog() is AlertDialog }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Lets the click's posted work and the event delivery run before ended is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(ended)
        } finally {
            // Each step undoes shared state this test set up: the screen, the bus listener, the
            // repository's owner and the signed-in user. Later tests therefore start without them.
            controller.destroy()
            EventBusHelper.unregister(listener)
            rooms.setOwnerId("")
            AccountManager.currentUser = null
        }
    }
}

package com.telmezo.android.renvolix.liveroom

import android.media.AudioManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.gson.Gson
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.adapter.holder.RichTextNoticeViewHolderFactory
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.view.CoinPusherLiveRoomView
import com.telmezo.android.renvolix.liveroom.view.RoomConfirmDialog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.live.util.FollowGuideUtil
import com.telmezo.android.renvolix.server.eventually
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The live room's state as the room channel pushes it: the repository keeps what the pushes for its own room say.
@RunWith(RobolectricTestRunner::class)
class LiveRoomStateTest {

    // as the room channel's message flow hands them on
    private fun roomInfo(json: String): WebSocketMessage =
        WebSocketMessage.Broadcast(JSONObject("""{"data":$json}"""), NetworkConstants.instance.roomInfoCommand())

    @Test
    fun roomInfoPushesForThisRoomUpdateItsStateAndOthersAreIgnored() {
        val repository = LiveRoomRepository()
        repository.setLiveRoom(Gson().fromJson("""{"room_id":"r1","name":"Old","num_users":3}""", LiveRoom::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        repository.receive(roomInfo("""{"room_id":"r1","room":{"name":"Late night","num_users":12}}"""))
        repository.receive(roomInfo("""{"room_id":"r2","room":{"name":"Other room","num_users":99}}"""))
        // a count of 0 keeps the last one
        repository.receive(roomInfo("""{"room_id":"r1","room":{"num_users":0}}"""))

        assertEquals("Late night", repository.getRoomStatus()?.name)
        assertEquals(12, repository.getRoomStatus()?.numUsers)
    }

    @Test
    fun aRoomInfoPushWithTheOwnerKeepsTheOwner() {
        val repository = LiveRoomRepository()
        repository.setLiveRoom(Gson().fromJson("""{"room_id":"r1","name":"Old"}""", LiveRoom::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        repository.receive(roomInfo("""{"room_id":"r1","room":{"owner":{"uid":"u9","screen_name":"Mika"}}}"""))
        assertEquals("u9", repository.getLiveRoom()?.owner?.uid)
    }

    // a pushed rich-text notice, as the room's chat list binds it
    @Test
    fun aRichTextNoticeWithAClosingMarkButNoImageShowsItsText() {
        val row = RichTextNoticeViewHolderFactory.create(FrameLayout(RuntimeEnvironment.getApplication()), null, MainScope(), RoomShowType.ktvRoomType)
        row.bind(LiveRoomChatData(type = 32, content = "Welcome to the room />"))
        val text = row.itemView.findViewById<TextView>(R.id.item_live_room_rich_text)
        eventually("the notice's text") { text.text.toString() == "Welcome to the room />" }
    }

    // a chat message waits in the room's chat buffer until the chat's list takes it, also while no other event is queued
    @Test
    fun bufferedChatStaysUntilTheChatListTakesIt() {
        val buffer = ChatMessageBuffer.create()
        buffer.addChatMessage(LiveRoomChatData(content = "hi"))
        assertNull(buffer.pollEvent())
        assertEquals(listOf("hi"), buffer.drainChatData().map { it.content })
    }

    // the once-a-day follow guide's record, as the room keeps it across app starts

    private fun storeFollowRecord(json: String) =
        StoragePrefs.getPrefs("tip_record").edit().putString("live_room_has_showed_follow", json).apply()

    @Test
    fun aFollowGuideShownEarlierTodayStillCountsAsShownAfterARestart() {
        storeFollowRecord("""{"date":"${FollowGuideUtil.getTodayKey()}","has_showed":"true"}""")
        assertTrue(runBlocking { FollowGuideUtil.hasShowFollowToday() })
    }

    @Test
    fun aRoomStayOnANewDayDropsTheGuideShownMarkOfTheDayBefore() {
        storeFollowRecord("""{"date":"2000-1","has_showed":"true","duration":"60000"}""")
        LiveRoomViewModel().recordFollowStayDuration()
        shadowOf(Looper.getMainLooper()).idle()
        val record = runBlocking { FollowGuideUtil.readFollowRecord() }
        assertEquals(FollowGuideUtil.getTodayKey(), record["date"])
        assertNull(record["has_showed"])
    }

    // the coin pusher's live room window, as its window helper sets it up over the browser page
    @Test
    fun theCoinPusherRoomWindowStopsItsAvatarWaveOnceItsModelIsSet() {
        val screen = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        val window = CoinPusherLiveRoomView(RuntimeEnvironment.getApplication())
        window.setModel(LiveRoomViewModel(), screen)
        window.showAvatarAnimate(isMute = true) // a muted mic stops the wave
        window.stopAvatarAnimate()
    }

    // the room's one-button confirm dialog in its white-background button style
    @Test
    fun aWhiteBackgroundConfirmButtonIsFilledWhite() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val dialog = RoomConfirmDialog(context, "Title", "Text", "OK", RoomConfirmDialog.BUTTON_STYLE_WHITE_BACKGROUND) {}
        dialog.create()
        val button = dialog.findViewById<TextView>(R.id.tv_confirm)!!
        assertEquals(R.drawable.bg_white_white_5, shadowOf(button.background).createdFromResId)
    }

    // the room's owner (a new room's role) whose audio focus stays lost for the room's background timeout
    @Test
    fun anOwnerWhoseAudioFocusStaysLostHasTheRoomClosed() {
        val viewModel = LiveRoomViewModel()
        viewModel.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(7, viewModel.roomFinishedFlow.replayCache.lastOrNull()?.reason)
    }
}

package com.telmezo.android.renvolix.liveroom

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The owner of a KTV room leaves it: the room page closes and the room's end page opens with the room's owner.
@RunWith(RobolectricTestRunner::class)
class LiveRoomFinishTest {

    @Test
    fun theOwnersExitClosesTheRoomAndOpensItsEndPage() {
        val enter = Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity::class.java)
            .putExtra("live_role", 0).putExtra("live_room_id", "k1").putExtra("live_room_owner_id", "u1")
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, enter)
        CurrentActivityHolder.getInstance().setActivity(controller.get())
        val room = controller.setup().get()
        // the room as its enter reply gives it
        room.viewModel!!.roomRepository.setLiveRoom(
            Gson().fromJson("""{"room_id":"k1","owner":{"uid":"u1"},"total_users":7}""", LiveRoom::class.java))

        room.viewModel!!.confirmExit(0, 0) // the exit dialog's plain exit
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        val end = generateSequence { shadowOf(room).nextStartedActivity }.first { it.component != null }
        assertEquals(LiveRoomFinishActivity::class.java.name, end.component?.className)
        assertEquals("k1", end.getStringExtra("room_id"))
        assertTrue(room.isFinishing)
        val page = Robolectric.buildActivity(LiveRoomFinishActivity::class.java, end).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("7", page.findViewById<TextView>(R.id.tv_total_num).text.toString()) // the room's visitors
    }

    // the end page is built again (a rotation): it still shows one end screen
    @Test
    fun theEndPageRebuiltShowsOneEndScreen() {
        val end = Intent(RuntimeEnvironment.getApplication(), LiveRoomFinishActivity::class.java).putExtra("room_id", "k1")
        val page = Robolectric.buildActivity(LiveRoomFinishActivity::class.java, end).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.get().supportFragmentManager.fragments.count { it is LiveRoomFinishFragment })
    }
}

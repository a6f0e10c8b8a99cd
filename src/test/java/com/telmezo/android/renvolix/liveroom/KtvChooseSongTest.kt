package com.telmezo.android.renvolix.liveroom

import android.content.Intent
import android.os.Looper
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongActivity
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongFragment
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app starts and its owner opens a KTV room; the room asks for its song picker, and the song chosen there
// goes to the room's song queue.
@RunWith(RobolectricTestRunner::class)
class KtvChooseSongTest {

    // The picker's work runs on background threads and posts back to the main looper.
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theRoomOpensItsSongPickerAndTheSongChosenThereGoesToTheRoomsQueue() {
        val enter = Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity::class.java)
            .putExtra("live_role", 0).putExtra("live_room_id", "k1").putExtra("live_room_owner_id", "u1")
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, enter)
        // the activity being created is the top one, as the app's lifecycle callbacks set it (the main-process
        // start that registers them runs once a JVM, in an earlier test's app)
        CurrentActivityHolder.getInstance().setActivity(controller.get())
        val room = controller.setup().get()
        val model = room.viewModel!!

        model.chooseSong() // the room's choose-song button
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(room).nextStartedActivity
        assertEquals(KtvChooseSongActivity::class.java.name, asked.component?.className)
        assertEquals("k1", (asked.getSerializableExtra("EXTRA") as Map<*, *>)["room_id"])

        // a song already on the device, as its download left it
        val song = Song(9, "on the device").apply { musicPath = "https://songs/9.m4a"; lyricPath = "https://songs/9.lrc" }
        for ((type, url) in listOf("music" to song.musicPath!!, "lyric" to song.lyricPath!!)) {
            File(SingDownloader.getStoragePath(type), SingDownloader.getUrlHash(url)).apply { parentFile?.mkdirs() }.writeText("x")
        }
        val picker = Robolectric.buildActivity(KtvChooseSongActivity::class.java, asked).setup().get()
        idleUntil { picker.supportFragmentManager.fragments.any { it is KtvChooseSongFragment } }
        val page = picker.supportFragmentManager.fragments.filterIsInstance<KtvChooseSongFragment>().first()
        page.onClickItem(page.requireView(), 0, song) // a tap on its row
        idleUntil { picker.isFinishing }

        assertTrue(picker.isFinishing)
        assertEquals(9L, model.currentSong?.id) // the owner's song is the room's next to sing
    }
}

package com.telmezo.android.renvolix.liveroom

import android.os.Looper
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The live room's song queue: the anchor's reservation list and the song that is sung after the current one.
@RunWith(RobolectricTestRunner::class)

class LiveSongQueueTest {

    private val first = Song(1, "first")
    private val second = Song(2, "second")
    private val third = Song(3, "third")

    private fun queue(vararg songs: Song) = LiveChooseSongVM(LiveRepository()).apply {
        songs.forEach { addReservationItemLocal(it) }
    }

    private fun LiveChooseSongVM.next(): Song? {
        findNextSong()
        shadowOf(Looper.getMainLooper()).idle()
        return autoPlaySong.value
    }

    @Test
    fun whenASongEndsTheNextReservedSongIsSungIfAutoPlayIsOn() {
        val vm = queue(first, second, third)
        vm.setOpenAutoPlay(true)
        vm.repository.completedSong = first

        assertEquals(second, vm.next())
        assertEquals(true, vm.hashNextSong.value)

        // the last reserved song is sung next: nothing follows it
        val two = queue(first, second)
        two.setOpenAutoPlay(true)
        two.repository.completedSong = first
        assertEquals(second, two.next())
        assertEquals(false, two.hashNextSong.value)
    }

    @Test
    fun turnOrderRules() {
        // auto play off: a song that ends normally starts nothing, a manual switch still advances
        val vm = queue(first, second)
        vm.setOpenAutoPlay(false)
        vm.repository.completedSong = first
        assertNull(vm.next())
        assertEquals(false, vm.hashNextSong.value)
        vm.setPlayNextScence(0)
        assertEquals(second, vm.next())

        // a song the anchor picked goes first, once; then the list is followed again
        vm.setNextSong(third)
        assertEquals(third, vm.next())
        assertEquals(second, vm.next())

        // the last song of the list has no follower; a song not at the head gives the head
        val last = queue(first)
        last.setPlayNextScence(0)
        last.repository.completedSong = first
        assertNull(last.next())
        last.repository.completedSong = third
        assertEquals(first, last.next())

        // deleting removes one entry of that song only; starting a song while another is sung queues it next
        val dup = queue(first, second, first)
        dup.repository.currentSong.value = SingContext(third)
        dup.startSing(first, 0, true)
        assertEquals(listOf(second, first), dup.getReservationsList())
        assertEquals(first, dup.nextSong)
        assertNull(dup.autoPlaySong.value)
    }
}

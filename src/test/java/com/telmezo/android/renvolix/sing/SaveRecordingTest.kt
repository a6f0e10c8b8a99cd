package com.telmezo.android.renvolix.sing

import android.app.Application
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.save.SingSaver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Saving a recording, as far as the app's own code goes here (the audio merge is the native player's): the part
// of the song the singer kept becomes the clip to save, and a recording with no vocal file fails at once.
@RunWith(RobolectricTestRunner::class)
class SaveRecordingTest {

    @get:Rule val dir = TemporaryFolder()

    private class Events : SingSaver.SaveListener {
        val seen = mutableListOf<String>()
        override fun onProgress2(progress: Int) { seen += "progress $progress" }
        override fun onComplete() { seen += "complete" }
        override fun onFailed(errMsg: String) { seen += errMsg }
    }

    private fun save(song: Song): List<String> {
        val events = Events()
        SingSaver(RuntimeEnvironment.getApplication(), song, 0).apply {
            start(false, -1, false, events)
            save("test")
        }
        return events.seen
    }

    private fun recorded(cutStart: Long, cutEnd: Long) = Song(5, "s").apply {
        localMvDuration = 60000
        phraseOffset = 2000
        this.cutStart = cutStart
        this.cutEnd = cutEnd
    }

    @Test
    fun aCutRecordingIsClippedAndAMissingVocalFileFailsTheSave() {
        val song = recorded(5000, 20000).apply { localRecordPcmPath = dir.root.resolve("vocal.pcm").path }
        assertEquals(listOf("record_file_error"), save(song))
        // audio times are the song's; the video starts at the phrase it was recorded from
        assertEquals(listOf(5000L, 20000L, 3000L, 18000L),
            listOf(song.clipAudioStartTime, song.clipAudioEndTime, song.clipVideoStartTime, song.clipVideoEndTime))
    }

    @Test
    fun theWholeSongIsNotCutAndAnEmptyVocalFileAlsoFails() {
        val song = recorded(0, 60000).apply { localRecordPcmPath = dir.newFile("empty.pcm").path }
        assertEquals(listOf("record_file_error"), save(song))
        // no end times: nothing is sliced
        assertEquals(listOf(0L, 0L, 0L), listOf(song.clipAudioStartTime, song.clipAudioEndTime, song.clipVideoEndTime))
    }
}

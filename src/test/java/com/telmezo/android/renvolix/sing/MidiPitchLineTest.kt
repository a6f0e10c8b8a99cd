package com.telmezo.android.renvolix.sing

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.telmezo.android.renvolix.midi.render.MidiLayout
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.midi.Midi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// A song's MIDI file: its pitch notes, chorus marks and the note range the pitch line is laid out on
// (the pitch line's layout reads the screen size from the started app).
@RunWith(RobolectricTestRunner::class)
class MidiPitchLineTest {

    @get:Rule val dir = TemporaryFolder()

    private fun load(file: File) = AesUtil.getDataWithTextpassword2(file.path, Midi::class.java, mapOf("url" to "u"))

    @Test
    fun aMidiFileGivesThePitchNotesChorusStartsAndNoteRows() {
        val midi = load(dir.encryptedSongFile("""{"minNote":55,"maxNote":70,
            "pitch":[{"start":1000,"duration":500,"note":60},{"start":1500,"duration":300,"note":62,"flag":32},
                     {"start":1800,"duration":400,"note":64,"flag":1}],
            "mark":[{"start":20000,"note":62},{"start":30000,"note":60},{"start":40000,"note":74}]}"""))!!

        // notes flagged 32 are not sung notes and leave the pitch line
        assertEquals(listOf(60 to 1000f, 64 to 1800f), midi.pitch!!.map { it.note to it.start })
        assertTrue(Midi.isValid(midi))
        // marks on a D (note % 12 == 2) start a chorus
        Midi.getChorusStartTime(midi)
        assertEquals(listOf(20000f, 40000f), midi.chorusStart)

        val context = RuntimeEnvironment.getApplication()
        val layout = MidiLayout(context, 0)
        layout.updateNoteRange(midi)
        assertEquals(55 to 70, layout.minNote to layout.maxNote)
        val band = layout.bottom - layout.top - UIUtils.dp2px(15f, context) - UIUtils.dp2px(1f, context)
        assertEquals(band / 16, layout.noteHeight, 0.001f)
    }

    @Test
    fun songsWithoutNotesOrChorusAndUnreadableFiles() {
        // no pitch notes: nothing to sing against; no D mark: no chorus, looked for again next time
        val empty = load(dir.encryptedSongFile("""{"pitch":[],"mark":[{"start":100,"note":60}]}"""))!!
        assertFalse(Midi.isValid(empty))
        assertFalse(Midi.isValid(null))
        Midi.getChorusStartTime(empty)
        assertEquals(emptyList<Float>(), empty.chorusStart)
        assertFalse(empty.hasChorusInit)
        empty.mark = listOf(empty.mark!![0].copy(note = 50))
        Midi.getChorusStartTime(empty)
        assertEquals(listOf(100f), empty.chorusStart)

        // a song with no MIDI lays the line on notes 30..100
        val layout = MidiLayout(RuntimeEnvironment.getApplication(), 0)
        layout.updateNoteRange(null)
        assertEquals(30 to 100, layout.minNote to layout.maxNote)

        // a damaged file gives no MIDI and is removed so that it is downloaded again
        val bad = dir.newFile().apply { writeBytes(ByteArray(40) { it.toByte() }) }
        assertNull(load(bad))
        assertFalse(bad.exists())
    }
}

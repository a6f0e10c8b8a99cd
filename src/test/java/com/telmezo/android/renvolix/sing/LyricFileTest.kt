package com.telmezo.android.renvolix.sing

import android.app.Application
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.utils.BasicLibAppLog
import com.telmezo.basic.utils.IAppLog
import com.telmezo.basic.view.lyric.Lyric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

// A downloaded lyric file: decrypted, parsed into timed lines and words, and looked up by play time.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class LyricFileTest {

    @get:Rule val dir = TemporaryFolder()

    private val events = mutableListOf<String>()

    private fun load(file: File): Lyric? =
        AesUtil.getDataWithTextpassword2(file.path, Lyric::class.java, mapOf("url" to "u"))
            ?.also { Lyric.checkChangeUgcLyric(it) }

    private fun word(start: Int, end: Int, text: String) = """{"start_time":$start,"end_time":$end,"text":"$text"}"""

    private fun recordEvents() = BasicLibAppLog.init(object : IAppLog {
        override fun onEvent(event: String) {}
        override fun onEvent(event: String, label: String) {}
        override fun onEvent(event: String, label: String, extra: HashMap<String, String>?) {}
        override fun onEvent(event: String, label: String?, value: String?, extra: HashMap<String, String>?) {
            events += if (label == "parse_error") "$label:${extra?.get("error")}" else label.toString()
        }
        override fun onEvent(event: String, label: String, value: String) {}
    })

    @After fun tearDown() { BasicLibAppLog.appLog = null }

    @Test
    fun aWordLyricFileGivesTimedLinesFoundByPlayTime() {
        val lyric = load(dir.encryptedSongFile("""{"meta":{"title":"T","lyric_shift":-200,"lyric_source":0},"lines":[
            {"words":[${word(1200, 1600, "Hel")},${word(1600, 2000, "lo")}]},
            {"words":[${word(3200, 4000, "world")}]},
            {"words":[${word(5200, 6200, "bye")}]}]}"""))!!

        assertEquals("T", lyric.meta.title)
        assertEquals(listOf("Hel", "lo"), lyric.lyricLineList[0].lyricWordList.map { it.text })
        assertTrue(lyric.isDrawWordLyric && lyric.canScrollLyric())
        // times carry the file's shift: lines start at 1000, 3000, 5000 and the song's words end at 6000
        assertEquals(1000L, lyric.firstLineTime)
        assertEquals(3000L, lyric.getLineTime(1))
        assertEquals(6000L, lyric.endWordTime)
        assertEquals(0, lyric.findLyricPosition(2999))
        assertEquals(1, lyric.findLyricPosition(3000))
        assertEquals(2, lyric.findLyricPosition(9000))
    }

    @Test
    fun timingEdges() {
        // a shift that moves a word before the song's start puts it at 0
        val lyric = load(dir.encryptedSongFile("""{"meta":{"lyric_shift":-1500,"lyric_source":0},"lines":[
            {"words":[${word(1000, 2500, "a")}]},{"words":[${word(4500, 5500, "b")}]},{"words":[${word(6500, 7000, "c")}]}]}"""))!!
        assertEquals(listOf(0L, 3000L, 5000L), (0..2).map { lyric.getLineTime(it) })
        assertEquals(0L, lyric.getLineTime(3))
        // a clip's lines: a start before the next line keeps this line, an end on the next line's start stays before it
        assertEquals(android.util.Range.create(0, 1), lyric.findLyricRange(2000, 5000))
        assertEquals(android.util.Range.create(1, 2), lyric.findLyricRange(3000, 5001))
        assertEquals(android.util.Range.create(0, 0), lyric.findLyricRange(0, 0))
        // no play time yet: the first line
        assertEquals(0, lyric.findLyricPosition(0))
    }

    @Test
    fun aDuetLyricSplitsItsLinesBetweenTheTwoSingers() {
        val lines = """[{"words":[${word(1000, 1500, "a")}]},{"words":[${word(2000, 2500, "b")}]},{"words":[${word(3000, 3500, "c")}]}]"""
        // lines that neither the first singer nor the chorus holds go to the second singer
        val duet = load(dir.encryptedSongFile("""{"meta":{"lyric_source":0,"vocal":{"A":[0],"AB":[2]}},"lines":$lines}"""))!!
        val vocal = duet.meta.vocal
        assertEquals("vocal_ab", vocal.lyricChorusType)
        assertEquals(listOf(listOf(0), listOf(1), listOf(2)), listOf(vocal.redVocal, vocal.blueVocal, vocal.chorusVocal))

        // parts of two different pairings make no duet
        val mixed = load(dir.encryptedSongFile("""{"meta":{"lyric_source":0,"vocal":{"A":[0],"D":[1]}},"lines":$lines}"""))!!
        assertEquals("vocal_invalid", mixed.meta.vocal.lyricChorusType)
        assertTrue(mixed.meta.vocal.isNoVocal)
        assertEquals(3, mixed.lyricLineList.size)
    }

    @Test
    fun malformedWordsAndLinesAreDroppedAndAnUntimedLyricBecomesPlainText() {
        recordEvents()
        // a word without an end time and a line without words are left out
        val kept = load(dir.encryptedSongFile("""{"meta":{"lyric_source":1},"lines":[
            {"words":[${word(1000, 1500, "a")},{"start_time":1500,"text":"lost"}]},
            {"words":[]},
            {"words":[${word(2000, 2500, "b")}]}]}"""))!!
        assertEquals(listOf(listOf("a"), listOf("b")), kept.lyricLineList.map { l -> l.lyricWordList.map { it.text } })

        // a timed lyric whose words carry no times is shown as text, one line a lyric line
        val untimed = load(dir.encryptedSongFile("""{"meta":{"lyric_source":0},"lines":[
            {"words":[${word(0, 0, "x")},${word(0, 0, "y")}]},{"words":[${word(0, 0, "z")}]}]}"""))!!
        assertTrue(untimed.isUgcLyric)
        assertFalse(untimed.canScrollLyric())
        assertEquals("xy\nz", untimed.text)
        assertEquals(listOf("xy", "z"), untimed.lyricLineList.map { it.lyricWordList.single().text })
        assertEquals(listOf("parse_error:lyric source = 1,but lyric is illegal, try to ugc"), events)
    }

    @Test
    fun anUnreadableFileGivesNoLyricIsDeletedAndReported() {
        recordEvents()
        val file = dir.newFile().apply { writeText("this is not a lyric file at all, nor JSON") }
        assertNull(load(file))
        assertFalse(file.exists())
        assertEquals(listOf("decrypt_error"), events)
    }
}

package com.telmezo.android.renvolix.sing

import android.app.Application
import com.telmezo.android.renvolix.section.singnew.bean.SingLine
import com.telmezo.android.renvolix.section.singnew.bean.SingTrack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A take's score track, as the sing screen fills it from the score engine's callbacks and trims it when the
// take ends: sung notes on 20 ms slots, line scores by phrase, matched singing skills.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class ScoreTrackTest {

    private fun line(phrase: Int, score: Float) = SingLine(1000L * phrase, score, score, phrase, 0, 0, 0, score / 100.0, score.toDouble())

    @Test
    fun aTakeRecordsNotesLinesAndSkills() {
        val track = SingTrack()
        track.addNote(45, 60f, 0)      // slot 2
        track.addNote(100, 62f, 1)     // slot 5; the slots between are silent
        track.addLine(line(1, 80f))    // phrase 0 not scored yet
        track.updateSkill(3, 1, 1200f)
        track.updateSkill(3, 2, 1500f) // the same note again: its time moves, its skill stays
        track.updateSkill(7, 4, 2000f)
        track.updateSkill(7, 0, 2100f) // a miss takes the note's skill away

        assertEquals(listOf(0f, 0f, 60f, 0f, 0f, 62f), track.notes)
        assertEquals(listOf(0, 0, 0, 1, 1, 1), track.pitchOffsets)
        assertEquals(listOf(0 to 0f, 1 to 80f), track.lines.map { it.phraseIndex to it.phraseScore })
        assertEquals(listOf(Triple(3, 1, 1500f)), track.skills.map { Triple(it.nodeIndex, it.skillType, it.timestamp) })
    }

    @Test
    fun anEarlierWriteAfterALaterOneEndsTheTrimmedTake() {
        // after a seek back, the take ends where it was last sung
        val track = SingTrack()
        track.addNote(200, 64f, 0)
        track.addNote(60, 61f, 0)
        track.addLine(line(2, 90f))
        track.addLine(line(0, 70f))
        track.trim()
        assertEquals(listOf(0f, 0f, 0f, 61f), track.notes)
        assertEquals(4, track.pitchOffsets.size)
        assertEquals(listOf(0 to 70f), track.lines.map { it.phraseIndex to it.phraseScore })
    }

    @Test
    fun aNewTakeStartsFromAnEmptyTrack() {
        // the sing screen clears its track when scoring starts again
        val track = SingTrack()
        track.addNote(100, 62f, 3)
        track.addLine(line(1, 80f))
        track.updateSkill(4, 1, 900f)
        track.clear()
        track.addNote(20, 60f, 0)
        track.trim()
        assertEquals(listOf(0f, 60f), track.notes)
        assertEquals(listOf(0, 0), track.pitchOffsets)
        assertEquals(emptyList<SingLine>(), track.lines)
        assertEquals(0, track.skills.size)
    }
}

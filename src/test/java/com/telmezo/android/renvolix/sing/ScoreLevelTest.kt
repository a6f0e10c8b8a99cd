/*
 * Checks SongUtils' grade name and icon for a score rate and the phrase counts that
 * buildChallengeParams sends. It also checks MidiLayout.updateScore, which keeps the live label,
 * rank number, progress within the band and a rise flag. The grade tests read fractions such as
 * 0.85, while updateScore takes whole scores such as 85.
 */
package com.telmezo.android.renvolix.sing

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SentenceRate
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.midi.render.MidiLayout
import com.telmezo.android.renvolix.utils.SongUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Score levels: the grade a finished song gets from its score rate, the phrase counts a challenge sends, and the
// live level shown on the pitch line while singing (which reads the screen size from the started app).
@RunWith(RobolectricTestRunner::class)
class ScoreLevelTest {

    @Test
    fun aFinishedSongGetsItsGradeAndPhraseCounts() {
        val song = Song(7, "s").apply {
            cumulateScoreRate = 0.85f
            score = 85.0
            phraseScore = """{"0":{"score":95,"tips":0,"valid_index":0},"1":{"score":85,"tips":0,"valid_index":1},
                "2":{"score":60,"tips":0,"valid_index":2},"3":{"score":40,"tips":0,"valid_index":3}}"""
        }
        // 0.85 falls in the SS band, which runs from 0.82 up to but not including 0.92. Its icon
        // is icon_s, one step below the grade's name.
        assertEquals("SS", SongUtils.getScoreRank(song.cumulateScoreRate))
        assertEquals(R.mipmap.icon_s, SongUtils.getScoreRateIcon(song.cumulateScoreRate))

        val params = SongUtils.buildChallengeParams(song)
        assertEquals(0.85f, params.scoreRate)
        // The four phrase scores 95, 85, 60 and 40 give counts that add up to three.
        assertEquals(SentenceRate(perfect = 1, great = 1, good = 0, cool = 1), params.sentenceRate)
    }

    @Test
    fun gradeBandsIncludeTheirLowerEdge() {
        // Each pair such as 0.92 and 0.9199, or 0.32 and 0.3199, straddles a band edge, and the
        // edge value itself falls in the higher grade.
        val rates = listOf(1.0f, 0.92f, 0.9199f, 0.82f, 0.72f, 0.62f, 0.52f, 0.32f, 0.3199f, 0f)
        assertEquals(listOf("SSS", "SSS", "SS", "SS", "S", "A", "B", "C", "D", "D"), rates.map { SongUtils.getScoreRank(it) })
        assertEquals(listOf(R.mipmap.icon_ss, R.mipmap.icon_ss, R.mipmap.icon_s, R.mipmap.icon_s, R.mipmap.icon_a,
            R.mipmap.icon_b, R.mipmap.icon_c, R.mipmap.icon_d, R.mipmap.icon_f, R.mipmap.icon_f),
            rates.map { SongUtils.getScoreRateIcon(it) })
        // no phrase scores: nothing counted
        assertEquals(SentenceRate(), SongUtils.buildChallengeParams(Song(1, "none")).sentenceRate)
    }

    @Test
    fun theLiveLevelFollowsTheScoreAndSignalsOnlyARise() {
        val layout = MidiLayout(RuntimeEnvironment.getApplication(), 0)
        // For 85 in the SS band the progress is (85 - 82) / 10 = 0.3. The ranks run from 7 for SSS
        // down to 1 for D.
        layout.updateScore(85)
        assertEquals(Triple("SS", 6, true), Triple(layout.scoreLabel, layout.scoreRank, layout.rankChanged))
        assertEquals(0.3f, layout.scoreProgress, 0.0001f)

        // a fall changes the level without signalling it
        layout.rankChanged = false
        layout.updateScore(40)
        assertEquals("C" to 2, layout.scoreLabel to layout.scoreRank)
        assertFalse(layout.rankChanged)

        // out-of-range scores are clamped
        layout.updateScore(130)
        assertEquals(Triple("SSS", 7, 1.0f), Triple(layout.scoreLabel, layout.scoreRank, layout.scoreProgress))
        assertTrue(layout.rankChanged)
        // A score below zero gives no grade: an empty label with rank 0.
        layout.updateScore(-5)
        assertEquals(Triple("", 0, 0f), Triple(layout.scoreLabel, layout.scoreRank, layout.scoreProgress))
        layout.updateScore(12)
        assertEquals("D" to 1, layout.scoreLabel to layout.scoreRank)
    }
}

package com.telmezo.android.renvolix.sing

import android.content.Intent
import android.os.Looper
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.sing.SingScoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app starts (App). The score page of a take builds the sing engine, whose native library (pokemedia) doesn't
// load here: the project's Robolectric configuration lets its calls answer nothing, and the page shows the take's result.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class ScorePageTest {

    @Test
    fun theScorePageOfATakeShowsItsScoreAndRank() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SingScoreActivity::class.java)
            .putExtra("SONG", Song(1L, "Take").apply { score = 87.5 }).putExtra("SCORE_STATE", ScoreState(rank = 3))
        val page = Robolectric.buildActivity(SingScoreActivity::class.java, intent).setup().windowFocusChanged(true).get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)) // its first steps, a frame apart

        assertFalse(page.isFinishing)
        assertEquals(String.format("%.3f", 87.5), page.mViewBinding.singResultScore.text.toString())
        assertEquals("3", page.mViewBinding.singResultRanking.text.toString())
    }
}

/*
 * Opens SongFavoriteActivity, whose tabs show fragments found by tag in its fragment manager. The
 * list ordered by when songs were added is visible at start. A tap on the singer tab shows that
 * list and hides the first. A second tap on the tab that is already selected sets the singer
 * list's sortTypeChange to 1.
 */
package com.telmezo.android.renvolix.section.song

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app starts (its screens need its components); night mode is the app's default theme.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class SongFavoriteScreenTest {

    @Test
    fun aTabShowsItsOwnListAndTappedAgainTurnsItsOrder() {
        val screen = Robolectric.buildActivity(SongFavoriteActivity::class.java).setup().get()
        // Idling commits the fragments added during setup, so the tagged lookup finds them.
        shadowOf(Looper.getMainLooper()).idle()
        val pages = screen.supportFragmentManager
        // the list opens ordered by when a song was added
        val byAdded = pages.findFragmentByTag(SongFavoriteActivity.TAG_SONG_ADD)!!
        assertTrue(byAdded.isVisible)

        screen.mViewBinding.tabSongSinger.performClick()
        // Commits the tab switch's fragment transaction before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val bySinger = pages.findFragmentByTag(SongFavoriteActivity.TAG_SONG_SINGER) as SongFavoriteFragment
        assertTrue(bySinger.isVisible)
        assertFalse(byAdded.isVisible)

        screen.mViewBinding.tabSongSinger.performClick()
        // No idle runs before this check, so the click must change sortTypeChange directly and not
        // through posted work.
        assertEquals(1, bySinger.sortTypeChange.value)
    }
}

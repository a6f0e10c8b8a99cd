package com.telmezo.android.renvolix.section.song.history

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app starts (its screens need its components); night mode is the app's default theme. The page
// attaches the mini player, whose global player builds the native DSP (robolectric.properties answers for it).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class SongHistoryAndFavoriteScreenTest {

    @Test
    fun askedForTheFavoritesThePageOpensOnItsSecondTabAndBackCloses() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SongHistoryAndFavoriteActivity::class.java)
            .putExtra("TYPE", SongHistoryAndFavoriteActivity.TYPE_SONG_FAVORITE)
        val screen = Robolectric.buildActivity(SongHistoryAndFavoriteActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val views = screen.mViewBinding
        assertEquals(2, views.songHistoryAndFavoriteViewpager.adapter?.count)
        assertEquals(1, views.songHistoryAndFavoriteViewpager.currentItem)

        views.songHistoryAndFavoriteBack.performClick()
        assertTrue(screen.isFinishing)
    }
}

/*
 * Opens MyMvActivity and checks that its pager holds two pages, then taps search. SearchActivity
 * is never run; instead a result is fed back through Robolectric's shadow for the request the
 * screen started. The screen must then be finishing, with RESULT_OK and the same Song under
 * "SONG".
 */
package com.telmezo.android.renvolix.section.song

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.search.SearchActivity
import org.junit.Assert.assertEquals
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
class MyMvScreenTest {

    @Test
    fun aSongFoundThroughSearchIsHandedBackToTheCallerAndThePageCloses() {
        val screen = Robolectric.buildActivity(MyMvActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, screen.mViewBinding.myMvViewPager.adapter?.itemCount)

        screen.mViewBinding.myMvTitleBar.myMvIvSearch.performClick()
        // The started-for-result entry keeps the intent and request code, and receiveResult below
        // matches its result to that request.
        val search = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, search.intent.component?.className)

        val song = Song(7, "song")
        shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("SONG", song))
        // No looper idle runs after the result, so the screen has to call finish within its own
        // result handling for this to hold.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(song, shadowOf(screen).resultIntent.getParcelableExtra<Song>("SONG"))
    }
}

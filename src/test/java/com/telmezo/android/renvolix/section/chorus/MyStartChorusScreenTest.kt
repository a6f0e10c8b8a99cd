package com.telmezo.android.renvolix.section.chorus

import android.content.Intent
import android.os.Looper
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.server.eventually
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app starts (its screens need its components); night mode is the app's default theme.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class MyStartChorusScreenTest {

    @Test
    fun theStartedChorusesPageShowsTheUsersListInItsContainer() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MyStartChorusActivity::class.java).putExtra("UID", "1001").putExtra("REFER", "profile")
        val screen = Robolectric.buildActivity(MyStartChorusActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.supportFragmentManager.findFragmentById(R.id.start_chorus_fl)
        assertTrue(list is MyStartChorusFragment)
        // the first page is asked for at once: the list shows its state view until the reply comes
        assertEquals(View.VISIBLE, (list as MyStartChorusFragment).mViewBinding.emptyView.visibility)
    }

    @Test
    fun theStartTabAsksForItsFeedAgainWhenItsViewIsMadeAnew() {
        val host = Robolectric.buildActivity(MyStartChorusActivity::class.java).setup().get()
        val tab = StartChorusFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val loading = { tab.mViewBinding.emptyView.findViewById<View>(R.id.empty_view_progressbar).visibility == View.VISIBLE }
        eventually("the first reply") { !loading() }

        // a pager or the back stack takes the view away and makes it anew, keeping the fragment
        host.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        host.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        eventually("the reply to the new view's request") { !loading() }
    }
}

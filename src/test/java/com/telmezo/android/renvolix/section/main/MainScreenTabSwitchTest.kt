/*
 * Launches MainActivity under Robolectric with a "page" extra naming a tab, then checks which tab
 * fragment is shown, the tab position and the view model's current tab. Each tab fragment is found
 * by a tag equal to its page name. Switching shows one fragment and hides the rest, and a posted
 * "event_switch_tab" event moves to another tab. Work comes back through the main looper, so every
 * check follows an idle of that looper or a polled wait. The mine test first resets static login
 * state that other tests may have left, because the login intent it expects depends on that state.
 */
package com.telmezo.android.renvolix.section.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.section.discover.DiscoverFragment
import com.telmezo.android.renvolix.section.discover.DiscoverPagerAdapter
import com.telmezo.android.renvolix.section.discover.pokerank.PokeRankFragment
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.me.MineFragment
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app starts; night mode is the app's default theme, so the theme's refresh doesn't recreate the screen.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class MainScreenTabSwitchTest {

    // The screen's requests run on background threads and post back to the main looper.
    private fun idleUntil(done: () -> Boolean) {
        // Polls up to 250 times with a 20 ms sleep, about five seconds of waiting in all; on
        // timeout it returns quietly and the caller's next assertion reports the failure.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its tab
     * fragments can be looked up as soon as it returns.
     */
    private fun openOn(page: String): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", page)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPageExtraOpensTheMessagesTabAndASwitchEventBringsBackTheSingTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", "msg_home")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = main.supportFragmentManager
        // The cast throws if the tag holds a fragment of another type, so it also checks which
        // class serves the "msg_home" tab.
        val messages = fragments.findFragmentByTag("msg_home") as MessageFragment
        // Index 3 is the messages tab; the other tests find the sing tab at 2 and the mine tab at
        // 4.
        assertEquals(3, main.currentTabPos)
        assertEquals("msg_home", main.viewModel.currentTabLiveData.value)
        assertTrue(messages.isVisible)
        // The sing fragment stays attached but hidden: tabs are switched by showing and hiding
        // fragments, not by replacing them.
        assertTrue(fragments.findFragmentByTag("sing")!!.isHidden)

        // The "tab" entry names the target by its page name; the switch is posted, hence the idle
        // before the checks.
        AnalyticsTracker.eventBus.post("event_switch_tab", hashMapOf("tab" to "sing"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, main.currentTabPos)
        assertTrue(messages.isHidden)
        assertFalse(fragments.findFragmentByTag("sing")!!.isHidden)
    }

    @Test
    fun theLoungeTabOpensWithItsRoomAndLiveTitles() {
        val main = openOn("song_ktv")
        shadowOf(Looper.getMainLooper()).idle()
        val lounge = main.supportFragmentManager.findFragmentByTag("song_ktv") as KtvHomeFragment
        assertTrue(lounge.isVisible)
        assertEquals("song_ktv", main.viewModel.currentTabLiveData.value)
        // its titles are TipPagerTitleViews, whose badge takes the app's font resource
        val navigator = lounge.mViewBinding.ktvHomeMagicIndicator.navigator as CommonNavigator
        // Reads only indices 0 and 1; the cast fails if the navigator builds any other title view
        // type.
        val titles = (0 until 2).map { (navigator.getPagerTitleView(it) as TipPagerTitleView).text.toString() }
        assertEquals(listOf(main.getString(R.string.Room_KTV), main.getString(R.string.Common_Live)), titles)
        assertEquals(2, lounge.mViewBinding.ktvHomeViewpager.adapter?.itemCount)
    }

    @Test
    fun theDiscoverTabOpensOfflineOnItsBuiltInFeedsWithThePopularityRankFirst() {
        val main = openOn("discover")
        val discover = main.supportFragmentManager.findFragmentByTag("discover") as DiscoverFragment
        val pager = discover.mViewBinding.discoverViewpager
        // A missing adapter counts as zero items, so the wait also covers the time before the
        // pager has an adapter.
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 } // the feed-tab request fails offline and posts the built-in tabs
        assertTrue(discover.isVisible)
        val navigator = discover.mViewBinding.discoverMagicIndicator.navigator as CommonNavigator
        assertEquals(3, navigator.adapter.count) // the popularity tab, then the two built-in feeds
        val adapter = pager.adapter as DiscoverPagerAdapter
        // Order matters here: popularity comes first, ahead of the recommend and following feeds;
        // datas!! fails if the adapter was given no list.
        assertEquals(listOf("api_feed_popularity", "api_feed_recommend", "api_feed_following"), adapter.datas!!.map { it.id })
        // An exact 600 by 900 measure and layout give the pager a size so it can set up its
        // current page, and the idle runs what that posts before the first item is checked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 600, 900)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(adapter.getItem(0) is PokeRankFragment)
    }

    @Test
    fun theMineTabOpensSignedOutOnALoginHeaderThatOpensTheLogin() {
        val main = openOn("mine")
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.supportFragmentManager.findFragmentByTag("mine") as MineFragment
        assertTrue(mine.isVisible)
        assertEquals(4, main.currentTabPos)
        val username = mine.mViewBinding.itemProfileUsername
        assertEquals(main.getString(R.string.personal_me_login), username.text.toString())

        LoginActivity.isShowing = false // one login page at a time: a page an earlier test started (and never opened) holds the flag
        (LoginManager2.loginHistory as MutableList).clear() // as on a fresh start with no server: no sign-in history loaded (an earlier
        LoginManager2.isloginHistoryLoadFailed = true     // test's sign-ins left theirs), so no history or quick sign-in page
        username.performClick()
        // Robolectric records the started intent instead of opening the screen;
        // nextStartedActivity takes it off the queue, or returns null if nothing was started.
        val login = shadowOf(main).nextStartedActivity
        assertNotNull(login)
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The "refer" entry of the EXTRA map names the tab the login was started from.
        assertEquals("mine", (login.getSerializableExtra("EXTRA") as Map<*, *>)["refer"])
    }
}

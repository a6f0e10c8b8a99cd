package com.telmezo.android.renvolix.section.main

import android.os.Looper
import android.view.View
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SongHomeEntry
import com.telmezo.android.renvolix.data.bean.SongHomeEntryExtra
import com.telmezo.android.renvolix.data.bean.SongHomeEntryList
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import android.widget.TextView
import cache.CacheManager
import com.telmezo.android.renvolix.data.bean.SongFeed
import com.telmezo.android.renvolix.data.bean.SongFeedList
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app starts; the device is in night mode, the app's default theme, so the theme's refresh doesn't
// recreate the main screen. The sing tab's feed tabs come from the feed cache (the API host doesn't resolve).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class MainScreenSingTabTest {

    // The screen's requests and cache reads run on background threads and post back to the main looper.
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theMainScreenOpensOnTheSingTabWhoseIndicatorFollowsTheFeedPager() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create() // its start sets up the cache
        CacheManager.getDefault().write("/api/song/feed/v2", SongFeedList(listOf(
            SongFeed("Hot", "https://songs/hot", "hot"),
            SongFeed("New", "https://songs/new", "new"),
            SongFeed("Duet", "https://songs/duet", "duet"))))
        val main = controller.start().postCreate(null).resume().visible().get()
        val sing = main.supportFragmentManager.findFragmentByTag("sing") as SongHomeFragment
        idleUntil { sing.mViewBinding.magicIndicator.navigator != null }
        assertEquals(2, main.currentTabPos)
        val pager = sing.mViewBinding.viewPager
        val navigator = sing.mViewBinding.magicIndicator.navigator as CommonNavigator
        val titles = (0 until 3).map { navigator.getPagerTitleView(it) as TextView }
        assertEquals(listOf("Hot", "New", "Duet"), titles.map { it.text.toString() })
        assertEquals(3, pager.adapter?.itemCount)

        pager.setCurrentItem(2, false) // a swipe to the third feed: its title takes the selected colour
        shadowOf(Looper.getMainLooper()).idle()
        val selected = titles[2].currentTextColor
        assertNotEquals(selected, titles[0].currentTextColor)
        assertNotEquals(selected, titles[1].currentTextColor)

        titles[1].performClick() // a tap on a title moves the pager
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertEquals(selected, titles[1].currentTextColor)
        assertNotEquals(selected, titles[2].currentTextColor)
    }

    @Test
    fun theSingTabsEntryRowBindsItsEntriesIntoRowsAndATapOpensTheEntry() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sing = main.supportFragmentManager.findFragmentByTag("sing") as SongHomeFragment
        val row = sing.mViewBinding.rvEntrySmallBtn
        idleUntil { row.adapter != null }
        fun rowAt(position: Int): View { // each entry fills the row's width: scroll it in, lay out, take its holder
            row.scrollToPosition(position)
            row.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            row.layout(0, 0, 600, 200)
            return row.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // the entry request fails (no host): the screen falls back to the app's six built-in entries
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals(6, row.adapter?.itemCount)
        assertEquals("アーティスト", rowAt(0).findViewById<TextView>(R.id.song_home_top_entry_content).text.toString())
        assertEquals("りれき", rowAt(4).findViewById<TextView>(R.id.song_home_top_entry_content).text.toString())

        rowAt(4).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, opened.component?.className)
        assertEquals("local://sing_history", opened.getStringExtra("URL"))
    }

    @Test
    fun theEntryRowLeavesOutVarispeedAndAnActivityMatchAndHidesWithTwoEntriesOrFewer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sing = main.supportFragmentManager.findFragmentByTag("sing") as SongHomeFragment
        val row = sing.mViewBinding.rvEntrySmallBtn
        idleUntil { row.adapter != null } // the built-in entries are in after the failed entry request
        fun entry(key: String, activity: Int? = null) =
            SongHomeEntry(name = key, openUrl = "local://$key", key = key, extra = SongHomeEntryExtra(activityEnabled = activity))

        // what SongHomeEntryManager posts when the server's entries arrive
        EventBusHelper.post(SongHomeEntryEvent(SongHomeEntryList(entries = listOf(entry("Common_Singer"),
            entry("Common_Varispeed"), entry("Common_PokeMatch", activity = 1), entry("Common_Sort"), entry("Common_History")))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals(listOf("Common_Singer", "Common_Sort", "Common_History"),
            (row.adapter as SongHomeEntrySmallBtnAdapter).data.map { it.key })

        EventBusHelper.post(SongHomeEntryEvent(SongHomeEntryList(entries = listOf(entry("Common_Singer"),
            entry("Common_PokeMatch", activity = 0), entry("Common_Varispeed")))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, row.visibility) // two entries left: no row
    }
}

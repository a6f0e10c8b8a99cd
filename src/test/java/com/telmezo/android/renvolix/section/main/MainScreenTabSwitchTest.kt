package com.telmezo.android.renvolix.section.main

import android.content.Intent
import android.os.Looper
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    @Test
    fun aPageExtraOpensTheMessagesTabAndASwitchEventBringsBackTheSingTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", "msg_home")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = main.supportFragmentManager
        val messages = fragments.findFragmentByTag("msg_home") as MessageFragment
        assertEquals(3, main.currentTabPos)
        assertEquals("msg_home", main.viewModel.currentTabLiveData.value)
        assertTrue(messages.isVisible)
        assertTrue(fragments.findFragmentByTag("sing")!!.isHidden)

        AnalyticsTracker.eventBus.post("event_switch_tab", hashMapOf("tab" to "sing"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, main.currentTabPos)
        assertTrue(messages.isHidden)
        assertFalse(fragments.findFragmentByTag("sing")!!.isHidden)
    }
}

package com.telmezo.android.renvolix.section.splash

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.main.SongHomeFragment
import com.telmezo.android.renvolix.section.song.SongListFragment
import com.telmezo.android.renvolix.section.song.SongListRecyclerAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import server.StandInServer
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

// As on a device, the main thread runs on its own, so the splash sees each launch state as the background work
// posts it; the device is in night mode, the app's default theme, so the theme's refresh doesn't recreate the splash.
// The app runs on the server stand-in, started before the app is and pointed at by the property renvolix.server.
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(qualifiers = "night")
class AppStartTest {

    companion object {
        private lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            server = StandInServer().start()
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = server.stop()
    }

    private fun <T> onMain(block: () -> T): T =
        FutureTask(block).also { Handler(Looper.getMainLooper()).post(it) }.get(10, TimeUnit.SECONDS)

    @Test
    fun appStartsOnTheServerAndTheMainScreenListsItsSongs() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val splash = onMain { Robolectric.buildActivity(SplashActivity::class.java).setup().get() }
        var next: Intent? = null
        repeat(100) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
                Thread.sleep(50)
                next = onMain { shadowOf(splash).nextStartedActivity }
            }
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals(server.store.section("app").getAsJsonObject("devices").keySet().single(), ServerConfig.udid)

        val main = onMain { Robolectric.buildActivity(MainActivity::class.java, next).setup().get() }
        fun firstFeed(): List<String> = onMain {
            val sing = main.supportFragmentManager.findFragmentByTag("sing") as SongHomeFragment
            val feed = sing.childFragmentManager.fragments.filterIsInstance<SongListFragment>().firstOrNull()
            (feed?.mViewBinding?.recyclerView?.adapter as SongListRecyclerAdapter?)?.data.orEmpty().map { it.name }
        }
        var songs = firstFeed()
        repeat(100) { if (songs.isEmpty()) { Thread.sleep(100); songs = firstFeed() } }
        // the sing tab's first feed, "Hot": the stand-in's songs, the most sung first
        assertEquals(listOf("First Snow", "Paper Moon", "Summer Rain", "Night Train", "Lantern Street"), songs)
    }
}

package com.telmezo.android.renvolix.section.splash

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.section.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

// As on a device, the main thread runs on its own, so the splash sees each launch state as the background work
// posts it; the device is in night mode, the app's default theme, so the theme's refresh doesn't recreate the splash.
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(qualifiers = "night")
class AppStartTest {

    private fun <T> onMain(block: () -> T): T =
        FutureTask(block).also { Handler(Looper.getMainLooper()).post(it) }.get(10, TimeUnit.SECONDS)

    @Test
    fun appStartsAndTheSplashOpensTheMainScreen() {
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
    }
}

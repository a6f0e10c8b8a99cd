package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.splash.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import server.StandInServer
import java.io.File
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

// The start (README; not a test: it asserts nothing, and the test command doesn't run it): the app as its host starts
// it, under Robolectric with the tests' robolectric.properties, on the server stand-in, which runs before the app is
// created and to which the property renvolix.server points the app. From the launcher, SplashActivity, to the
// screen that it opens, MainActivity, and through its tabs; a picture of each screen and the server's log go to
// target/start/. As on a device, the main thread runs on its own; the device is in night mode, the app's default theme.
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "night")
class AppStart {

    companion object {
        private val out = File("target/start")
        private lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            out.deleteRecursively()
            out.mkdirs()
            server = StandInServer(logFile = File(out, "server.log")).start()
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = server.stop()
    }

    private fun <T> onMain(block: () -> T): T =
        FutureTask(block).also { Handler(Looper.getMainLooper()).post(it) }.get(30, TimeUnit.SECONDS)

    private fun waitFor(seconds: Int, done: () -> Boolean = { false }) {
        repeat(seconds * 10) {
            if (onMain(done)) return
            Thread.sleep(100)
        }
    }

    // a picture of the screen, and a line in the log when it shows the app's "server error"
    private fun picture(activity: Activity, name: String) = onMain {
        val view = activity.window.decorView
        val error = activity.getString(R.string.Tips_ServerError)
        fun shows(v: View): Boolean = v.isShown && ((v as? TextView)?.text?.toString() == error
            || v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
        if (shows(view)) server.log("$name shows \"$error\"")
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.log("picture $name.png")
    }

    @Test
    fun start() {
        val splash = onMain { Robolectric.buildActivity(SplashActivity::class.java).setup().get() }
        picture(splash, "1-splash")
        var next: Intent? = null
        waitFor(60) { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        val intent = next ?: return server.log("the splash opened no screen")
        server.log("the splash opens ${intent.component?.className}")
        val main = onMain { Robolectric.buildActivity(MainActivity::class.java, intent).setup().get() }
        waitFor(10)
        picture(main, "2-main")
        listOf(0 to "discover", 1 to "song_ktv", 3 to "msg_home", 4 to "mine").forEachIndexed { i, (tab, name) ->
            onMain { main.switchTab(tab, null, true) }
            waitFor(5)
            picture(main, "${i + 3}-main-$name")
        }
    }
}

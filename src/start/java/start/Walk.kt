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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

// What the start's walks (README) share: each starts the server stand-in before its app is created (from its class's
// @BeforeClass) and writes the server's log and a picture of each screen that it reaches to target/start/<name>/.
// As on a device, the main thread runs on its own: the walk waits for it.
class Walk(name: String) {
    val out = File("target/start/$name").apply { deleteRecursively(); mkdirs() }
    val server = StandInServer(logFile = File(out, "server.log")).start()

    fun <T> onMain(block: () -> T): T =
        FutureTask(block).also { Handler(Looper.getMainLooper()).post(it) }.get(30, TimeUnit.SECONDS)

    fun waitFor(seconds: Int, done: () -> Boolean = { false }) {
        repeat(seconds * 10) {
            if (onMain(done)) return
            Thread.sleep(100)
        }
    }

    // the screen that [from] asked for last, as the system opens it, and its picture
    fun opened(from: Activity, name: String): Activity? {
        var next: Intent? = null
        waitFor(10) { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        val intent = next ?: return null.also { server.log("${from.javaClass.simpleName} opened no screen") }
        @Suppress("UNCHECKED_CAST")
        val page = onMain { Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() }
        waitFor(3)
        picture(page, name)
        return page
    }

    // a picture of the screen, and a line in the log when it shows the app's "server error"
    fun picture(activity: Activity, name: String) = onMain {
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
}

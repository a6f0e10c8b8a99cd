package opengl

import android.app.ActivityManager
import android.content.Context

/** The OpenGL ES version a GL surface asks for: 3 where the device supports ES 3.0, else 2. */
object GlVersionHelper {

    fun getEglContextClientVersion(context: Context): Int {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val reqGlEsVersion = activityManager?.deviceConfigurationInfo?.reqGlEsVersion ?: 0
        return if (reqGlEsVersion >= 0x30000) 3 else 2
    }
}

package gl

import android.content.Context
import opengl.GlVersionHelper

/** The GL ES client version a surface asks for (opengl.GlVersionHelper), under the sing screen's name. */
object GlVersionProvider {
    fun clientVersion(context: Context): Int = GlVersionHelper.getEglContextClientVersion(context)
}

package com.telmezo.android.renvolix.media.core.opengl.utils

import android.util.Log
import gl.GlUtil

/**
 * GL checks of the media engine's shaders and renderers.
 */
object MEGlUtil {

    private const val TAG = "MEGlUtil"

    /** Logs the pending GL error, if any, with the operation it followed. */
    @JvmStatic
    fun checkGlError(op: String) = GlUtil.checkGlError(op)

    /** Logs a shader attribute or uniform [label] that the program does not have (location < 0). */
    @JvmStatic
    fun checkLocation(location: Int, label: String) {
        if (location < 0) {
            Log.e(TAG, "Unable to locate '$label' in program")
        }
    }
}

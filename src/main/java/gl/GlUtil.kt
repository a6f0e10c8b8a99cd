package gl

import android.opengl.GLES20
import android.util.Log
import com.telmezo.basic.view.midi.ShaderUtil

/**
 * GL helpers of the MIDI renderers: error checks after each GL call and program creation.
 */
object GlUtil {

    private const val TAG = "GlUtil"

    /** Logs the pending GL error, if any, with the operation it followed. */
    @JvmStatic
    fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, "$op: glError 0x${Integer.toHexString(error)}")
        }
    }

    @JvmStatic
    fun createProgram(vertexSource: String, fragmentSource: String): Int =
        ShaderUtil.createProgram(vertexSource, fragmentSource)
}

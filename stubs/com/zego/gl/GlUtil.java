// Stand-in for the Zego avatar SDK (not on Maven Central): its OpenGL ES helpers, with the ones that the first
// commit's com/zego/gl/program classes call.
package com.zego.gl;

import android.opengl.GLES20;
import android.util.Log;

public class GlUtil {
    private static final String TAG = "GlUtil";

    /** Logs the pending GL error, if any, with the operation it followed. */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    public static int createFrameBuffer() {
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        checkGlError("glGenFramebuffers");
        return ids[0];
    }
}

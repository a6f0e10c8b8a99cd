package com.telmezo.android.renvolix.media.core.videoprocess;

import android.opengl.GLES20;

/**
 * 将 Texture2D 中的内容拷贝到另一个 Texture2D 中
 *
 */
public class METextureCopyUtil {

    /**
     * Framebuffer name used as the read source. It stays 0 until setup() runs, and 0 is the
     * default framebuffer.
     */
    protected int[] mFbo = new int[1];

    /**
     * Attach the source texture to the framebuffer and copy it into the destination texture
     *
     * @param width  width of the copied region
     * @param height height of the copied region
     * @param src    source texture
     * @param dst    destination texture
     * @throws IllegalArgumentException if width or height <= 0, or src or dst < 0
     */
    public void copy(int width, int height,
                     int src, int dst) throws IllegalArgumentException {
        if (width <= 0 || height <= 0 || src < 0 || dst < 0) {
            throw new IllegalArgumentException();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, src, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, dst);
        // Copies from the lower-left corner of src into dst at offset (0,0), reading from the
        // framebuffer bound above.
        GLES20.glCopyTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 0, 0, width, height);
        // Detaches src so the framebuffer keeps no reference to it between calls.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * 释放 framebuffer
     */
    public void destroy() {
        GLES20.glDeleteFramebuffers(1, mFbo, 0);
    }

    /**
     * 初始化上下文
     */
    public void setup() {
        GLES20.glGenFramebuffers(1, mFbo, 0);
    }
}

package com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor;

import android.opengl.GLES20;

/**
 * A GL 2D texture of a given size; channels picks its format: 1 luminance (a Y plane), 2
 * luminance-alpha (an interleaved UV plane), 3 RGB, 4 RGBA (the default). Must be used on the
 * thread of its GL context.
 */
public class METexture2D {
    private final int channels;
    private int id;
    private int width;
    private int height;

    public METexture2D() {
        this(4);
    }

    public METexture2D(int channels) {
        this.channels = channels;
    }

    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Makes sure the texture exists with the given size; its storage is (re)allocated, contents
     * undefined, only when the texture is new or the size changed.
     */
    public void rebuild(int width, int height) {
        if (id != 0 && this.width == width && this.height == height) {
            return;
        }
        if (id == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            id = ids[0];
        }
        this.width = width;
        this.height = height;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        int format = format();
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void release() {
        if (id != 0) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
            id = 0;
        }
        width = 0;
        height = 0;
    }

    private int format() {
        switch (channels) {
            case 1:
                return GLES20.GL_LUMINANCE;
            case 2:
                return GLES20.GL_LUMINANCE_ALPHA;
            case 3:
                return GLES20.GL_RGB;
            default:
                return GLES20.GL_RGBA;
        }
    }
}

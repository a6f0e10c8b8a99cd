/*
 * Uploads the pixels of a Bitmap frame into its own input texture and redraws them, with red and
 * blue swapped, into the base class output texture. convert caches by bitmap: if the frame holds a
 * bitmap equal to the one last converted, it returns the previous result without uploading or
 * drawing.
 */
package com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.media.api.video.data.MEBitmapFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEProcessorFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEVideoFrameBase;

import java.nio.IntBuffer;

public class MEFrameConvertor4Bitmap extends MEFrameConvertBase {

    /**
     * Input texture, resized to each bitmap in loadTexture and freed in destroy.
     */
    private final METexture2D mTextureIn = new METexture2D(4);

    private int mTextureLoc;

    private MEProcessorFrame mLastProcessFrame;

    private Bitmap mLastBitmap;

    /**
     * Nothing to set: the sampler is set in bindTexture, and the vertex shader takes no rotation
     * or mirror uniforms.
     */
    @Override
    protected void bindParams() {

    }

    @Override
    protected void bindTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureIn.getId());
        GLES20.glUniform1i(mTextureLoc, 0);
    }

    public MEProcessorFrame convert(@NonNull final MEVideoFrameBase frame) {
        // Bitmaps are compared with equals against the last one converted; a match skips upload
        // and drawing and returns the cached frame unchanged.
        if (!((MEBitmapFrame)frame).getBitmap().equals(mLastBitmap)) {
            mLastProcessFrame = convertBase(frame);
            // Recorded only after convertBase returns, so a conversion that throws is attempted
            // again on the next call.
            mLastBitmap = ((MEBitmapFrame) frame).getBitmap();
        }
        return mLastProcessFrame;
    }

    @Override
    public void destroy() {
        mTextureIn.release();
        super.destroy();
    }

    @Override
    protected String getFragmentShader() {
        // Swaps the red and blue channels of each sampled texel and keeps alpha.
        return "precision highp float;\n" +
                "uniform sampler2D texture;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "   vec4 color_argb = texture2D(texture, vTextureCoordinate);\n" +
                "   gl_FragColor = vec4(color_argb.b, color_argb.g, color_argb.r, color_argb.a);\n" +
                "}\n";
    }

    @Override
    protected String getVertexShader() {
        return "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "attribute vec2 textureCoordinate;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "    vTextureCoordinate = textureCoordinate;\n" +
                "    gl_Position = vec4(position, 0, 1.0);\n" +
                "}\n";
    }

    @Override
    protected void loadTexture(@NonNull MEVideoFrameBase frame) {
        Bitmap bitmap = ((MEBitmapFrame)frame).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Copies the whole bitmap as packed ARGB ints, one per pixel, with the stride equal to the
        // width; a 640x480 bitmap needs 307200 ints.
        int[] pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);
        IntBuffer buffer = IntBuffer.wrap(pix);
        buffer.position(0);

        mTextureIn.rebuild(width, height);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureIn.getId());
        // The int array is uploaded as four unsigned bytes per pixel, so the in-memory byte order
        // of each int decides which channel lands in which component; the fragment shader's swap
        // reorders them.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,
                            0,
                            GLES20.GL_RGBA,
                            width,
                            height,
                            0,
                            GLES20.GL_RGBA,
                            GLES20.GL_UNSIGNED_BYTE,
                            buffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void setup() {
        super.setup();
        // Locations are looked up after super.setup, which links the program.
        mTextureLoc = GLES20.glGetUniformLocation(mShaderProgram, "texture");
        mTextureCoordinateLoc = GLES20.glGetAttribLocation(mShaderProgram, "textureCoordinate");
        mPositionLoc = GLES20.glGetAttribLocation(mShaderProgram, "position");
    }
}

/*
 * Feeds packed RGB frames into the buffer converter path. loadTexture uploads plane 0 of an
 * MEBufferFrame into mTextureRgb, bindTexture binds that texture on unit 0 for the sampler, and
 * the shaders rotate the quad by rotateMatrix and set alpha to 1. setup has to run on the GL
 * thread before the other calls, because it fills the uniform and attribute locations. destroy
 * releases the output texture and the RGB texture before the base class cleans up.
 */
package com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.media.api.video.data.MEBufferFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEVideoFrameBase;

import java.nio.ByteBuffer;

/** Uploads a packed RGB888 buffer (3 bytes a pixel) as one GL_RGB texture and draws it. */
public class MEFrameConvertor4RGB888 extends MEFrameConvertor4Buffer {

    /**
     * Holds the frame's RGB pixels; loadTexture resizes it to each frame before the upload.
     */
    private METexture2D mTextureRgb = new METexture2D(3);

    /**
     * Location of the texture sampler uniform, found in setup.
     */
    private int mTextureLoc;

    @Override
    protected void bindTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureRgb.getId());
        // The sampler reads unit 0, the unit the texture was just bound on.
        GLES20.glUniform1i(mTextureLoc, 0);
    }

    @Override
    public void destroy() {
        mTextureOut.release();
        mTextureRgb.release();
        super.destroy();
    }

    @Override
    protected String getFragmentShader() {
        // Alpha is fixed at 1 because RGB888 data carries no alpha channel.
        return "precision highp float;\n" +
                "uniform sampler2D texture;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "   gl_FragColor = vec4(texture2D(texture, vTextureCoordinate).rgb, 1.0);\n" +
                "}\n";
    }

    @Override
    protected String getVertexShader() {
        return "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "attribute vec2 textureCoordinate;\n" +
                "uniform mat2 rotateMatrix;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "    vTextureCoordinate = textureCoordinate;\n" +
                "    vec2 pos = rotateMatrix * position.xy;\n" +
                "    gl_Position = vec4(pos, 0, 1.0);\n" +
                "}\n";
    }

    @Override
    protected void loadTexture(@NonNull MEVideoFrameBase frame) {
        // A frame that is not an MEBufferFrame throws ClassCastException here.
        MEBufferFrame bufferFrame = (MEBufferFrame) frame;
        // The row stride is in bytes, 3 a pixel; rows are packed, so the unpack alignment is 1.
        mTextureRgb.rebuild(bufferFrame.getLinesize()[0] / 3, bufferFrame.getHeight());
        ByteBuffer buffer = ByteBuffer.wrap(bufferFrame.getData()[0]);
        buffer.position(0);
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureRgb.getId());
        // Uses the rebuilt size; for example, a 1920-byte stride and 480 rows send 640x480 pixels,
        // 921600 bytes, from the start of plane 0.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_RGB,
                mTextureRgb.getWidth(),
                mTextureRgb.getHeight(),
                0,
                GLES20.GL_RGB,
                GLES20.GL_UNSIGNED_BYTE,
                buffer);
        // Unbinds so that later texture calls do not change mTextureRgb.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void setup() {
        super.setup();
        // These lookups read mShaderProgram, so they come after super.setup().
        mTextureLoc = GLES20.glGetUniformLocation(mShaderProgram, "texture");
        mTextureCoordinateLoc = GLES20.glGetAttribLocation(mShaderProgram, "textureCoordinate");
        mPositionLoc = GLES20.glGetAttribLocation(mShaderProgram, "position");
        mRotateMatrixLoc = GLES20.glGetUniformLocation(mShaderProgram, "rotateMatrix");
    }
}

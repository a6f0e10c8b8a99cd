/*
 * Converts a two-plane NV12 buffer into the output texture: the Y plane is uploaded as a
 * one-byte-per-texel texture and the interleaved chroma plane as a two-byte-per-texel texture, and
 * the fragment shader combines them into RGB. Output positions are rotated in the vertex shader by
 * the frame's rotation code.
 */
package com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.media.api.video.data.MEBufferFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEVideoFrameBase;

import java.nio.ByteBuffer;

public class MEFrameConvertor4NV12 extends MEFrameConvertor4Buffer {

    private METexture2D mTextureY = new METexture2D(1);
    private METexture2D mTextureUV = new METexture2D(2);

    private int mTextureYLoc;
    private int mTextureUVLoc;

    @Override
    protected void bindTexture() {
        // Y is sampled from unit 0 and UV from unit 1; each sampler uniform must match the unit
        // its texture is bound to.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureY.getId());
        GLES20.glUniform1i(mTextureYLoc, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureUV.getId());
        GLES20.glUniform1i(mTextureUVLoc, 1);
    }

    @Override
    public void destroy() {
        mTextureOut.release();
        mTextureY.release();
        mTextureUV.release();
        super.destroy();
    }

    @Override
    protected String getFragmentShader() {
        // Chroma sits in red (U, replicated from luminance) and alpha (V); both are centred by
        // subtracting 0.5 before the fixed mix. For example, y 0.5 with u and v both at 0.5 gives
        // grey (0.5, 0.5, 0.5).
        return "precision highp float;\n" +
                "uniform sampler2D textureY;\n" +
                "uniform sampler2D textureUV;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "   float y = texture2D(textureY, vTextureCoordinate).r;\n" +
                "   vec4 uv = texture2D(textureUV, vTextureCoordinate);\n" +
                "   float u = uv.r - 0.5;\n" +
                "   float v = uv.a - 0.5;\n" +
                "   float r = y + 1.402 * v;\n" +
                "   float g = y - 0.344 * u - 0.714 * v;\n" +
                "   float b = y + 1.772 * u;\n" +
                "   gl_FragColor = vec4(r, g, b, 1.0);\n" +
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
        MEBufferFrame bufferFrame = (MEBufferFrame) frame;
        // The Y width is the row stride, not the visible width, so each uploaded texture row maps
        // one to one onto a buffer row.
        mTextureY.rebuild(bufferFrame.getLinesize()[0], bufferFrame.getHeight());
        // Each chroma texel holds one U,V byte pair, so its width is half the chroma stride; the
        // height rounds up, so a 1081-row frame gets 541 chroma rows.
        mTextureUV.rebuild(bufferFrame.getLinesize()[1] / 2, (bufferFrame.getHeight() + 1) / 2);

        // y
        ByteBuffer buffer = ByteBuffer.wrap(bufferFrame.getData()[0]);
        buffer.position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureY.getId());
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE,
                mTextureY.getWidth(),
                mTextureY.getHeight(),
                0,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                buffer);

        // uv
        ByteBuffer bufferUV = ByteBuffer.wrap(bufferFrame.getData()[1]);
        bufferUV.position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureUV.getId());
        // A luminance-alpha upload puts the first byte of each pair in rgb and the second in
        // alpha, which is where the shader reads U and V.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE_ALPHA,
                mTextureUV.getWidth(),
                mTextureUV.getHeight(),
                0,
                GLES20.GL_LUMINANCE_ALPHA,
                GLES20.GL_UNSIGNED_BYTE,
                bufferUV);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void setup() {
        super.setup();
        // Locations are read after super.setup links the program; rotateMatrix is needed by the
        // inherited bindParams.
        mTextureYLoc = GLES20.glGetUniformLocation(mShaderProgram, "textureY");
        mTextureUVLoc = GLES20.glGetUniformLocation(mShaderProgram, "textureUV");
        mTextureCoordinateLoc = GLES20.glGetAttribLocation(mShaderProgram, "textureCoordinate");
        mPositionLoc = GLES20.glGetAttribLocation(mShaderProgram, "position");
        mRotateMatrixLoc = GLES20.glGetUniformLocation(mShaderProgram, "rotateMatrix");
    }
}

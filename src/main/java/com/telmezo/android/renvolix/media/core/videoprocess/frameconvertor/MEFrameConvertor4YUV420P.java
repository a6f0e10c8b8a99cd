/*
 * Converts three-plane YUV buffer frames. loadTexture sizes and uploads the three planes of an
 * MEBufferFrame into single-channel LUMINANCE textures, and bindTexture puts Y, U and V on units
 * 0, 1 and 2. The fragment shader samples all three at one coordinate, so the smaller chroma
 * textures stretch over the same area as Y, then turns them into RGB. setup fills the locations
 * after super.setup(), and destroy frees the output texture and the three plane textures before
 * the base class cleans up.
 */
package com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.media.api.video.data.MEBufferFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEVideoFrameBase;

import java.nio.ByteBuffer;

/**
 * Uploads the Y, U and V planes (I420: chroma at half width and half height) as three textures and
 * converts them to RGB in the fragment shader, as the NV12 converter does for its two planes.
 */
public class MEFrameConvertor4YUV420P extends MEFrameConvertor4Buffer {

    /**
     * One single-channel texture per plane, each resized to its plane on every loadTexture.
     */
    private METexture2D mTextureY = new METexture2D(1);
    private METexture2D mTextureU = new METexture2D(1);
    private METexture2D mTextureV = new METexture2D(1);

    private int mTextureYLoc;
    private int mTextureULoc;
    private int mTextureVLoc;

    @Override
    protected void bindTexture() {
        // Each plane gets its own texture unit, and its sampler uniform is given that unit number:
        // Y on 0, U on 1, V on 2.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureY.getId());
        GLES20.glUniform1i(mTextureYLoc, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureU.getId());
        GLES20.glUniform1i(mTextureULoc, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureV.getId());
        GLES20.glUniform1i(mTextureVLoc, 2);
    }

    @Override
    public void destroy() {
        mTextureOut.release();
        mTextureY.release();
        mTextureU.release();
        mTextureV.release();
        super.destroy();
    }

    /**
     * Worked example: with y, u and v all stored as 0.5, u and v centre to 0 and r, g and b are
     * each 0.5, a mid grey. Raising v to 0.6 gives r = 0.640, g = 0.429, b = 0.5.
     */
    @Override
    protected String getFragmentShader() {
        // Full-range BT.601, the same coefficients as the NV12 converter.
        return "precision highp float;\n" +
                "uniform sampler2D textureY;\n" +
                "uniform sampler2D textureU;\n" +
                "uniform sampler2D textureV;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "   float y = texture2D(textureY, vTextureCoordinate).r;\n" +
                "   float u = texture2D(textureU, vTextureCoordinate).r - 0.5;\n" +
                "   float v = texture2D(textureV, vTextureCoordinate).r - 0.5;\n" +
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
        int height = bufferFrame.getHeight();
        // Widths come from the row strides, as for NV12; the chroma planes have half the rows.
        mTextureY.rebuild(bufferFrame.getLinesize()[0], height);
        // (height + 1) / 2 rounds up, so 480 luma rows give 240 chroma rows and an odd 481 give
        // 241.
        mTextureU.rebuild(bufferFrame.getLinesize()[1], (height + 1) / 2);
        mTextureV.rebuild(bufferFrame.getLinesize()[2], (height + 1) / 2);
        // Strides can be any byte count, so an alignment of 1 keeps GL from assuming rows padded
        // to 4 bytes; a 362-byte row would otherwise be read as 364.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        // Data planes 0, 1 and 2 go to Y, U and V in that order. Each upload reads width x height
        // bytes of its texture; with a 640-byte stride and 480 rows, that is 307200 bytes for Y.
        upload(mTextureY, bufferFrame.getData()[0]);
        upload(mTextureU, bufferFrame.getData()[1]);
        upload(mTextureV, bufferFrame.getData()[2]);
        // Unbinds from the active unit so that later calls do not change the V texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Uploads as GL_LUMINANCE, so the shader reads each byte in .r as byte/255.
     */
    private void upload(METexture2D texture, byte[] plane) {
        ByteBuffer buffer = ByteBuffer.wrap(plane);
        buffer.position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getId());
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE,
                texture.getWidth(),
                texture.getHeight(),
                0,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                buffer);
    }

    @Override
    public void setup() {
        // These lookups read mShaderProgram, so they come after super.setup().
        super.setup();
        mTextureYLoc = GLES20.glGetUniformLocation(mShaderProgram, "textureY");
        mTextureULoc = GLES20.glGetUniformLocation(mShaderProgram, "textureU");
        mTextureVLoc = GLES20.glGetUniformLocation(mShaderProgram, "textureV");
        mTextureCoordinateLoc = GLES20.glGetAttribLocation(mShaderProgram, "textureCoordinate");
        mPositionLoc = GLES20.glGetAttribLocation(mShaderProgram, "position");
        mRotateMatrixLoc = GLES20.glGetUniformLocation(mShaderProgram, "rotateMatrix");
    }
}

/*
 * Converts a texture frame. convert copies a METextureFrame's rotation, mirror flag, texture id
 * and timestamp into fields, then calls convertBase. The overrides here supply the shaders, send
 * the two matrix uniforms in bindParams and bind the frame's own texture on unit 0. loadTexture
 * has nothing to upload. setup must run first to fill the locations, and destroy releases only the
 * output texture.
 */
package com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.media.api.video.data.MEProcessorFrame;
import com.telmezo.android.renvolix.media.api.video.data.METextureFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEVideoFrameBase;

/**
 * Draws a 2D texture frame into the output texture, applying its rotation and mirror (the OES
 * converter's path without the surface transform); the timestamp comes from the frame.
 */
public class MEFrameConvertor4Texture2D extends MEFrameConvertBase {

    /**
     * Set on each convert call. destroy does not release it, since it frees only mTextureOut.
     */
    private int mTextureId;

    private int mTextureLoc;

    @Override
    protected void bindParams() {
        // transpose is false, so both 2x2 arrays are read column-major.
        GLES20.glUniformMatrix2fv(mRotateMatrixLoc, 1, false, mRotateMatrix, 0);
        GLES20.glUniformMatrix2fv(mMirrorMatrixLoc, 1, false, mMirrorMatrix, 0);
    }

    @Override
    protected void bindTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
        GLES20.glUniform1i(mTextureLoc, 0);
    }

    @NonNull
    public MEProcessorFrame convert(@NonNull final METextureFrame frame) {
        // Rotation codes 1 and 3 set the swap flag; 0 and 2 leave it false.
        mSwapWidthHeight = frame.getRotation() == 1 || frame.getRotation() == 3;
        mTimestamp = frame.getTimestamp();
        // All per-frame fields are filled in before convertBase runs.
        mRotateMatrix = getRotateMatrix(frame.getRotation());
        mMirrorMatrix = getMirrorMatrix(frame.needMirror());
        // Kept for bindTexture, which binds this id on unit 0.
        mTextureId = frame.getTextureId();
        return convertBase(frame);
    }

    @Override
    public void destroy() {
        mTextureOut.release();
        super.destroy();
    }

    @Override
    protected String getFragmentShader() {
        // Samples the texture unchanged, alpha included, unlike the RGB888 converter, which forces
        // alpha to 1.
        return "precision highp float;\n" +
                "uniform sampler2D texture;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "    gl_FragColor = texture2D(texture, vTextureCoordinate);\n" +
                "}\n";
    }

    @Override
    protected String getVertexShader() {
        // mirrorMatrix * rotateMatrix * position is evaluated right to left, so the position is
        // rotated first and then mirrored. The texture coordinate passes through unchanged.
        return "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "attribute vec2 textureCoordinate;\n" +
                "uniform mat2 rotateMatrix;\n" +
                "uniform mat2 mirrorMatrix;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "    vTextureCoordinate = textureCoordinate;\n" +
                "    vec2 pos = mirrorMatrix * rotateMatrix * position.xy;\n" +
                "    gl_Position = vec4(pos, 0, 1.0);\n" +
                "}\n";
    }

    /** Empty: the texture is the frame's own, bound by id in bindTexture. */
    @Override
    protected void loadTexture(@NonNull MEVideoFrameBase frame) {
    }

    @Override
    public void setup() {
        super.setup();
        mTextureLoc = GLES20.glGetUniformLocation(mShaderProgram, "texture");
        mTextureCoordinateLoc = GLES20.glGetAttribLocation(mShaderProgram, "textureCoordinate");
        mPositionLoc = GLES20.glGetAttribLocation(mShaderProgram, "position");
        mRotateMatrixLoc = GLES20.glGetUniformLocation(mShaderProgram, "rotateMatrix");
        // These lookups read mShaderProgram, so they come after super.setup().
        mMirrorMatrixLoc = GLES20.glGetUniformLocation(mShaderProgram, "mirrorMatrix");
    }
}

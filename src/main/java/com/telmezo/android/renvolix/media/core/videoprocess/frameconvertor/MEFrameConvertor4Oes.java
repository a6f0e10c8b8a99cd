/*
 * Redraws an external OES texture supplied by the frame into the output texture, applying the
 * surface transform to texture coordinates and a rotation followed by a mirror to positions. The
 * input texture id comes from the frame and is bound directly; this class never uploads to it or
 * deletes it.
 */
package com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.media.api.video.data.MEProcessorFrame;
import com.telmezo.android.renvolix.media.api.video.data.METextureFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEVideoFrameBase;

public class MEFrameConvertor4Oes extends MEFrameConvertBase {

    private int mTextureId;

    private int mTextureLoc;

    @Override
    protected void bindParams() {
        // The surface matrix is sent as a column-major mat4, so it needs at least 16 floats.
        GLES20.glUniformMatrix4fv(mSurfaceTransformLoc, 1, false, mSurfaceMatrix, 0);
        GLES20.glUniformMatrix2fv(mRotateMatrixLoc, 1, false, mRotateMatrix, 0);
        GLES20.glUniformMatrix2fv(mMirrorMatrixLoc, 1, false, mMirrorMatrix, 0);
    }

    @Override
    protected void bindTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        GLES20.glUniform1i(mTextureLoc, 0);
    }

    @NonNull
    public MEProcessorFrame convert(@NonNull final METextureFrame frame,
                                    @NonNull final float[] matrix,
                                    long timestamp) {
        // Starts from the rotation code: 1 or 3 swaps the output width and height.
        mSwapWidthHeight = frame.getRotation() == 1 || frame.getRotation() == 3;
        // A surface matrix whose first column starts (0, non-zero) sends texture x into y, turning
        // the image a quarter, so the swap is inverted; rotation 1 with such a matrix yields no
        // swap.
        if (matrix[0] == 0 && matrix[1] != 0) {
            mSwapWidthHeight = !mSwapWidthHeight;
        }
        mTimestamp = timestamp;
        mRotateMatrix = getRotateMatrix(frame.getRotation());
        mMirrorMatrix = getMirrorMatrix(frame.needMirror());
        mSurfaceMatrix = matrix;
        // Borrowed from the frame for this draw; it must stay valid until convertBase returns.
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
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision highp float;\n" +
                "uniform samplerExternalOES texture;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "    gl_FragColor = texture2D(texture, vTextureCoordinate);\n" +
                "}\n";
    }

    @Override
    protected boolean getVFlip() {
        return false;
    }

    @Override
    protected String getVertexShader() {
        // Positions are rotated first and then mirrored, because mirrorMatrix * rotateMatrix
        // applies right to left.
        return "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "attribute vec2 textureCoordinate;\n" +
                "uniform mat4 surfaceTransform;\n" +
                "uniform mat2 rotateMatrix;\n" +
                "uniform mat2 mirrorMatrix;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "    vTextureCoordinate = (surfaceTransform * vec4(textureCoordinate, 0, 1.0)).xy;\n" +
                "    vec2 pos = mirrorMatrix * rotateMatrix * position.xy;\n" +
                "    gl_Position = vec4(pos, 0, 1.0);\n" +
                "}\n";
    }

    @Override
    protected void loadTexture(MEVideoFrameBase frame) {
        // the OES texture is bound directly in bindTexture
    }

    @Override
    public void setup() {
        super.setup();
        mTextureLoc = GLES20.glGetUniformLocation(mShaderProgram, "texture");
        mTextureCoordinateLoc = GLES20.glGetAttribLocation(mShaderProgram, "textureCoordinate");
        mPositionLoc = GLES20.glGetAttribLocation(mShaderProgram, "position");
        mSurfaceTransformLoc = GLES20.glGetUniformLocation(mShaderProgram, "surfaceTransform");
        mRotateMatrixLoc = GLES20.glGetUniformLocation(mShaderProgram, "rotateMatrix");
        mMirrorMatrixLoc = GLES20.glGetUniformLocation(mShaderProgram, "mirrorMatrix");
    }
}

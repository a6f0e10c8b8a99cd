/*
 * Copies an external OES texture into a GL_TEXTURE_2D target through BaseProgram's framebuffer,
 * transforming texture coordinates by a caller-supplied 4x4 matrix. setCopyInfo must run before
 * draw. onPreDraw then attaches the target, sizes the viewport, clears, binds the source to unit 0
 * and uploads the matrix, and onAfterDraw restores the default framebuffer.
 */
package com.zego.gl.program;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class OESTextureCopier extends BaseProgram {
    private float[] mMatrix;
    private int mWidth;
    private int mHeight;
    private int mFromTexture;
    private int mToTexture;

    public OESTextureCopier() {
        super();

        // Each coordinate is extended to (s, t, 0, 1) and multiplied by uTexMatrix, and xy is
        // kept; with an identity matrix, (0,1) stays (0,1).
        vShaderStr = "attribute vec4 a_position;    \n"
                + "attribute vec2 a_texCoords; \n"
                + "uniform mat4 uTexMatrix;\n"
                + "varying vec2 v_texCoords; \n"
                + "void main()                  \n"
                + "{                            \n"
                + "   gl_Position = a_position;  \n"
                + "   v_texCoords = (uTexMatrix * vec4(a_texCoords, 0.0, 1.0)).xy; \n"
                + "}                            \n";

        // The extension directive comes first because samplerExternalOES needs it.
        fShaderStr = "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\t\t\t\t\t  \n"
                + "uniform samplerExternalOES inputTexture; \n"
                + "varying vec2 v_texCoords; \n"
                + "void main()                                  \n"
                + "{                                            \n"
                + "  gl_FragColor = texture2D(inputTexture, v_texCoords);//vec4(1.0f, 0.0f, 1.0f, 1.0f);\n"
                + "}                                            \n";
    }

    @Override
    public void onAfterDraw() {
        // Restores the default framebuffer so later drawing does not land in the copy target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onPreDraw() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);
        // The destination is attached on every draw, so one framebuffer can serve any target
        // texture.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mToTexture, 0);
        // The viewport matches the target size, so the quad covers the whole texture.
        GLES20.glViewport(0, 0, mWidth, mHeight);
        GLES20.glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mFromTexture);
        // Unit 0 matches the glActiveTexture call above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgramObject, "inputTexture"), 0);
        // mMatrix must hold at least 16 floats in column-major order, because transpose is false.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgramObject, "uTexMatrix"), 1,
                false, mMatrix, 0);
    }

    /**
     * id is the OES source and tex is the 2D destination. The caller's matrix array is kept, not
     * copied, so later edits to it affect the next draw.
     */
    public void setCopyInfo(int id, float[] texMatrix, int tex, int width, int height) {
        mMatrix = texMatrix;
        mFromTexture = id;
        mToTexture = tex;
        mWidth = width;
        mHeight = height;
    }
}

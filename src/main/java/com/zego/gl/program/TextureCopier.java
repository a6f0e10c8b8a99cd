/*
 * Copies one GL_TEXTURE_2D into another through BaseProgram's framebuffer. onPreDraw attaches the
 * destination, sets the viewport to the size from setCopyInfo, clears, turns off blending and
 * binds the source to unit 0. onAfterDraw returns to the default framebuffer.
 */
package com.zego.gl.program;

import android.opengl.GLES20;

public class TextureCopier extends BaseProgram {
    private int mWidth;
    private int mHeight;
    private int mFromTexture;
    private int mToTexture;

    public TextureCopier() {
        super();
        // 1.0 - t undoes the flip in mTexCoordsData, so the bottom-left vertex samples (0,0) and
        // the copy keeps the source's orientation in texture space.
        vShaderStr = "attribute vec4 a_position;    \n"
                + "attribute vec2 a_texCoords; \n"
                + "varying vec2 v_texCoords; \n"
                + "void main()                  \n"
                + "{                            \n"
                + "   gl_Position = a_position;  \n"
                + "   v_texCoords = vec2(a_texCoords.x, 1.0 - a_texCoords.y); \n"
                + "}                            \n";

        fShaderStr = "\n"
                + "precision mediump float;\t\t\t\t\t  \n"
                + "uniform sampler2D inputTexture; \n"
                + "varying vec2 v_texCoords; \n"
                + "void main()                                  \n"
                + "{                                            \n"
                + "  gl_FragColor = texture2D(inputTexture, v_texCoords);//vec4(1.0f, 0.0f, 1.0f, 1.0f);\n"
                + "}                                            \n";
    }


    @Override
    public void onAfterDraw() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onPreDraw() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);
        // The destination is attached each draw, so the same framebuffer serves any target.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mToTexture, 0);
        GLES20.glViewport(0, 0, mWidth, mHeight);
        GLES20.glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // With blending off, source pixels, alpha included, replace the green clear instead of
        // mixing with it.
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFromTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgramObject, "inputTexture"), 0);
    }

    /**
     * id is the source texture and tex the destination; width and height set the viewport for the
     * next draw.
     */
    public void setCopyInfo(int id, int tex, int width, int height) {
        mFromTexture = id;
        mToTexture = tex;
        mWidth = width;
        mHeight = height;
    }
}

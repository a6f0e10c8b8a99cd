/*
 * Draws a texture as a full-frame rectangle with a Texture2dProgram of the given type. When useFBO
 * is set, it draws into its own offscreen texture and framebuffer instead of the currently bound
 * one. Each draw uploads mBgColor to the program's uColor uniform. One draw fits the texture
 * inside the output with a centred viewport; the other fills the output and can negate the second
 * texture coordinate. Construction and every call need a current GL context, and destroy makes
 * later draws return at once.
 */
package com.zego.mwrender;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zego.mwrender.gl.FullFrameRect;
import com.zego.mwrender.gl.GlUtil;
import com.zego.mwrender.gl.Texture2dProgram;

public class TextureBackgroundRender {
    private final FullFrameRect preFrameRect;
    private static String TAG = ":TextureBgRender";
    /**
     * Stays -1 unless useFBO was set in the constructor.
     */
    private int outputTextureID = -1;
    private int outWidth;
    private int outHeight;
    private boolean mDestroyed = false;
    /**
     * Four zeros, so uColor is transparent black until setBackgroundColor.
     */
    private float[] mBgColor = new float[4];
    /**
     * The location is looked up once in the constructor and reused by every draw.
     */
    private int muColor = -1;
    private int mFBO = -1;
    private boolean mUseFBO;
    
    public TextureBackgroundRender(Texture2dProgram.ProgramType type) {
        this(type, false, 0, 0);
    }

    public TextureBackgroundRender(Texture2dProgram.ProgramType type, boolean useFBO, int width, int height) {
        this.outWidth = width;
        this.outHeight = height;
        mUseFBO = useFBO;
        if (mUseFBO) {
            // Created once at width x height; setRenderSize does not resize it.
            this.outputTextureID = GlUtil.createImageTexture(null, width, height, GLES20.GL_RGBA);
            this.mFBO = GlUtil.createFrameBuffer();
        }
        Texture2dProgram texture2dProgram = new Texture2dProgram(type);
        this.preFrameRect = new FullFrameRect(texture2dProgram);
        int program = texture2dProgram.getProgramHandle();
        GLES20.glUseProgram(program);
        muColor = GLES20.glGetUniformLocation(program, "uColor");
        GlUtil.checkLocation(muColor, "uColor");
    }

    public void destroy() {
        // The flag is set first, so draws return even if cleanup below stops early.
        mDestroyed = true;
        if (preFrameRect == null) {
            return;
        }
        preFrameRect.release(true);
        // Clearing mUseFBO keeps a repeated destroy from deleting the texture and framebuffer
        // again.
        if (mUseFBO) {
            mUseFBO = false;
            GlUtil.deleteTexture(outputTextureID);
            GlUtil.deleteFrameBuffer(mFBO);
        }
    }

    /**
     * Takes the non-OES path, which draws with drawFrame's single-argument form.
     */
    public void draw(int textureID) {
        this.draw(textureID, false);
    }

    public int getOutputTextureID() {
        return this.outputTextureID;
    }

    /**
     * The array is kept by reference and must hold four floats, because glUniform4fv with count 1
     * reads four.
     */
    public void setBackgroundColor(float[] bgColor) {
        mBgColor = bgColor;
    }

    public void setRenderSize(int width, int height) {
        this.outWidth = width;
        this.outHeight = height;
    }

    public void draw(int textureID, int textureWidth, int textureHeight){
        if (mDestroyed) {
            return;
        }

        if (mUseFBO) {
            GlUtil.bindFramebuffer(mFBO, outputTextureID);
        }

        // The smaller scale fits the texture inside the output. For example, a 720x720 texture in
        // 1080x1920 gives scales 1.5 and about 2.667, so fit is 1.5 and the viewport is 1080x1080
        // at x 0, y 420.
        float scaleX = outWidth * 1f / textureWidth;
        float scaleY = outHeight * 1f / textureHeight;
        float fit = Math.min(scaleX, scaleY);
        float gLViewportWidth = textureWidth * fit;
        float glViewportHeight = textureHeight * fit;
        int glViewportX = (int) ((outWidth - gLViewportWidth) / 2.0f);
        int glViewportY = (int) ((outHeight - glViewportHeight) / 2.0f);
        GLES20.glViewport(glViewportX, glViewportY, (int) gLViewportWidth, (int) glViewportHeight);

        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);

        GLES20.glUniform4fv(muColor, 1, mBgColor, 0);
        this.preFrameRect.drawFrame(textureID, matrix);

        // Returns to the default framebuffer so later drawing is not redirected.
        if (mUseFBO) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }


    public void draw(int textureID, boolean isOESTexture) {
        if (mDestroyed) {
            return;
        }

        if (mUseFBO) {
            GlUtil.bindFramebuffer(mFBO, outputTextureID);
        }

        // The program is selected before glUniform4fv, because uniforms are set on the program
        // currently in use.
        GLES20.glUseProgram(this.preFrameRect.getProgram().getProgramHandle());
        GLES20.glUniform4fv(muColor, 1, mBgColor, 0);
        if (isOESTexture) {
            GLES20.glViewport(0, 0, this.outWidth, this.outHeight);

            // Column-major, with -1 in the second column, so the second texture coordinate is
            // negated.
            float[] texMatrix = new float[] {
                    1.0f, 0.f, 0.f, 0.f,
                    0.f, -1.0f, 0.f, 0.f,
                    0.f, 0.f, 1.f, 0.f,
                    0.f,0.f,0.f,1.0f
            };
            this.preFrameRect.drawFrame(textureID, texMatrix, GlUtil.IDENTITY_MATRIX);

        } else {
            GLES20.glViewport(0, 0, this.outWidth, this.outHeight);
            this.preFrameRect.drawFrame(textureID);
        }

        if (mUseFBO) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }
}

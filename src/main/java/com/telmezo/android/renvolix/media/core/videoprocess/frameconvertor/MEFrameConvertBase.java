/*
 * Renders one incoming video frame into a 2D texture owned by the converter, by drawing a
 * full-screen quad into an offscreen framebuffer. Subclasses supply the shaders, fill or bind
 * their input in loadTexture and bindTexture, and set uniforms in bindParams; convertBase calls
 * these in that fixed order between attaching and detaching the output texture. setup must run
 * with a current GL context before the first convertBase, and destroy frees the framebuffer,
 * buffers, program and output texture. Subclasses set mSwapWidthHeight, mTimestamp and the
 * matrices before calling convertBase, which reads them.
 */
package com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.media.api.video.data.MEProcessorFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEVideoFrameBase;
import com.telmezo.android.renvolix.media.core.opengl.MEShaderHelper;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public abstract class MEFrameConvertBase {

    /**
     * Single framebuffer, created in setup; mTextureOut is attached to it only for the length of
     * one draw.
     */
    protected final int[] mFbo = new int[1];
    /**
     * Buffer objects: index 0 holds the quad positions, 1 the texture coordinates, 2 the six draw
     * indices.
     */
    protected final int[] mVbos = new int[3];

    protected int mDrawOrderLength = 0;

    protected long mTimestamp;
    protected int mShaderProgram;
    protected int mTextureCoordinateLoc;
    protected int mPositionLoc;
    /**
     * When true the output is sized height by width, e.g. a 1280x720 source becomes a 720x1280
     * texture.
     */
    protected boolean mSwapWidthHeight;
    protected float[] mRotateMatrix;
    protected int mRotateMatrixLoc;

    protected float[] mMirrorMatrix;
    protected int mMirrorMatrixLoc;

    protected float[] mSurfaceMatrix;
    protected int mSurfaceTransformLoc;

    /**
     * Render target reused by every convert call; the returned frame points at it, and the next
     * call rebuilds and draws into it again.
     */
    protected METexture2D mTextureOut = new METexture2D();

    private MEProcessorFrame.Builder frameBuilder = new MEProcessorFrame.Builder();

    protected abstract void loadTexture(@NonNull MEVideoFrameBase base);

    protected abstract void bindParams();

    protected abstract void bindTexture();

    protected abstract String getVertexShader();

    protected abstract String getFragmentShader();

    /**
     * 2x2 matrix read column-major by glUniformMatrix2fv; the mirrored form maps a position (x, y)
     * to (-x, y), flipping the output horizontally.
     */
    protected float[] getMirrorMatrix(boolean mirror) {
        if (mirror) {
            return new float[]{
                    -1, 0,
                    0, 1
            };
        } else {
            return new float[]{
                    1, 0,
                    0, 1
            };
        }

    }

    /**
     * Rotation codes 1, 2 and 3 give quarter, half and three-quarter turns of the quad, and any
     * other value yields identity. Read column-major, code 1 maps (x, y) to (-y, x), so corner (1,
     * 1) lands at (-1, 1).
     */
    protected float[] getRotateMatrix(int rotation) {
        switch (rotation) {
            case 1:
                return new float[]{
                        0, 1,
                        -1, 0
                };
            case 2:
                return new float[]{
                        -1, 0,
                        0, -1
                };
            case 3:
                return new float[]{
                        0, -1,
                        1, 0
                };
            default:
                return new float[]{
                        1, 0,
                        0, 1
                };
        }
    }

    /**
     * Chooses the texture coordinate set in setupBuffers; the default pairs the top row of
     * positions with texture v = 1.
     */
    protected boolean getVFlip() {
        return true;
    }

    /**
     * Order matters: buffer names must exist before setupBuffers fills them, and subclasses look
     * up attribute and uniform locations only after this returns with a linked program.
     */
    public void setup() {
        GLES20.glGenFramebuffers(1, mFbo, 0);
        GLES20.glGenBuffers(mVbos.length, mVbos, 0);
        setupBuffers(getVFlip());
        mShaderProgram = MEShaderHelper.INSTANCE.loadShader(getVertexShader(), getFragmentShader());
    }

    /**
     * Uploads static geometry once: four corners, one coordinate set, and indices 0-1-2 and 0-2-3.
     * Byte sizes are element counts times 4 for floats and 2 for shorts, giving 32, 32 and 12
     * bytes.
     */
    protected void setupBuffers(boolean vFlip) {
        float[] positions = {
                -1, 1,
                -1, -1,
                1, -1,
                1, 1};
        float[] textureCoordinates1 = {
                0, 0,
                0, 1,
                1, 1,
                1, 0};
        // Flipped set: position (-1, 1) at the top left reads texture (0, 1), so texture row v = 1
        // appears at the top of the output.
        float[] textureCoordinates2 = {
                0, 1,
                0, 0,
                1, 0,
                1, 1};
        short[] drawOrder = {
                0, 1, 2,
                0, 2, 3
        };

        mDrawOrderLength = drawOrder.length;

        FloatBuffer positionBuffer = FloatBuffer.wrap(positions);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbos[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, positions.length * 4, positionBuffer, GLES20.GL_STATIC_DRAW);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbos[1]);
        if (vFlip) {
            FloatBuffer textureCoordinateBuffer2 = FloatBuffer.wrap(textureCoordinates2);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, textureCoordinates2.length * 4, textureCoordinateBuffer2, GLES20.GL_STATIC_DRAW);
        } else {
            FloatBuffer textureCoordinateBuffer1 = FloatBuffer.wrap(textureCoordinates1);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, textureCoordinates1.length * 4, textureCoordinateBuffer1, GLES20.GL_STATIC_DRAW);
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        ShortBuffer orderBuffer = ShortBuffer.wrap(drawOrder);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mVbos[2]);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, drawOrder.length * 2, orderBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    protected MEProcessorFrame convertBase(MEVideoFrameBase src) {
        // update texture size
        if (mSwapWidthHeight) {
            mTextureOut.rebuild(src.getHeight(), src.getWidth());
        } else {
            mTextureOut.rebuild(src.getWidth(), src.getHeight());
        }

        // Input must be in place before it is bound and drawn; for sources that need no upload
        // this call does nothing.
        loadTexture(src);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mTextureOut.getId(), 0);

        // The viewport follows the output size, so the quad fills the whole target texture.
        GLES20.glViewport(0, 0, mTextureOut.getWidth(), mTextureOut.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The program must be current before bindParams, because glUniform calls apply to the
        // program in use.
        GLES20.glUseProgram(mShaderProgram);

        bindParams();

        bindTexture();

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbos[0]);
        GLES20.glEnableVertexAttribArray(mPositionLoc);
        GLES20.glVertexAttribPointer(mPositionLoc, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbos[1]);
        GLES20.glEnableVertexAttribArray(mTextureCoordinateLoc);
        GLES20.glVertexAttribPointer(mTextureCoordinateLoc, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mVbos[2]);
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mDrawOrderLength, GLES20.GL_UNSIGNED_SHORT, 0);

        GLES20.glDisableVertexAttribArray(mPositionLoc);
        GLES20.glDisableVertexAttribArray(mTextureCoordinateLoc);

        // Both the 2D and external targets are unbound because subclasses bind their inputs to
        // either one.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glUseProgram(0);

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // Size is read from the output texture, so swapped dimensions are reported as drawn.
        return frameBuilder.setSize(mTextureOut.getWidth(), mTextureOut.getHeight())
                .setTextureId(mTextureOut.getId()).setTimestamp(mTimestamp).build();
    }

    /**
     * Does not delete input textures; subclasses release their own inputs before calling this.
     */
    public void destroy() {
        GLES20.glDeleteFramebuffers(1, mFbo, 0);
        GLES20.glDeleteBuffers(3, mVbos, 0);
        GLES20.glDeleteProgram(mShaderProgram);
        mTextureOut.release();
    }
}

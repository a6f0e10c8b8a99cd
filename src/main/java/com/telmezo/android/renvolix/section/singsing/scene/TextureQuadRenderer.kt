/*
 * Draws a video texture as a full quad into the currently bound target, scaling it to fill the
 * output size and cropping whichever axis overflows. The constructor needs a current GL context:
 * it builds the view matrix and uploads vertex positions, vertically flipped texture coordinates
 * and indices into three buffers. A program must be supplied through setProgram before draw
 * renders anything. draw recomputes the projection only when the input size changes, then binds
 * the texture, matrices and buffers and restores the bindings afterwards.
 */
package com.telmezo.android.renvolix.section.singsing.scene

import android.opengl.GLES20
import android.opengl.GLES20.*
import android.opengl.Matrix
import android.opengl.Matrix.*
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.media.core.opengl.utils.MEGlUtil
import java.nio.FloatBuffer
import java.nio.ShortBuffer
import shader.TextureMaskProgram
import timber.log.Timber

class TextureQuadRenderer(
    private val outputWidth: Int,
    private val outputHeight: Int
) {
    /**
     * Buffer names: [0] vertex positions, [1] texture coordinates, [2] triangle indices.
     */
    private val buffers = IntArray(3)

    /**
     * Passed as the texture matrix so texture coordinates reach the shader unchanged.
     */
    private val identityMatrix = FloatArray(16).apply { setIdentityM(this, 0) }
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16).apply { setIdentityM(this, 0) }

    private var indexCount: Int = 0
    /**
     * With inputWidth and inputHeight, caches the last input size so the projection is rebuilt
     * only when it changes.
     */
    private var matrixReady: Boolean = false
    private var inputWidth: Int = 0
    private var inputHeight: Int = 0
    private var program: TextureMaskProgram? = null

    init {
        // The eye at z=-3 looks toward +z with y up, which mirrors x in view space; the quad at
        // z=0 lies 3 units away, at the near edge of the 3..5 depth range used below.
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, -3f, 0f, 0f, 0f, 0f, 1f, 0f)

        glGenBuffers(3, buffers, 0)
        MEGlUtil.checkGlError("glGenBuffers")

        // Always uploads the flipped texture coordinates.
        uploadGeometry(true)
    }
    /**
     * Binds the texture to unit pos and points the sampler uniform at that unit. It also sets
     * linear filtering and edge clamping on the caller's texture each time it is bound.
     */
    private fun bindTexture(target: Int, texId: Int, pos: Int, samplerId: Int) {
        glActiveTexture(GLES20.GL_TEXTURE0 + pos)
        glBindTexture(target, texId)
        glUniform1i(samplerId, pos)
        glTexParameterf(target, GL_TEXTURE_MIN_FILTER, GL_LINEAR.toFloat())
        glTexParameterf(target, GL_TEXTURE_MAG_FILTER, GL_LINEAR.toFloat())
        glTexParameteri(target, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(target, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
    }

    private fun updateProjection(inputWidth: Int, inputHeight: Int) {
        if (!matrixReady || this.inputWidth != inputWidth || this.inputHeight != inputHeight) {
            this.inputWidth = inputWidth
            this.inputHeight = inputHeight
            val inputRatio = inputWidth.toFloat() / inputHeight
            val outputRatio = outputWidth.toFloat() / outputHeight

            DebugLog.debug(Timber.tag(KaraVideoPreprocess.TAG), """
                // ---------------- //
                inputWidth=$inputWidth, inputHeight=$inputHeight, inputRatio=$inputRatio;
                outputWidth=$outputWidth, outputHeight=$outputHeight, outputRatio=$outputRatio;
                // ---------------- //
            """)
            // Input at least as wide as the output: height fills and the sides crop. Example:
            // 1920x1080 into 1080x1080 gives heightRatio 1 and widthRatio 0.5625, so only the
            // middle 56.25% of the width is shown.
            if (inputRatio >= outputRatio) {
                val heightRatio = (outputHeight).toFloat() / (this.inputHeight)
                val widthRatio = (outputWidth / (this.inputWidth * heightRatio))
                orthoM(projectionMatrix, 0, -widthRatio, widthRatio, -1f, 1f, 3f, 5f)
            } else {
                val widthRatio = (outputWidth).toFloat() / (this.inputWidth)
                val heightRatio = (outputHeight / (this.inputHeight * widthRatio))
                DebugLog.debug(Timber.tag(KaraVideoPreprocess.TAG), "widthRatio=$widthRatio, heightRatio=$heightRatio")
                orthoM(projectionMatrix, 0, -1f, 1f, -heightRatio, heightRatio, 3f, 5f)
            }
            // Projection times view; the model transform is identity because the quad is already
            // in [-1,1].
            multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0)
            matrixReady = true
        }
    }

    /**
     * Positions run top-left, bottom-left, bottom-right, top-right; the texture-coordinate table
     * assigns one (s,t) to each vertex in that order.
     */
    private fun uploadGeometry(vFlip: Boolean) {
        val defaultTextureCoordinateBuffer = floatArrayOf(
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
            0.0f, 0.0f)
        // Compared with the default table, t is swapped between the top and bottom edges, flipping
        // the image vertically.
        val flipTextureCoordinateBuffer = floatArrayOf(
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f,
            0.0f, 1.0f)
        val defaultIndicesBuffer = shortArrayOf(
            0, 1, 2,
            0, 2, 3)

        indexCount = defaultIndicesBuffer.size

        glBindBuffer(GL_ARRAY_BUFFER, buffers[0])
        val positionBuffer = floatArrayOf(
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f,
            1.0f, 1.0f)
        glBufferData(GL_ARRAY_BUFFER, Float.SIZE_BYTES * positionBuffer.size, FloatBuffer.wrap(positionBuffer), GL_STATIC_DRAW)

        glBindBuffer(GL_ARRAY_BUFFER, buffers[1])
        if (vFlip) {
            glBufferData(GL_ARRAY_BUFFER, Float.SIZE_BYTES * flipTextureCoordinateBuffer.size, FloatBuffer.wrap(flipTextureCoordinateBuffer), GL_STATIC_DRAW)
        } else {
            glBufferData(GL_ARRAY_BUFFER, Float.SIZE_BYTES * defaultTextureCoordinateBuffer.size, FloatBuffer.wrap(defaultTextureCoordinateBuffer), GL_STATIC_DRAW)
        }

        glBindBuffer(GL_ARRAY_BUFFER, 0)

        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, buffers[2])
        glBufferData(GL_ELEMENT_ARRAY_BUFFER, Short.SIZE_BYTES * defaultIndicesBuffer.size, ShortBuffer.wrap(defaultIndicesBuffer), GL_STATIC_DRAW)

        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0)
    }

    /**
     * The projection is updated even when no program is set, but nothing is drawn in that case.
     */
    fun draw(texId: Int, inputWidth: Int, inputHeight: Int) {
        updateProjection(inputWidth, inputHeight)

        program?.run {
            useProgram()
            bindTexture(GLES20.GL_TEXTURE_2D, texId, 0, this.samplerLocation)
            glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
            MEGlUtil.checkGlError("glUniformMatrix4fv")
            glUniformMatrix4fv(texMatrixLocation, 1, false, identityMatrix, 0)
            MEGlUtil.checkGlError("glUniformMatrix4fv")

            glBindBuffer(GL_ARRAY_BUFFER, buffers[0])
            glEnableVertexAttribArray(positionLocation)
            glVertexAttribPointer(positionLocation, 2, GL_FLOAT, false, 0, 0)

            glBindBuffer(GL_ARRAY_BUFFER, buffers[1])
            glEnableVertexAttribArray(textureCoordLocation)
            glVertexAttribPointer(textureCoordLocation, 2, GL_FLOAT, false, 0, 0)

            glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, buffers[2])
            // Draws indexCount (6) indices from buffer [2] using the two attribute arrays bound
            // above.
            glDrawElements(GL_TRIANGLE_STRIP, indexCount, GL_UNSIGNED_SHORT, 0)

            glDisableVertexAttribArray(positionLocation)
            glDisableVertexAttribArray(textureCoordLocation)

            // Unbinds the texture and buffers so later GL users in the same context do not inherit
            // this renderer's state.
            glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0)
            glBindBuffer(GL_ARRAY_BUFFER, 0)

            resetProgram()
        }
    }

    /**
     * Deletes only the program; the renderer draws nothing until setProgram is called again.
     */
    fun release() {
        program?.deleteProgram()
        program = null
    }

    fun setProgram(program: TextureMaskProgram) {
        this.program = program
    }
}

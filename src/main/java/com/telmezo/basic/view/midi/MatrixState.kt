package com.telmezo.basic.view.midi

import android.opengl.Matrix

/**
 * The matrices of a GL scene: an orthographic projection, a camera, and a model matrix with a
 * stack, so a drawing can push, move and pop it. finalMatrix is projection x camera x model.
 */
class MatrixState {

    private val projectMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private var currMatrix = FloatArray(16)
    private val stack = ArrayDeque<FloatArray>()
    private val mvpMatrix = FloatArray(16)

    init {
        Matrix.setIdentityM(projectMatrix, 0)
        Matrix.setIdentityM(viewMatrix, 0)
        Matrix.setIdentityM(currMatrix, 0)
    }

    /** Resets the model matrix to identity and empties the stack. */
    fun setInitStack() {
        Matrix.setIdentityM(currMatrix, 0)
        stack.clear()
    }

    fun pushMatrix() {
        stack.addLast(currMatrix.copyOf())
    }

    fun popMatrix() {
        currMatrix = stack.removeLast()
    }

    fun translate(x: Float, y: Float, z: Float) {
        Matrix.translateM(currMatrix, 0, x, y, z)
    }

    /** A translation by whole pixels along x. */
    fun translate(x: Int, y: Float, z: Float) = translate(x.toFloat(), y, z)

    fun rotate(angle: Float, x: Float, y: Float, z: Float) {
        Matrix.rotateM(currMatrix, 0, angle, x, y, z)
    }

    fun scale(x: Float, y: Float, z: Float) {
        Matrix.scaleM(currMatrix, 0, x, y, z)
    }

    fun setCamera(
        eyeX: Float, eyeY: Float, eyeZ: Float,
        centerX: Float, centerY: Float, centerZ: Float,
        upX: Float, upY: Float, upZ: Float
    ) {
        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ)
    }

    fun setProjectOrtho(left: Float, right: Float, bottom: Float, top: Float, near: Float, far: Float) {
        Matrix.orthoM(projectMatrix, 0, left, right, bottom, top, near, far)
    }

    @get:JvmName("finalMatrixValue")
    val finalMatrix: FloatArray
        get() = getFinalMatrix()

    fun getFinalMatrix(): FloatArray {
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, currMatrix, 0)
        Matrix.multiplyMM(mvpMatrix, 0, projectMatrix, 0, mvpMatrix.copyOf(), 0)
        return mvpMatrix
    }
}

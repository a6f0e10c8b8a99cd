/*
 * Compiles a vertex and a fragment shader and links them into a GL program, returning the program
 * handle or 0 on any failure. Partial results are always deleted, and the calls need a current GL
 * context on the calling thread.
 */
package com.telmezo.android.renvolix.media.core.opengl

import android.opengl.GLES20

import com.telmezo.android.renvolix.media.api.MELog

object MEShaderHelper {
    const val TAG = "ShaderHelper"

    /**
     * Returns the shader handle, or 0 after logging and deleting the shader if compilation failed.
     */
    private fun shaderSource(type: Int, shaderCode: String): Int {
        var shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, shaderCode)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            MELog.e(TAG, "Error compiling shader: ${GLES20.glGetShaderInfoLog(shader)}")
            GLES20.glDeleteShader(shader)
            shader = 0
        } else {
            MELog.d(TAG, "create shader = $shader type = $type")
        }
        return shader
    }

    fun loadShader(vertex: String, fragment: String): Int {
        val vertexShaderHandle = shaderSource(GLES20.GL_VERTEX_SHADER, vertex)
        // If the vertex shader fails, 0 is returned before the fragment shader is built, so
        // nothing is left to clean up.
        if (vertexShaderHandle <= 0) {
            return 0
        }
        val fragmentShaderHandle = shaderSource(GLES20.GL_FRAGMENT_SHADER, fragment)
        if (fragmentShaderHandle <= 0) {
            GLES20.glDeleteShader(vertexShaderHandle)
            return 0
        }

        var program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShaderHandle)
        GLES20.glAttachShader(program, fragmentShaderHandle)
        GLES20.glLinkProgram(program)
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        // The shaders are detached and deleted whether or not linking succeeded, since a linked
        // program no longer needs them.
        GLES20.glDetachShader(program, vertexShaderHandle)
        GLES20.glDetachShader(program, fragmentShaderHandle)
        GLES20.glDeleteShader(vertexShaderHandle)
        GLES20.glDeleteShader(fragmentShaderHandle)
        if (linkStatus[0] == 0) {
            MELog.e(TAG, "Error link GLSL program: ${GLES20.glGetProgramInfoLog(program)}")
            GLES20.glDeleteProgram(program)
            program = 0
        } else {
            MELog.d(TAG, "create GLSL program = $program")
        }
        return program
    }
}

/*
 * Compiles and links GLES 2.0 shader programs, supplies native-order float buffers for vertex
 * data, and reads raw text resources. Every GL call here needs a current GL context on the calling
 * thread. createProgram returns 0 on any compile or link failure, so callers must check the handle
 * before use. generateFloatBuffer keeps one buffer per byte size, so a cached buffer returned
 * earlier is overwritten by the next cached call of the same size.
 */
package com.telmezo.basic.view.midi

import android.content.Context
import android.opengl.GLES20
import android.util.SparseArray
import logging.Logger2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object ShaderUtil {
    /**
     * Returns 0 when the shader cannot be created or fails to compile, deleting the failed shader
     * first.
     */
    private fun loadShader(shaderType: Int, source: String): Int {
        var shader = GLES20.glCreateShader(shaderType)
        if (shader != 0) {
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            if (status[0] != GLES20.GL_TRUE) {
                Logger2.log("shader compile error")
                GLES20.glDeleteShader(shader)
                shader = 0
            }
        }
        return shader
    }

    /**
     * A failure at any stage frees the shaders already made and returns 0.
     */
    fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        if (vertexShader == 0) {
            return 0
        }
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader)
            return 0
        }

        var program = GLES20.glCreateProgram()
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            // A linked program keeps its compiled code, so the shaders can be detached and deleted
            // whether linking succeeded or not.
            GLES20.glDetachShader(program, vertexShader)
            GLES20.glDetachShader(program, fragmentShader)
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            if (status[0] != GLES20.GL_TRUE) {
                Logger2.log("link program error")
                GLES20.glDeleteProgram(program)
                program = 0
            }
        }
        return program
    }

    // Reusable direct buffers keyed by their size in bytes
    private val cacheFloatBufferArray = SparseArray<FloatBuffer>()

    fun generateFloatBuffer(vertexData: FloatArray, useCache: Boolean = true): FloatBuffer {
        return try {
            // The key is the byte size (four bytes per float), so a 12-float array uses the buffer
            // stored under key 48.
            var buffer = cacheFloatBufferArray.get(vertexData.size * 4)
            if (useCache) {
                if (buffer == null) {
                    buffer = ByteBuffer.allocateDirect(vertexData.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
                    cacheFloatBufferArray.put(vertexData.size * 4, buffer)
                }
                // clear() resets position and limit to the full capacity before the new data is
                // written.
                buffer?.clear()
                if (buffer.remaining() >= vertexData.size) {
                    buffer.put(vertexData)
                    buffer.position(0)
                } else {
                    buffer = ByteBuffer.allocateDirect(vertexData.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertexData)
                    buffer.position(0)
                }

            } else {
                // Without caching, every call allocates a fresh direct buffer that the caller owns
                // outright.
                buffer = ByteBuffer.allocateDirect(vertexData.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertexData)
                buffer.position(0)
            }
            buffer
        } catch (t: Throwable) {
            // Any failure on the cached path falls back to an uncached buffer, so callers always
            // receive filled data with its position at 0.
            ByteBuffer.allocateDirect(vertexData.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertexData).also { it.position(0) }
        }
    }
    
    /**
     * Lines are rejoined with "\n"; if reading fails the error is logged and whatever text was
     * read so far is returned.
     */
    fun readRawTxt(context: Context, rawId: Int): String {
        val inputStream = context.resources
                .openRawResource(rawId)
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val txtBuffer = StringBuffer()
        try {
            bufferedReader.forEachLine {
                txtBuffer.append(it).append("\n")
            }
            bufferedReader.close()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return txtBuffer.toString()
    }
}

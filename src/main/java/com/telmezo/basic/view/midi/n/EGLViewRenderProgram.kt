/*
 * Builds three GL programs at construction and caches their attribute and uniform locations. Two
 * come from raw shader resources, and one comes from inline shaders that sample an external OES
 * texture. setRenderRect turns a RectF into a four-vertex strip with matching texture coordinates.
 * drawFrame then draws a given external texture through that quad with the caller's matrix.
 * Construction needs a thread with a current GL context, and setRenderRect must run before
 * drawFrame or nothing is drawn.
 */
package com.telmezo.basic.view.midi.n

import android.content.Context
import android.graphics.RectF
import android.opengl.GLES11Ext
import android.opengl.GLES20
import com.telmezo.basic.R
import com.telmezo.basic.view.midi.ShaderUtil
import gl.GlUtil
import java.nio.FloatBuffer

class EGLViewRenderProgram(private val context: Context) {

    companion object {
        /**
         * av_Position is declared vec3 but fed two components, so GL fills z with 0 before the w
         * of 1 is appended.
         */
        private val drawViewVertexStr = """
            attribute vec3 av_Position;
            attribute vec2 af_Position;
            uniform mat4 u_Matrix;
            varying vec2 texturePosition;
            void main(){
                gl_Position =u_Matrix * vec4(av_Position, 1);
                texturePosition = af_Position;
            }
        """.trimIndent()

        /**
         * samplerExternalOES needs the GL_OES_EGL_image_external extension directive, which GLSL
         * requires before any other statement.
         */
        private val oesFragmentStr = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 texturePosition;
            uniform samplerExternalOES sTexture;
            uniform float opacity;
            void main(){
                gl_FragColor = texture2D(sTexture, texturePosition);
            }
        """.trimIndent()

    }

    private var textureProgram: Int
    private var textureAvPosition: Int
    private var textureUMatrix: Int
    private var textureAfPosition: Int
    private var textureSampler: Int
    private var textureOpacity: Int
    private var fragmentBuffer: FloatBuffer
    private var shapeProgram: Int
    private var shapeAvPosition: Int
    private var shapeAfColor: Int
    private var shapeUMatrix: Int

    /**
     * Both stay null until setRenderRect fills them, and drawFrame returns early while either is
     * null.
     */
    var viewToDrawVertexBuffer: FloatBuffer? = null
    var viewToDrawFragmentBuffer: FloatBuffer? = null
    private var viewToDrawProgram: Int
    private var viewToDrawAvPosition: Int
    private var viewToDrawUmatrix: Int
    private var viewToDrawAfPosition: Int
    private var viewToDrawTextureSampler: Int
    private var viewToDrawTextureOpacity: Int

    private fun generateVertexData(
            leftBottomX: Float,
            leftBottomY: Float,
            rightBottomX: Float,
            rightBottomY: Float,
            leftTopX: Float,
            leftTopY: Float,
            rightTopX: Float,
            rightTopY: Float
    ): FloatArray {
        // Four vertices in triangle-strip order: the first three and the last three form the
        // quad's two triangles.
        return floatArrayOf(
                leftBottomX, leftBottomY,
                rightBottomX, rightBottomY,
                leftTopX, leftTopY,
                rightTopX, rightTopY
        )
    }

    fun drawFrame(textureId: Int, uMatrix: FloatArray) {

        viewToDrawVertexBuffer ?: return
        viewToDrawFragmentBuffer ?: return
        GLES20.glUseProgram(viewToDrawProgram)
        GLES20.glUniform1f(viewToDrawTextureOpacity, 0.0f)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // External textures bind to GL_TEXTURE_EXTERNAL_OES, not GL_TEXTURE_2D. Unit 0 matches the
        // sampler's default value, since sTexture is never set.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniformMatrix4fv(viewToDrawUmatrix, 1, false, uMatrix, 0)
        GLES20.glEnableVertexAttribArray(viewToDrawAvPosition)
        // Stride 8 is two 4-byte floats, matching the tightly packed x, y pairs.
        GLES20.glVertexAttribPointer(
                viewToDrawAvPosition, 2, GLES20.GL_FLOAT, false, 8, viewToDrawVertexBuffer
        )
        GLES20.glEnableVertexAttribArray(viewToDrawAfPosition)
        GLES20.glVertexAttribPointer(
                viewToDrawAfPosition, 2, GLES20.GL_FLOAT, false, 8, viewToDrawFragmentBuffer
        )
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // Attributes, the texture and the program are unbound afterwards, so later draws by other
        // programs do not inherit them.
        GLES20.glDisableVertexAttribArray(viewToDrawAvPosition)
        GLES20.glDisableVertexAttribArray(viewToDrawAfPosition)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        GLES20.glUseProgram(0)
    }

    fun setRenderRect(rect: RectF) {
        viewToDrawVertexBuffer = ShaderUtil.generateFloatBuffer(generateVertexData(rect), false)
        // Texture coordinates follow the vertex order: the first two vertices, at rect.bottom, get
        // v = 1, and the last two, at rect.top, get v = 0.
        viewToDrawFragmentBuffer = ShaderUtil.generateFloatBuffer(floatArrayOf(
                0f, 1f,
                1f, 1f,
                0f, 0f,
                1f, 0f
        ), false)
    }

    private fun generateVertexData(rect: RectF): FloatArray {
        val l = rect.left
        val t = rect.bottom
        val r = rect.right
        val b = rect.top
        // Vertices come out as (left, bottom), (right, bottom), (left, top), (right, top). For
        // example, RectF(0, 0, 100, 50) gives (0, 50), (100, 50), (0, 0), (100, 0).
        return generateVertexData(l, t, r, t, l, b, r, b)
    }

    init {
        textureProgram = ShaderUtil.createProgram(
            ShaderUtil.readRawTxt(context, R.raw.vertex_shader),
            ShaderUtil.readRawTxt(context, R.raw.fragment_shader)
        )
        textureAvPosition = GLES20.glGetAttribLocation(textureProgram, "av_Position")
        textureUMatrix = GLES20.glGetUniformLocation(textureProgram, "u_Matrix")
        textureAfPosition = GLES20.glGetAttribLocation(textureProgram, "af_Position")
        textureSampler = GLES20.glGetUniformLocation(textureProgram, "sTexture")
        textureOpacity = GLES20.glGetUniformLocation(textureProgram, "opacity")
        // The same four texture coordinates as setRenderRect uses, in the same vertex order.
        fragmentBuffer = ShaderUtil.generateFloatBuffer(
            floatArrayOf(
                0f,
                1f,
                1f,
                1f,
                0f,
                0f,
                1f,
                0f
            )
        )

        shapeProgram = ShaderUtil.createProgram(
            ShaderUtil.readRawTxt(context, R.raw.vertex_normal_shader),
            ShaderUtil.readRawTxt(context, R.raw.fragment_normal_shader)
        )
        shapeAvPosition = GLES20.glGetAttribLocation(shapeProgram, "av_Position")
        shapeAfColor = GLES20.glGetUniformLocation(shapeProgram, "af_Color")
        shapeUMatrix = GLES20.glGetUniformLocation(shapeProgram, "u_Matrix")

        viewToDrawProgram = GlUtil.createProgram(drawViewVertexStr, oesFragmentStr)
        viewToDrawAvPosition = GLES20.glGetAttribLocation(viewToDrawProgram, "av_Position")
        viewToDrawUmatrix = GLES20.glGetUniformLocation(viewToDrawProgram, "u_Matrix")
        viewToDrawAfPosition = GLES20.glGetAttribLocation(viewToDrawProgram, "af_Position")
        viewToDrawTextureSampler = GLES20.glGetUniformLocation(viewToDrawProgram, "sTexture")
        viewToDrawTextureOpacity = GLES20.glGetUniformLocation(viewToDrawProgram, "opacity")
    }
}

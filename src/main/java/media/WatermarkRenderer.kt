/*
 * Draws full-screen textured quads with one OpenGL ES 2.0 shader program: either a bitmap picked
 * by presentation time, or a single watermark image at a chosen opacity. init must run first on a
 * thread with a current GL context, because it builds the program, looks up attribute and uniform
 * locations and uploads every texture. drawFrame and drawWatermark then reuse the shared vertex
 * and texture-coordinate buffers. Alpha blending is switched on in init so that partly transparent
 * texels mix with what is already drawn.
 */
package media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.R
import com.telmezo.basic.view.midi.ShaderUtil
import watermark.BitmapItem
import watermark.WaterMark
import java.nio.ByteBuffer
import java.nio.ByteOrder

class WatermarkRenderer(private val waterMark: WaterMark?,
                        private val bitmapPaths: ArrayList<BitmapItem>?
) {

    /**
     * Four corners in clip space, ordered for a triangle strip that covers the whole viewport.
     */
    private val vertexData = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    private val vertexBuffer = ByteBuffer.allocateDirect(vertexData.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(vertexData)
            .apply { position(0) }
    /**
     * Each corner's texture coordinate, flipped vertically: the bottom-left vertex (-1,-1) samples
     * t=1, which is the last bitmap row, so the image appears upright.
     */
    private val textureData = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
    private val textureBuffer = ByteBuffer.allocateDirect(textureData.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(textureData)
            .apply { position(0) }

    private var programId = 0

    private var positionAttrib = 0
    private var textureCoordAttrib = 0

    private var watermarkTextureId = 0
    private var opacityUniform = 0
    /**
     * Texture names in the same order as bitmapPaths, filled by init and indexed by drawFrame.
     */
    private var bitmapTextureIds = ArrayList<Int>()

    fun drawFrame(presentationTimeMs: Long) {
        if (bitmapPaths.isNullOrEmpty()) {
            return
        }
        // Cycles through the bitmaps, each one shown for the first item's duration.
        val index = presentationTimeMs / bitmapPaths[0].duration % bitmapPaths.size
        val textureId = bitmapTextureIds[index.toInt()]

        // Full opacity is set so a watermark drawn earlier at lower opacity does not fade the
        // bitmap.
        GLES20.glUseProgram(programId)

        GLES20.glUniform1f(opacityUniform, 1f)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)

        GLES20.glEnableVertexAttribArray(positionAttrib)
        // Stride 8 is two floats of 4 bytes each, so every vertex takes one x,y pair.
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer)

        GLES20.glEnableVertexAttribArray(textureCoordAttrib)
        GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glDisableVertexAttribArray(textureCoordAttrib)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    fun drawWatermark(opacityData: Float) {
        // A zero opacity skips the draw entirely rather than drawing an invisible quad.
        if (opacityData != 0f.toFloat()) {
            waterMark?.let {
                GLES20.glUseProgram(programId)

                GLES20.glUniform1f(opacityUniform, opacityData)

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, watermarkTextureId)

                GLES20.glEnableVertexAttribArray(positionAttrib)
                GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer)

                GLES20.glEnableVertexAttribArray(textureCoordAttrib)
                GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

                GLES20.glDisableVertexAttribArray(textureCoordAttrib)

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            }
        }
    }

    fun init() {
        // Blending is enabled here once and stays on for every later draw.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        val vertexShader =
                ShaderUtil.readRawTxt(App.context, R.raw.vertex_shader_watermark)
        val fragmentShader =
                ShaderUtil.readRawTxt(App.context, R.raw.fragment_shader_watermark)

        programId = ShaderUtil.createProgram(
                vertexShader,
                fragmentShader
        )

        // Locations and textures are only looked up when the program was created; otherwise every
        // field stays 0.
        if (programId > 0) {
            positionAttrib = GLES20.glGetAttribLocation(programId, "av_Position")
            textureCoordAttrib = GLES20.glGetAttribLocation(programId, "af_Position")

            opacityUniform = GLES20.glGetUniformLocation(programId, "opacity")

            val textureIds = IntArray(1)

            // If the driver returns texture name 0, init stops before loading the watermark and
            // bitmap textures.
            GLES20.glGenTextures(1, textureIds, 0)
            if (textureIds[0] == 0) {
                return
            }

            waterMark?.let {
                val bitmap = waterMark.bitmap
                watermarkTextureId = loadTexture(bitmap)
            }

            if (!bitmapPaths.isNullOrEmpty()) {
                // Textures are added in list order, so drawFrame's index selects the texture for
                // the matching item.
                for (path in bitmapPaths) {
                    val textureId = loadTextureFromPath(path.path)
                    bitmapTextureIds.add(textureId)
                }
            }
        }
    }

    /**
     * Generates a texture name, uploads the bitmap with clamped edges and nearest filtering, then
     * unbinds and returns the name.
     */
    fun loadTexture(bitmap: Bitmap): Int {
        val textureIds = IntArray(1)
        GLES20.glGenTextures(1, textureIds, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)

        // The bitmap is recycled after the upload, so the caller's Bitmap, including the
        // watermark's, must not be drawn from again.
        bitmap.recycle()

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return textureIds[0]
    }

    /**
     * Decodes the file at src into a bitmap and uploads it through loadTexture.
     */
    fun loadTextureFromPath(src: String): Int {
        return loadTexture(BitmapFactory.decodeFile(src))
    }
}

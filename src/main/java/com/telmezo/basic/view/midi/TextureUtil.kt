/*
 * Draws 2D content with OpenGL ES 2.0 for the MIDI view: bitmaps (including text rendered into
 * bitmaps) as textured quads, flat-colored circles, half circles, rounded bars and lines, and an
 * external OES texture supplied by an EGLViewRenderer. Every method issues GL calls, so the
 * instance must be created and used on a thread with a current GL context. createProgram compiles
 * the texture and shape programs and caches their locations, and it must run before the texture
 * and shape draws; the view program is instead built lazily by drawView. Quads come from
 * generateVertexData, which fills one shared eight-float array, and circle shapes share one
 * 361-point buffer plus a cached slice buffer, so those results stay valid only until the next
 * call. Every draw takes a MatrixState whose final matrix is sent as u_Matrix.
 */
package com.telmezo.basic.view.midi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import com.telmezo.basic.R
import com.telmezo.basic.image.BitmapUtils
import com.telmezo.basic.view.midi.n.EGLViewRenderer
import java.nio.FloatBuffer
import kotlin.math.cos
import kotlin.math.sin

class TextureUtil {
    /**
     * Used by createProgram to read the raw shader sources; loadTexture(context, src) takes its
     * own context instead.
     */
    var context: Context

    constructor(context: Context) {
        this.context = context
        // Source-alpha blending lets transparent bitmap pixels and the opacity uniform show what
        // is already drawn; this is global GL state, so constructing the object changes it for the
        // whole context.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    }

    var reuseTextTextureId: Int = 0
    var reuseTextBorderTextureId: Int = 0

    /**
     * These program and location values stay 0 until createProgram fills them, which is why
     * createProgram has to run before any texture draw.
     */
    private var textureProgram: Int = 0
    private var textureAvPosition: Int = 0
    private var textureAfPosition: Int = 0
    private var textureSampler: Int = 0
    private var textureUMatrix: Int = 0
    private var textureOpacity: Int = 0
    /**
     * Texture coordinates shared by every textured quad, in the same corner order that
     * generateVertexData produces.
     */
    private var fragmentBuffer: FloatBuffer? = null

    /**
     * Program for flat shapes, with one uniform color (af_Color) and no texture.
     */
    private var shapeProgram: Int = 0
    private var shapeAvPosition: Int = 0
    private var shapeAfColor: Int = 0
    private var shapeUMatrix: Int = 0

    fun createProgram() {
        textureProgram = ShaderUtil.createProgram(
            ShaderUtil.readRawTxt(context, R.raw.vertex_shader),
            ShaderUtil.readRawTxt(context, R.raw.fragment_shader)
        )
        textureAvPosition = GLES20.glGetAttribLocation(textureProgram, "av_Position")
        textureUMatrix = GLES20.glGetUniformLocation(textureProgram, "u_Matrix")
        textureAfPosition = GLES20.glGetAttribLocation(textureProgram, "af_Position")
        textureSampler = GLES20.glGetUniformLocation(textureProgram, "sTexture")
        textureOpacity = GLES20.glGetUniformLocation(textureProgram, "opacity")

        // The pairs (0,1),(1,1),(0,0),(1,0) line up with left-bottom, right-bottom, left-top and
        // right-top, so t=1 (the bitmap's last row) lands on rect.bottom and t=0 (its first row)
        // on rect.top.
        fragmentBuffer = ShaderUtil.generateFloatBuffer(
            floatArrayOf(
                0f, 1f, 1f,
                1f, 0f, 0f,
                1f, 0f
            ), false
        )

        shapeProgram = ShaderUtil.createProgram(
            ShaderUtil.readRawTxt(context, R.raw.vertex_normal_shader),
            ShaderUtil.readRawTxt(context, R.raw.fragment_normal_shader)
        )
        shapeAvPosition = GLES20.glGetAttribLocation(shapeProgram, "av_Position")
        shapeAfColor = GLES20.glGetUniformLocation(shapeProgram, "af_Color")
        shapeUMatrix = GLES20.glGetUniformLocation(shapeProgram, "u_Matrix")
    }


    /**
     * Creates a texture name with clamp and nearest filtering but no pixel storage; reuseTexture
     * uploads a bitmap into it on each draw, and the final unbind leaves GL_TEXTURE_2D at 0.
     */
    fun createReuseTexture(): Int {
        val texture = IntArray(1)
        GLES20.glGenTextures(1, texture, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0])
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_NEAREST
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_NEAREST
        )
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return texture[0]
    }

    /**
     * Renders one line of text into a new bitmap that fits the text's measured width and the
     * font's full height, plus padding on every side, ready for loadTexture or reuseTexture.
     */
    fun createTextImage(
        paint: Paint,
        text: String,
        bgColor: Int = 0,
        padding: Int = 0
    ): Bitmap {
        val textLen = paint.measureText(text, 0, text.length)
        val top = paint.fontMetrics.top
        val bottom = paint.fontMetrics.bottom
        // fontMetrics.top is negative (above the baseline) and bottom is positive, so the height
        // spans the font's whole extent rather than this text's glyphs; top -30 and bottom 8 give
        // 38.
        val textBh = bottom - top

        // Sizes truncate: a text width of 50.4 with padding 4 gives 58.4, so the bitmap is 58
        // wide. Empty text with zero padding yields width 0, which Bitmap.createBitmap rejects
        // with an exception.
        val bitmap = Bitmap.createBitmap(
            (textLen + padding * 2).toInt(), (textBh + padding * 2).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // A new ARGB_8888 bitmap starts fully transparent, so the default skips the fill.
        if (bgColor != Color.TRANSPARENT) {
            canvas.drawColor(bgColor)
        }
        // The baseline sits at padding - top so the tallest glyph touches the top padding; with
        // padding 4 and top -30 the baseline is at 34.
        canvas.drawText(text, padding.toFloat(), padding - top, paint)
        return bitmap
    }

    /**
     * Draws like drawTexture, but first re-uploads bitmap into textureId with texImage2D,
     * replacing the texture's storage on every call so a changing bitmap can keep one texture
     * name. The bitmap is not recycled here, unlike in loadTexture, so the caller still owns it.
     */
    fun reuseTexture(
        matrixState: MatrixState, textureId: Int, bitmap: Bitmap, vertexData: FloatArray,
        opacityData: Float = 1f
    ) {
        GLES20.glUseProgram(textureProgram)
        //4 设置着色器变换矩阵
        GLES20.glUniformMatrix4fv(textureUMatrix, 1, false, matrixState.getFinalMatrix(), 0)
        // 设置透明度
        GLES20.glUniform1f(textureOpacity, opacityData)
        //5 激活对应的纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // The upload happens while textureId is bound, so this same draw samples the new pixels.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        //5 设置数据
        GLES20.glEnableVertexAttribArray(textureAvPosition)
        // Stride 8 is two floats per vertex, matching the x,y pairs; the draw count is
        // vertexData.size / 2, so four pairs give the two-triangle quad.
        GLES20.glVertexAttribPointer(
            textureAvPosition, 2, GLES20.GL_FLOAT, false, 8,
            ShaderUtil.generateFloatBuffer(vertexData)
        )

        GLES20.glEnableVertexAttribArray(textureAfPosition)
        GLES20.glVertexAttribPointer(
            textureAfPosition, 2, GLES20.GL_FLOAT, false, 8,
            fragmentBuffer
        )

        //6 绘制
        GLES20.glDrawArrays(
            GLES20.GL_TRIANGLE_STRIP,
            0,
            vertexData.size / 2
        )
        //7 禁止相关
        GLES20.glDisableVertexAttribArray(textureAfPosition)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /**
     * Turns the rect into the four quad corners through the shared generateVertexData array, which
     * the overload hands straight to generateFloatBuffer before anything else can overwrite it.
     */
    fun drawTexture(
        matrixState: MatrixState, textureId: Int, rect: RectF,
        opacityData: Float = 1f
    ) {
        drawTexture(matrixState, textureId, generateVertexData(rect), opacityData)
    }

    /**
     * Draws an already loaded 2D texture over the quad in vertexData, passing opacityData to the
     * opacity uniform. The texture is sampled with fragmentBuffer, so vertexData must list its
     * corners in generateVertexData's order to show the image upright.
     */
    fun drawTexture(
        matrixState: MatrixState, textureId: Int, vertexData: FloatArray,
        opacityData: Float = 1f
    ) {
        GLES20.glUseProgram(textureProgram)
        //4 设置着色器变换矩阵
        GLES20.glUniformMatrix4fv(textureUMatrix, 1, false, matrixState.getFinalMatrix(), 0)
        // 设置透明度
        GLES20.glUniform1f(textureOpacity, opacityData)
        //5 激活对应的纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        //5 设置数据
        GLES20.glEnableVertexAttribArray(textureAvPosition)
        GLES20.glVertexAttribPointer(
            textureAvPosition, 2, GLES20.GL_FLOAT, false, 8,
            ShaderUtil.generateFloatBuffer(vertexData)
        )

        GLES20.glEnableVertexAttribArray(textureAfPosition)
        GLES20.glVertexAttribPointer(
            textureAfPosition, 2, GLES20.GL_FLOAT, false, 8,
            fragmentBuffer
        )

        //6 绘制
        GLES20.glDrawArrays(
            GLES20.GL_TRIANGLE_STRIP,
            0,
            vertexData.size / 2
        )
        //7 禁止相关
        GLES20.glDisableVertexAttribArray(textureAfPosition)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /**
     * Writes the corners into generateVertexDataArray in strip order (left-bottom, right-bottom,
     * left-top, right-top) and returns that same array, so each call overwrites the previous
     * result and callers must not keep it.
     */
    fun generateVertexData(
        leftBottomX: Float, leftBottomY: Float,
        rightBottomX: Float, rightBottomY: Float,
        leftTopX: Float, leftTopY: Float,
        rightTopX: Float, rightTopY: Float
    ): FloatArray {
        generateVertexDataArray[0] = leftBottomX
        generateVertexDataArray[1] = leftBottomY

        generateVertexDataArray[2] = rightBottomX
        generateVertexDataArray[3] = rightBottomY

        generateVertexDataArray[4] = leftTopX
        generateVertexDataArray[5] = leftTopY

        generateVertexDataArray[6] = rightTopX
        generateVertexDataArray[7] = rightTopY
        return generateVertexDataArray
    }

    /**
     * Eight floats for four x,y corners; this single instance backs every generateVertexData
     * result.
     */
    private val generateVertexDataArray = floatArrayOf(
        0.0f, 0.0f,
        0.0f, 0.0f,
        0.0f, 0.0f,
        0.0f, 0.0f
    )

    /**
     * Uses rect.bottom for the bottom corners and rect.top for the top ones, so
     * RectF(10,20,110,60) becomes (10,60),(110,60),(10,20),(110,20).
     */
    fun generateVertexData(rect: RectF): FloatArray {
        return generateVertexData(
            rect.left, rect.bottom,
            rect.right, rect.bottom,
            rect.left, rect.top,
            rect.right, rect.top
        )
    }

    /**
     * Creates a texture, uploads the bitmap and then recycles it, so the caller must not use the
     * bitmap afterwards; the returned name is what drawTexture expects.
     */
    fun loadTexture(bitmap: Bitmap): Int {
        val texture = IntArray(1)
        GLES20.glGenTextures(1, texture, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0])
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_NEAREST
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_NEAREST
        )
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        bitmap.recycle()
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return texture[0]
    }

    /**
     * Decodes the resource through BitmapUtils and passes the bitmap to loadTexture, which also
     * recycles it.
     */
    fun loadTexture(context: Context, src: Int): Int {
        val bitmap = BitmapUtils.decodeResourceByStream(context.resources, src)
        return loadTexture(bitmap)
    }

    /**
     * Fills the rect in one color as a two-triangle strip.
     */
    private fun drawRect(matrixState: MatrixState, rectF: RectF, color: GLColor = GL_WHITE) {
        drawTriangleStrip(matrixState, generateVertexData(rectF), color)
    }

    /**
     * Draws a horizontal pill: the radius is half the height, a left half circle (direction 3) and
     * a right half circle (direction 1) form the ends, and the rect between their centres fills
     * the middle.
     */
    fun drawRoundRect(matrixState: MatrixState, rect: RectF, color: GLColor = GL_WHITE) {
        // Empty or inverted rects draw nothing.
        if (rect.left >= rect.right || rect.top >= rect.bottom) {
            return
        }
        // For RectF(0,0,100,20), r = 10, the caps are centred at (10,10) and (90,10), and the
        // middle becomes (10,0,90,20).
        val r = rect.height() / 2
        drawHalfCircle(matrixState, rect.left + r, rect.top + r, r, color, 3)
        drawHalfCircle(matrixState, rect.right - r, rect.top + r, r, color, 1)
        // This overwrites the caller's RectF, so after the call it holds the inner rect rather
        // than the one passed in.
        rect.set(rect.left + r, rect.top, rect.right - r, rect.bottom)
        drawRect(matrixState, rect, color)
    }

    /**
     * Holds 361 points as x,y pairs, one per degree from 0 through 360; the 360° point repeats the
     * 0° point so a fan over all of them closes. Shared by drawCircle and drawHalfCircle.
     */
    private val circleData = FloatArray(722)

    /**
     *
     * 画圆以原点为圆心计算，平移至指定位置。
     */
    fun drawCircle(
        matrixState: MatrixState,
        x: Float,
        y: Float,
        radius: Float,
        color: GLColor = GLColor()
    ): Unit {
        //1 计算三角扇顶点
        //0点在最上面顶点即垂直向上
        for (i in 0 until 361) {
            // x uses sin and y uses cos, so degree 0 falls at (x, y + radius) and degree 90 at (x
            // + radius, y). The fan's first vertex is on the rim rather than at the centre, and
            // because the outline is convex it still fills the disc.
            circleData[i * 2] = x + (radius * sin(i * Math.PI / 180f)).toFloat()
            circleData[i * 2 + 1] = y + (radius * cos(i * Math.PI / 180f)).toFloat()
        }

        //4.渲染绘制
        drawTriangleFan(matrixState, circleData, color)
    }

    /**
     * Returned for an invalid range; it holds one float, so a draw using it gets 1 / 2 = 0
     * vertices.
     */
    private val subEmptyFloatArray = floatArrayOf(0.0f)
    /**
     * Cached slice buffer, reused while slices keep the same length, so each subFloatArray result
     * is overwritten by the next call.
     */
    private var subFloatArray: FloatArray? = null

    /**
     * Copies data[fromIndex until toIndex] into the cached buffer and reallocates only when the
     * length changes; it scans all of data, so its cost follows data.size.
     */
    private fun subFloatArray(data: FloatArray, fromIndex: Int, toIndex: Int): FloatArray {
        // Ranges that are empty, negative or past the end return subEmptyFloatArray instead of
        // throwing.
        if (fromIndex >= toIndex || fromIndex < 0 || toIndex < 0 || toIndex > data.size) {
            return subEmptyFloatArray
        }
        if (subFloatArray == null) {
            subFloatArray = FloatArray(toIndex - fromIndex)
        }
        val len = subFloatArray?.size ?: 0
        val newLen = toIndex - fromIndex
        if (newLen != len) {
            subFloatArray = FloatArray(newLen)
        }
        var index = 0
        data.forEachIndexed { i, d ->
            if (i >= fromIndex && i < toIndex) {
                subFloatArray?.set(index++, d)
            }
        }
        return subFloatArray!!
    }

    /**
     * Draws the half of the circle chosen by direction as a fan over a slice of circleData: 1
     * takes degrees 0 to 180 (x at or right of centre), 3 takes 180 to 360 (x at or left of
     * centre), 0 takes 90 to 270 (y at or below centre), and 2 joins 0 to 90 with 270 to 360 (y at
     * or above centre). Any other direction draws nothing.
     */
    fun drawHalfCircle(
        matrixState: MatrixState,
        x: Float,
        y: Float,
        radius: Float,
        color: GLColor = GLColor(),
        direction: Int
    ): Unit {
        //1 计算三角扇顶点
        //0点在最上面顶点即垂直向上
        for (i in 0 until 361) {
            circleData[i * 2] = x + (radius * sin(i * Math.PI / 180.0)).toFloat()
            circleData[i * 2 + 1] = y + (radius * cos(i * Math.PI / 180.0)).toFloat()
        }

        //4.渲染绘制
        when (direction) {
            // circleData.size - 2 is 720, so the slice is floats 180 until 542, the points for
            // degrees 90 to 270.
            0 -> {
                drawTriangleFan(
                    matrixState,
                    subFloatArray(
                        circleData,
                        (circleData.size - 2) / 4,
                        (circleData.size - 2) / 4 + (circleData.size - 2) / 2 + 2
                    ),
                    color
                )
            }
            // Floats 0 until 362, the points for degrees 0 to 180.
            1 -> {
                drawTriangleFan(
                    matrixState,
                    subFloatArray(
                        circleData,
                        0,
                        (circleData.size - 2) / 2 + 2
                    ),
                    color
                )
            }
            // Floats 0 until 182 (degrees 0 to 90) and 540 until 722 (degrees 270 to 360); both
            // slices are 182 floats, so the same cached buffer is reused. The joined fan runs from
            // (x, y+r) to (x+r, y), crosses the diameter to (x-r, y) and returns, outlining a
            // convex half disc.
            2 -> {
                // the first part is copied because subFloatArray reuses its buffer
                drawTriangleFan(
                    matrixState,
                    subFloatArray(
                        circleData,
                        0,
                        (circleData.size - 2) / 4 + 2
                    ).copyOf() + subFloatArray(
                        circleData,
                        (circleData.size - 2) / 2 + (circleData.size - 2) / 4,
                        circleData.size
                    ),
                    color
                )
            }
            // Floats 360 until 722, the points for degrees 180 to 360.
            3 -> {
                drawTriangleFan(
                    matrixState,
                    subFloatArray(
                        circleData,
                        (circleData.size - 2) / 2,
                        circleData.size
                    ),
                    color
                )
            }
        }
    }

    /**
     * Fills vertexData, read as x,y pairs, as a triangle fan around its first vertex in the single
     * color sent through af_Color. The vertex count is size / 2, so an odd trailing float is
     * ignored.
     */
    fun drawTriangleFan(matrixState: MatrixState, vertexData: FloatArray, color: GLColor = GL_WHITE) {
        //1.告诉显卡，我们是用哪个着色器程序的。 表示使用哪个着色器程序
        GLES20.glUseProgram(shapeProgram)
        //2.把使用的坐标传入着色器
        //参数2：size 每个顶点属性的组件数量，如第一个数组里是x,y两个纬度，所以是2
        //参数3: type 数据类型,GL_FLOAT,GL_BYTE
        //参数4: normalized 是否归一化,GLES20.GL_FALSE
        //参数5: stride 步长
        GLES20.glUniformMatrix4fv(shapeUMatrix, 1, false, matrixState.getFinalMatrix(), 0)
        GLES20.glUniform4f(shapeAfColor, color.r, color.g, color.b, color.a)

        GLES20.glEnableVertexAttribArray(shapeAvPosition)
        GLES20.glVertexAttribPointer(
            shapeAvPosition,
            2, GLES20.GL_FLOAT, false, 8,
            ShaderUtil.generateFloatBuffer(vertexData)
        )
        //绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, vertexData.size / 2)

        GLES20.glDisableVertexAttribArray(shapeAvPosition)
    }

    /**
     * Same setup as drawTriangleFan but drawn as a strip, so four points in generateVertexData
     * order make a filled quad.
     */
    fun drawTriangleStrip(matrixState: MatrixState, vertexData: FloatArray, color: GLColor = GL_WHITE) {
        GLES20.glUseProgram(shapeProgram)
        GLES20.glUniformMatrix4fv(shapeUMatrix, 1, false, matrixState.getFinalMatrix(), 0)
        GLES20.glUniform4f(shapeAfColor, color.r, color.g, color.b, color.a)
        GLES20.glEnableVertexAttribArray(shapeAvPosition)
        GLES20.glVertexAttribPointer(
            shapeAvPosition,
            2, GLES20.GL_FLOAT, false, 8,
            ShaderUtil.generateFloatBuffer(vertexData)
        )
        //绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexData.size / 2)
        GLES20.glDisableVertexAttribArray(shapeAvPosition)
    }

    /**
     * Draws vertexData as connected open segments. lineWidth is set as GL state, so it stays in
     * effect for later line draws until changed, and the widths allowed depend on the device.
     */
    fun drawLineStrip(matrixState: MatrixState, vertexData: FloatArray, lineWidth: Float, color: GLColor = GL_WHITE) {
        GLES20.glUseProgram(shapeProgram)
        //4 设置着色器变换矩阵
        GLES20.glUniformMatrix4fv(shapeUMatrix, 1, false, matrixState.getFinalMatrix(), 0)
        GLES20.glUniform4f(shapeAfColor, color.r, color.g, color.b, color.a)
        //5 设置数据
        GLES20.glEnableVertexAttribArray(shapeAvPosition)
        GLES20.glVertexAttribPointer(
            shapeAvPosition,
            2, GLES20.GL_FLOAT, false, 8,
            ShaderUtil.generateFloatBuffer(vertexData)
        )

        //6 绘制
        GLES20.glLineWidth(lineWidth)
        GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, vertexData.size / 2)
        GLES20.glDisableVertexAttribArray(shapeAvPosition)
    }

    /**
     * Same as drawLineStrip, except that GL_LINE_LOOP also joins the last point back to the first,
     * outlining a closed shape.
     */
    fun drawLineLoop(matrixState: MatrixState, vertexData: FloatArray, lineWidth: Float, color: GLColor = GL_WHITE) {
        GLES20.glUseProgram(shapeProgram)
        //4 设置着色器变换矩阵
        GLES20.glUniformMatrix4fv(shapeUMatrix, 1, false, matrixState.getFinalMatrix(), 0)
        GLES20.glUniform4f(shapeAfColor, color.r, color.g, color.b, color.a)
        //5 设置数据
        GLES20.glEnableVertexAttribArray(shapeAvPosition)
        GLES20.glVertexAttribPointer(
            shapeAvPosition,
            2, GLES20.GL_FLOAT, false, 8,
            ShaderUtil.generateFloatBuffer(vertexData)
        )

        //6 绘制
        GLES20.glLineWidth(lineWidth)
        GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, vertexData.size / 2)
        GLES20.glDisableVertexAttribArray(shapeAvPosition)
    }

    /**
     * Separate program for the external OES texture; its handle stays 0 until the first drawView
     * with a valid texture builds it.
     */
    private var viewToDrawProgram: Int = 0
    private var viewToDrawUmatrix: Int = 0
    private var viewToDrawAvPosition: Int = 0
    private var viewToDrawAfPosition: Int = 0
    private var viewToDrawTextureSampler: Int = 0
    private var viewToDrawTextureOpacity: Int = 0
    /**
     * Built from the first renderer.rect seen and then kept, so later changes to that rect take
     * effect only if this is set back to null.
     */
    var viewToDrawVertexBuffer: FloatBuffer? = null
    var viewToDrawFragmentBuffer: FloatBuffer? = null

    /**
     * Draws the renderer's external OES texture over renderer.rect. It returns early when there is
     * no rect and draws nothing while viewTextureId is 0 or less.
     */
    fun drawView(
        renderer: EGLViewRenderer, matrixState: MatrixState
    ) {
        if (renderer.rect == null) {
            return
        }
        if (viewToDrawVertexBuffer == null) {
            viewToDrawVertexBuffer = ShaderUtil.generateFloatBuffer(
                generateVertexData(renderer.rect!!),
                false
            )
        }
        if (viewToDrawFragmentBuffer == null) {
            viewToDrawFragmentBuffer = ShaderUtil.generateFloatBuffer(
                floatArrayOf(
                    0f, 1f, 1f,
                    1f, 0f, 0f, 1f, 0f
                ), false
            )
        }
        if (renderer.viewTextureId > 0 && viewToDrawVertexBuffer != null && viewToDrawFragmentBuffer != null) {

            if (viewToDrawProgram <= 0) {
                initViewToDrawProgram()
            }


            GLES20.glUseProgram(viewToDrawProgram)

            GLES20.glUniform1f(viewToDrawTextureOpacity, 1.0f)
            // The sampler uniform is never set, so it keeps its default of 0, which matches
            // texture unit 0 activated here.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, renderer.viewTextureId)
            GLES20.glUniformMatrix4fv(viewToDrawUmatrix, 1, false, matrixState.getFinalMatrix(), 0)
            GLES20.glEnableVertexAttribArray(viewToDrawAvPosition)
            GLES20.glVertexAttribPointer(
                viewToDrawAvPosition, 2, GLES20.GL_FLOAT, false, 8,
                viewToDrawVertexBuffer
            )
            GLES20.glEnableVertexAttribArray(viewToDrawAfPosition)
            GLES20.glVertexAttribPointer(
                viewToDrawAfPosition, 2, GLES20.GL_FLOAT, false, 8,
                viewToDrawFragmentBuffer
            )
            // Always four vertices, since the cached buffer holds exactly one quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            GLES20.glDisableVertexAttribArray(viewToDrawAvPosition)
            GLES20.glDisableVertexAttribArray(viewToDrawAfPosition)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
            // Leaves program 0 current; every other draw method selects its own program first, so
            // none depends on this.
            GLES20.glUseProgram(0)
        }
    }

    /**
     * Compiles the inline shaders from the companion object and caches their locations, enabling
     * blending again as the constructor does.
     */
    fun initViewToDrawProgram() {
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        viewToDrawProgram =
            ShaderUtil.createProgram(drawViewVertexStr, oesFragmentStr)

        viewToDrawAvPosition = GLES20.glGetAttribLocation(viewToDrawProgram, "av_Position")
        viewToDrawUmatrix = GLES20.glGetUniformLocation(viewToDrawProgram, "u_Matrix")
        viewToDrawAfPosition = GLES20.glGetAttribLocation(viewToDrawProgram, "af_Position")
        viewToDrawTextureSampler = GLES20.glGetUniformLocation(viewToDrawProgram, "sTexture")
        viewToDrawTextureOpacity = GLES20.glGetUniformLocation(viewToDrawProgram, "opacity")
    }

    companion object {
        /**
         * Samples the external OES texture at the interpolated coordinate and scales only alpha by
         * opacity, so with blending on the view fades rather than darkens.
         */
        private const val oesFragmentStr = ("#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 texturePosition;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "uniform float opacity;\n"
                + "void main(){\n"
                + "    gl_FragColor = texture2D(sTexture, texturePosition);\n"
                + "    gl_FragColor = vec4(gl_FragColor.r, gl_FragColor.g, gl_FragColor.b, gl_FragColor.a*opacity);\n"
                + "}")

        /**
         * av_Position is declared vec3 but fed two components per vertex, so z takes the GL
         * default of 0; the position is multiplied by u_Matrix, and the texture coordinate passes
         * through unchanged.
         */
        private const val drawViewVertexStr: String = "attribute vec3 av_Position;\n" +
                "attribute vec2 af_Position;\n" +
                "uniform mat4 u_Matrix;\n" +
                "varying vec2 texturePosition;\n" +
                "void main(){\n" +
                "    gl_Position =u_Matrix * vec4(av_Position, 1);\n" +
                "    texturePosition = af_Position;\n" +
                "}"
    }
}

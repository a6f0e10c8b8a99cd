/*
 * Draws one line's score feedback on GL: a white-filled number with a coloured outline, a grade
 * icon chosen from the score, and a combo multiplier with digits. setCurrentLineScore() stores the
 * score and stops both animator units. start() and update() then drive the units in step, and
 * draw() reads their alpha and offset each frame. The text unit runs first (percent 0–0.6), and
 * the icon unit takes over from 0.3. Text bitmaps are cached while the string is unchanged, and
 * the GL texture ids are kept on the TextureUtil.
 */
package com.telmezo.basic.view.midi

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

class LineScoreGroup(
    private val textures: Array<GLTexture> = arrayOf(),
    private val numTextures: Array<GLTexture> = arrayOf(),
    duration: Int,
    updateInterval: Int,
    private val range: Int,
    var scoreTextSize: Float,
    private val assetBitmapHeight: Int,
    private val comboMutipleWidth: Int,
    private val comboMutipleHeight: Int,
    private val assetMutiplePadding: Int,
    private val comboNumberPadding: Int,
    private val comboNumberWidth: Int,
    private val comboNumberHeight: Int
) : MidiAnimatorGroup() {
    /**
     * The last score given; 0 or less suppresses the text drawing.
     */
    private var point = 0f
    /**
     * Count of consecutive scores of at least 52; any lower score sets it back to 0.
     */
    private var comboTimes = 0
    /**
     * textSize is read from scoreTextSize only here, so later assignments to scoreTextSize do not
     * reach this paint.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        textSize = scoreTextSize
        color = android.graphics.Color.WHITE
        style = Paint.Style.FILL
        isFakeBoldText = true
    }
    /**
     * Scratch rectangles reused every frame, so draw() allocates none.
     */
    private val assertRectF = RectF()
    private val rectF = RectF()
    private val rect = Rect()
    /**
     * Ticks per animation. For example, a duration of 1000 with an interval of 10 gives 100 ticks,
     * an integer division.
     */
    private val maxCount = duration / updateInterval
    /**
     * Fill bitmap cached for lastString; it is rebuilt when the string changes or the bitmap has
     * been recycled.
     */
    private var lastTextBitmap: Bitmap? = null
    var isGolden = false
    private var lastBorderBitmap: Bitmap? = null

    /**
     * The completion callbacks do nothing. Each unit resets itself and stays idle until start()
     * runs again.
     */
    private val lineScoreTextUnit3 = LineScoreTextUnit(maxCount) {

    }

    private val lineScoreAssetUnit = LineScoreAssetUnit(maxCount) {

    }
    /**
     * lastString is assigned only in the outline step of draw(), after the fill-cache check, so
     * both caches compare against the string of the previous frame.
     */
    private var pointString = ""
    private var lastString = ""
    private val comboRectF = RectF()

    /**
     * The threshold matches the lowest grade in getDrawingTexture. A counted combo therefore
     * always comes with an icon for the same score.
     */
    private fun addComboTimes(score: Float) {
        if (score >= 52f) {
            comboTimes++
        } else {
            comboTimes = 0
        }
    }

    fun clearComboTimes() {
        comboTimes = 0
    }


    /**
     * Maps the score to a grade icon index. For example, 85 gives index 1 and 50 gives no icon.
     * getOrNull returns null instead of throwing when the array is shorter.
     */
    private fun getDrawingTexture(score: Float): GLTexture? {
        return when {
            score >= 92f -> textures.getOrNull(0)
            score >= 82f -> textures.getOrNull(1)
            score >= 72f -> textures.getOrNull(2)
            score >= 52f -> textures.getOrNull(3)
            else -> null
        }
    }

    /**
     * Both units restart from percent 0, so the text and icon timelines stay aligned.
     */
    override fun start() {
        lineScoreTextUnit3.start()
        lineScoreAssetUnit.start()
    }

    override fun update() {
        lineScoreTextUnit3.update()
        lineScoreAssetUnit.update()
    }

    override fun draw(matrixState: MatrixState, textureUtil: TextureUtil?, xAnchor: Float, yAnchor: Float) {
        // Without a TextureUtil nothing can be created or drawn, so the whole frame is skipped.
        if (textureUtil == null) {
            return
        }
        // 文字渲染
        var tempAlpha: Int
        val alpha = lineScoreTextUnit3.calculateAlpha().also {
            // 由于是填充的图形, 最后透明度应该是文字的alpha
            tempAlpha = it
        }

        // The text unit gives alpha 0 at percent 0 and from 0.6 on, so the text is drawn only
        // between those points.
        if (point > 0 && alpha != 0) {
            paint.setARGB(tempAlpha, 255, 255, 255)

            paint.style = Paint.Style.FILL
            paint.getTextBounds(pointString, 0, pointString.length, rect)
            // rect.top is negative above the baseline, so subtracting (top − bottom) moves the
            // text down by its bound height. With top −30 and bottom 8, 38 is added to transY ×
            // range.
            val textAssetY = lineScoreTextUnit3.calculateTransY() * range - (rect.top - rect.bottom)
            // If no bitmap can be produced, the elvis return ends draw(), and the grade icon is
            // skipped for that frame too.
            val textBitmap = if (pointString == lastString && lastTextBitmap != null) {
                if (lastTextBitmap!!.isRecycled) {
                    textureUtil.createTextImage(paint, pointString).also {
                        lastTextBitmap = it
                    }
                } else {
                    lastTextBitmap
                }
            } else {
                textureUtil.createTextImage(paint, pointString).also {
                    lastTextBitmap = it
                }
            } ?: return
            rectF.set(
                xAnchor,
                textAssetY,
                xAnchor + textBitmap.width,
                textAssetY + textBitmap.height
            )
            // 重用输出缓存数据
            val textureId =
                if (textureUtil.reuseTextTextureId != 0) textureUtil.reuseTextTextureId else textureUtil.createReuseTexture().also {
                    textureUtil.reuseTextTextureId = it
                }
            // A stored id of 0 means no reusable texture exists yet. One is then created once and
            // kept on textureUtil for later frames.
            textureUtil.reuseTexture(
                matrixState,
                textureId,
                textBitmap,
                textureUtil.generateVertexData(rectF)
            )

            // Second pass: the same string is drawn as a 1-pixel stroke in gold or magenta,
            // depending on isGolden, over the fill at the same rectangle.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1 * 1f
            if (isGolden) {
                paint.setARGB(alpha, 251, 210, 141)
            } else {
                paint.setARGB(alpha, 203, 49, 172)
            }
            // Updating lastString only here means the next frame's fill check also sees a match
            // and reuses its cached bitmap.
            val borderBitmap = if (pointString == lastString && lastBorderBitmap != null) {
                if (lastBorderBitmap!!.isRecycled) {
                    lastString = pointString
                    textureUtil.createTextImage(paint, pointString).also {
                        lastBorderBitmap = it
                    }
                } else {
                    lastBorderBitmap
                }
            } else {
                lastString = pointString
                textureUtil.createTextImage(paint, pointString).also {
                    lastBorderBitmap = it
                }
            } ?: return
            rectF.set(
                xAnchor,
                textAssetY,
                xAnchor + borderBitmap.width,
                textAssetY + borderBitmap.height
            )
            // 重用输出缓存数据
            val textBorderTextureId =
                if (textureUtil.reuseTextBorderTextureId != 0) textureUtil.reuseTextBorderTextureId else textureUtil.createReuseTexture()
                    .also {
                        textureUtil.reuseTextBorderTextureId = it
                    }

            textureUtil.reuseTexture(
                matrixState,
                textBorderTextureId,
                borderBitmap,
                textureUtil.generateVertexData(rectF)
            )
        }

        // Drawn only when the score reaches a grade. Its alpha and offset come from the icon unit,
        // so it stays invisible until percent 0.3.
        getDrawingTexture(point)?.let { texture ->

            val assetY = lineScoreAssetUnit.calculateTransY() * range
            assertRectF.also {
                it.top = assetY
                it.bottom = assetY + assetBitmapHeight
                it.left = xAnchor
                // Width keeps the texture's aspect ratio at the fixed height. For example, a
                // 200×100 texture at height 40 is 80 wide.
                it.right = texture.width.toFloat() / texture.height * assetBitmapHeight + xAnchor
            }

            textureUtil.drawTexture(
                matrixState,
                texture.textureId,
                assertRectF,
                lineScoreAssetUnit.calculateAlpha() / 255f
            )

            // A combo can appear only next to a grade icon.
            drawComboAsset(matrixState, textureUtil, texture, xAnchor, assetY)
        }
    }

    // 在分数图标右侧绘制连击倍数及其数字
    private fun drawComboAsset(
        matrixState: MatrixState,
        textureUtil: TextureUtil,
        assetScore: GLTexture,
        xAnchor: Float,
        scoreY: Float
    ) {
        // A first qualifying score already makes comboTimes 1, so 0 means there is no streak to
        // show.
        if (comboTimes == 0) {
            return
        }
        val string = comboTimes.toString()

        // Starts right of the grade icon, using the same aspect-scaled width as in draw(), plus
        // the padding.
        var dx = xAnchor + assetScore.width.toFloat() / assetScore.height * assetBitmapHeight + assetMutiplePadding
        comboRectF.also { rectF ->
            rectF.left = dx
            rectF.right = dx + comboMutipleWidth
            // Centring uses Int arithmetic before adding scoreY. A height of 40 and an icon of 25
            // give (40−25)/2 = 7, truncated from 7.5.
            rectF.top = scoreY + (assetBitmapHeight - comboMutipleHeight) / 2
            rectF.bottom = scoreY + (assetBitmapHeight + comboMutipleHeight) / 2
        }
        // Index 10 holds the multiplier sign and 0–9 hold the digits, so numTextures needs at
        // least 11 entries.
        textureUtil.drawTexture(
            matrixState,
            numTextures[10].textureId,
            comboRectF,
            lineScoreAssetUnit.calculateAlpha() / 255f
        )
        dx += comboMutipleWidth
        // Each digit is preceded by comboNumberPadding. For a combo of 12, the "1" and the "2" are
        // each placed after a padding gap.
        string.forEach { c ->
            val texture: GLTexture = when (c) {
                '0' -> numTextures[0]
                '1' -> numTextures[1]
                '2' -> numTextures[2]
                '3' -> numTextures[3]
                '4' -> numTextures[4]
                '5' -> numTextures[5]
                '6' -> numTextures[6]
                '7' -> numTextures[7]
                '8' -> numTextures[8]
                '9' -> numTextures[9]
                else -> {
                    // Any non-digit character stops the remaining digits, and the icons already
                    // drawn stay.
                    return
                }
            }
            dx += comboNumberPadding
            comboRectF.also { rectF ->
                rectF.left = dx
                rectF.right = dx + comboNumberWidth
                rectF.top = scoreY + (assetBitmapHeight - comboNumberHeight) / 2
                rectF.bottom = scoreY + (assetBitmapHeight + comboNumberHeight) / 2
            }

            textureUtil.drawTexture(
                matrixState,
                texture.textureId,
                comboRectF,
                lineScoreAssetUnit.calculateAlpha() / 255f
            )
            dx += comboNumberWidth
        }
    }

    /**
     * Resetting both units stops them mid-animation. Nothing draws animated until start() is
     * called.
     */
    fun setCurrentLineScore(point: Float) {
        lineScoreAssetUnit.reset()
        lineScoreTextUnit3.reset()
        this.point = point
        // Three decimals with the default locale. For example, 87.5 becomes " 87.500 点", and some
        // locales use a comma separator.
        pointString = " ${String.format("%.3f", point)} 点"
        addComboTimes(point)
    }
}

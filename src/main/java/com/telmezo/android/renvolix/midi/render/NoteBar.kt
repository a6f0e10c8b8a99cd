/*
 * Draws one note of the scrolling pitch line as a rounded bar and tracks how it was sung. Geometry
 * comes from midiUnit through MidiLayout: time maps to x as start × gapSize × 1000, and pitch maps
 * to y in noteHeight steps above the bottom. Sung input arrives through consumeMatch, which adds
 * to matchedDuration, and addNoteRect, which grows the highlight path. draw then paints the
 * outline, an optional texture, the highlight while visible, and flag-based icons, dots and
 * pulses. The shared MidiLayout paint is reset before each use, and resetHighlight clears the
 * accumulated path.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.midi.MidiUnit
import kotlin.math.abs
import kotlin.math.floor

/**
 * 每个音符格
 */
class NoteBar(
    private val context: Context,
    val midiUnit: MidiUnit,
    private val midiContext: MidiLayout,
    private val assetContext: MidiLineResources,
    private val lineScoreGroup: ScoreOverlay,
    private val specialForeground: ResourceBitmapSequence,
    private val karaMidi: Renderable,
) : Comparable<NoteBar> {

 /**
  * 音符左端 X 坐标（加 1dp 缓冲）
  */
    private val startX: Float by lazy(LazyThreadSafetyMode.NONE) {
        // Lazy values are computed on first access and then kept, so later changes to gapSize or
        // layout bounds do not move an existing bar.
        startPos(midiUnit) + UIUtils.dp2px(1F, context)
    }

 /**
  * 音符右端 X 坐标（减 1dp 缓冲）
  */
    private val endX: Float by lazy(LazyThreadSafetyMode.NONE) {
        endPos(midiUnit) - UIUtils.dp2px(1F, context)
    }
    private val noteY: Float by lazy(LazyThreadSafetyMode.NONE) { pitchY(midiUnit) }
    /**
     * The bar height equals marginPx, since its bottom is its top plus that margin.
     */
    private val noteBottom: Float by lazy(LazyThreadSafetyMode.NONE) { noteX(midiUnit) }

    var matchedDuration: Float = 0F // 音符区间内已唱的时长

// 命中高亮区域的形状
    private val path: Path = Path()

    private val boundingRect: RectF by lazy(LazyThreadSafetyMode.NONE) { RectF(startX, noteY, endX, noteBottom) }
// sparkleAnimator：特殊音符命中时图标的缩放动画
// bloomAnimator：彩蛋音符唱过一半后触发的动画
    private val bloomAnimator = PulseAnimator(50)
    /**
     * Each animator runs 50 frames, and both are advanced once per draw call.
     */
    private val sparkleAnimator = PulseAnimator(50)
// 创建矩阵用于 Shader 缩放平移
    private val tileMatrix = Matrix()
// 创建矩阵用于 Bitmap 缩放平移
    private val bitmapMatrix = Matrix()

// lastUnit：记录上一个命中的音符，用于衔接相邻的高亮区间
    private var lastUnit: MidiUnit? = null

// 计算音符的起点横坐标（左端）
private fun startPos(unit: MidiUnit) = unit.start * midiContext.gapSize * 1000

// 计算音符的结束横坐标（右端）
private fun endPos(unit: MidiUnit) = (unit.start + unit.duration) * midiContext.gapSize * 1000


// 将音符的音高转换为屏幕纵坐标（往上累加）
// 根据音高（midi note number）将音符放置到不同的竖直位置
private fun pitchY(unit: MidiUnit) = noteToY(unit.note)

// 音符底部纵坐标
private fun noteX(unit: MidiUnit) = noteToY(unit.note) + midiContext.marginPx


/**
 * Example: bottom 500, marginPx 20, 1dp = 3px, minNote 48, noteHeight 5 and note 60 give 477 − 5 ×
 * 12 = 417; note 0 or any note at or below minNote stays on the bottom row.
 */
private fun noteToY(degree: Int): Float {
        // 初始屏幕y坐标（底部）
        var top = midiContext.bottom - midiContext.marginPx - UIUtils.dp2px(1F, context)
        if (degree != 0 && degree > midiContext.minNote) {
            top -= midiContext.noteHeight * (degree - midiContext.minNote)
        }
        return top
    }

// 判断音符是否完整落在某个副歌区间内
    private fun isWithinMatchRange(): Boolean {
        // The bar must lie fully inside one range, edges included; start and duration are scaled
        // by 1000 before comparing with the range times.
        return midiContext.refrainDurations.any { range ->
            val start = midiUnit.start * 1000f
            val end = start + midiUnit.duration * 1000f
            start >= range.startTime && end <= range.endTime
        }
    }

// 判断是否属于特殊音符
    private fun hasSpecialFlag(): Boolean {
        // Only flags 1, 2 and 4 count; the same values select the icon index in drawEffects and
        // the color in setPaintColor.
        return midiUnit.flag == 1 || midiUnit.flag == 2 || midiUnit.flag == 4
    }

    // region Animation
// 推进两个缩放动画一帧
    private fun resetAnimators() {
        // Each call moves both animators one frame; an animator that is not playing ignores it.
        sparkleAnimator.advance()
        bloomAnimator.advance()
    }
    // endregion

    /** The note this bar draws (midiUnit), under the scene renderer's name. */
    val unit: MidiUnit
        get() = midiUnit

    /** consumeMatch, under the scene renderer's name for judging a sung note against this bar. */
    fun importNote(data: MidiUnit?): Boolean = consumeMatch(data)

// 单次音符判定，返回 true 表示输入落在音符区间内但音高未命中
    fun consumeMatch(data: MidiUnit?): Boolean {
        // 如果data为空，直接返回false
        if (data == null) return false

        // 判读data是否在单位范围内
        val inside = data.start >= midiUnit.start &&
                data.start + data.duration <= midiUnit.start + midiUnit.duration
        // Input that only partly overlaps this note is dropped entirely, so it neither scores nor
        // adds to matchedDuration.
        if (!inside) return false

// 向KaraScoreEngine询问当前输入音高是否可接受，0 代表命中
        val matchResult = KaraScoreNewEngine.getInstance()?.isMatchPitch(data.note, midiUnit.note, midiUnit.flag)
        // 累加区间内已唱的时长
        matchedDuration += data.duration
        // The duration is added for every contained input regardless of pitch, and drawEffects
        // uses this total to fire the easter-egg bloom at half the note's duration.
        return matchResult != 0
    }

/**
 * 增量绘制命中区间（While playing, 上色区）
 */
fun addNoteRect(
        unit: MidiUnit,
        match: Boolean
    ) {
        // Input times map to pixels with the same scale as startPos, e.g. gapSize 0.1, start 2.0
        // and duration 0.2 give leftXFromTime 200 and durationPx 20.
        val durationPx = unit.duration * midiContext.gapSize * 1000f
        val leftXFromTime = unit.start * midiContext.gapSize * 1000f

        // Input that begins at or before the bar start is drawn from the bar's own left edge.
        val leftX = if (unit.start > midiUnit.start) {
            leftXFromTime
        } else {
            startX
        }

        if (match) {
            // If the previous matched input ended less than 0.5 before this one starts, the right
            // edge is measured from that previous end, so consecutive hits extend the highlight
            // instead of leaving gaps.
            val lastRightX = if (lastUnit != null &&
                unit.start >= midiUnit.start &&
                unit.start - (lastUnit!!.start + lastUnit!!.duration) < 0.5
            ) {
                (lastUnit!!.start + lastUnit!!.duration) * midiContext.gapSize * 1000f
            } else null

            // Both edges are pushed outward by highlightPadding and clamped into the bar shrunk by
            // highlightInset; with padding 4 the example above yields 196 to 224 before clamping.
            val safeLeftX = (leftX - midiContext.highlightPadding)
                .coerceAtLeast(startX + midiContext.highlightInset)
                .coerceAtMost(endX - midiContext.highlightInset)

            val safeRightX = if (lastRightX != null) {
                (lastRightX + durationPx + midiContext.highlightPadding)
                    .coerceAtLeast(startX + midiContext.highlightInset)
                    .coerceAtMost(endX - midiContext.highlightInset)
            } else {
                (leftX + durationPx + midiContext.highlightPadding)
                    .coerceAtLeast(startX + midiContext.highlightInset)
                    .coerceAtMost(endX - midiContext.highlightInset)
            }

            // lastUnit is updated even when the segment below is too narrow to draw, so the next
            // hit still links to it.
            lastUnit = unit

            // Segments narrower than the corner radius are skipped.
            if (abs(safeRightX - safeLeftX) < midiContext.carouselPadding) {
                return
            }

            // Clamping can invert the edges, so the smaller one is used as left; each call appends
            // a rectangle to the path until resetHighlight clears it.
            path.addRoundRect(
                if (safeLeftX < safeRightX) safeLeftX else safeRightX,
                noteY + midiContext.highlightInset,
                if (safeLeftX < safeRightX) safeRightX else safeLeftX,
                noteBottom - midiContext.highlightInset,
                midiContext.carouselPadding,
                midiContext.carouselPadding,
                Path.Direction.CW
            )
        }
    }

    /**
     * matchType is cleared only when source is 0; otherwise the earlier judgement stays and can
     * still trigger the sparkle in drawEffects.
     */
    fun resetHighlight() {
        path.reset()
        if (midiContext.source == 0) {
            midiUnit.matchType = 0
        }
    }

    /**
     * Ordering follows MidiUnit's own comparison, so sorted bars follow their notes.
     */
    override fun compareTo(other: NoteBar) = midiUnit.compareTo(other.midiUnit)

    fun draw(canvas: Canvas) {
        // The paint is shared with other bars, so it is reset here to drop state left by the
        // previous draw.
        midiContext.paint.reset()

        // 随配置设置颜色
        setPaintColor()

        // 抗锯齿
        midiContext.paint.isAntiAlias = true

        midiContext.paint.apply {
            style = Paint.Style.STROKE
            // The outline is stroked at lineHeight width in the note's color.
            strokeWidth = midiContext.lineHeight
        }

        canvas.drawRoundRect(
            boundingRect,
            midiContext.carouselPadding,
            midiContext.carouselPadding,
            midiContext.paint
        )

        // 副歌区间内的普通音符叠加一层纹理
        if (isWithinMatchRange() && !midiUnit.isEasterEggs) {
            midiContext.paint.reset()
            tileMatrix.reset()
            tileMatrix.apply {
                setScale(assetContext.tileScale, assetContext.tileScale)
                postTranslate(boundingRect.left, boundingRect.top)
            }
            // The shader is scaled by tileScale and moved to the bar's top-left so the texture
            // starts at the bar corner; the shared shader's matrix is overwritten for each bar
            // drawn.
            assetContext.tileShader.setLocalMatrix(tileMatrix)
            midiContext.paint.shader = assetContext.tileShader
            canvas.drawRoundRect(
                boundingRect,
                midiContext.carouselPadding,
                midiContext.carouselPadding,
                midiContext.paint
            )
        }

        // 音符处于可见范围内时绘制命中高亮
        if (boundingRect.left - midiContext.currentPos < midiContext.rightBoundary && boundingRect.right - midiContext.currentPos > 0F) {
                // Drawn only when the bar overlaps the window from currentPos to currentPos plus
                // rightBoundary.
                drawHighlight(canvas)
            }
        // Effects run on every draw, visible or not, so the animators keep advancing.
        drawEffects(canvas)
    }

// 绘制特殊音符图标与彩蛋音符的圆点
    private fun drawEffects(canvas: Canvas) {
        // 既不是特殊音符 也不是彩蛋音符
        if (!(hasSpecialFlag() || midiUnit.isEasterEggs)) return

        // 图标索引
        val iconIndex = when (midiUnit.flag) {
            // Flags 1, 2 and 4 map to icon indices 3, 1 and 5; other flags get 0.
            1 -> 3
            2 -> 1
            4 -> 5
            else -> 0
        }
        // 彩蛋音符唱过一半时长
        if (midiUnit.isEasterEggs && matchedDuration >= midiUnit.duration * 0.5) {
            // start does nothing while the bloom is playing, so repeated draws do not restart it
            // mid-pulse; once a pulse ends, the next draw starts another while the condition
            // holds.
            bloomAnimator.start()
            if (DebugTool.Flags.isSpecialEffectEnabled()) {
                specialForeground.play()
            }
        }

        // The sparkle fires when the bar's right end is inside the visible width and the judged
        // matchType equals the note's flag; showMessage is called on every such draw.
        if (hasSpecialFlag() && endX - midiContext.currentPos < midiContext.rightBoundary && midiUnit.flag == midiUnit.matchType) {
            lineScoreGroup.showMessage(iconIndex)
            sparkleAnimator.start()
        }

        resetAnimators()

        // 彩蛋音符内画一排圆点
        if (midiUnit.isEasterEggs) {
        midiContext.paint.reset()
            midiContext.paint.color = midiContext.specialColor
            midiContext.paint.style = Paint.Style.FILL
            val mask = midiContext.lineHeight
            // Dot example: a bar 100 by 30 with lineHeight 2 and dotGap 3 gives innerH 20 and
            // innerW 93, so floor(93 / 23) = 4 dots of diameter 20, usedWidth 89, centered with
            // offset 5.5.
            val innerH = boundingRect.bottom - boundingRect.top - mask * 2 - midiContext.dotGap * 2
            val innerW = boundingRect.right - boundingRect.left - mask * 2 - midiContext.dotGap * 2 + midiContext.dotGap
            val countOnLine = floor(innerW / (innerH + midiContext.dotGap)).toInt()
            val usedWidth = countOnLine * innerH + midiContext.dotGap * (countOnLine - 1)
            // This local startX shadows the field and is an offset from the bar's left edge.
            val startX = (boundingRect.right - boundingRect.left - usedWidth) / 2
            repeat(countOnLine) {
                canvas.drawOval(
                    boundingRect.left + startX + it * (innerH + midiContext.dotGap),
                    boundingRect.top + mask + midiContext.dotGap,
                    boundingRect.left + startX + it * (innerH + midiContext.dotGap) + innerH,
                    boundingRect.top + mask + midiContext.dotGap + innerH,
                    midiContext.paint
                )
            }
        }
        if (hasSpecialFlag()) {
            // Without a bitmap for this index nothing more is drawn; the dots above are already on
            // the canvas.
            val bitmap = assetContext.iconsByType[iconIndex] ?: return
            midiContext.paint.reset()
            bitmapMatrix.reset()
            val scale = sparkleAnimator.scaleValue
            // The icon is scaled by noteSize times the pulse scale around its own center, then
            // translated so that center sits at the bar's horizontal middle.
            bitmapMatrix.postScale(
                midiContext.noteSize * scale,
                midiContext.noteSize * scale,
                bitmap.width / 2f,
                bitmap.height / 2f
            )
            // 靠近顶部时图标画在音符下方，否则画在上方
            if (boundingRect.top - midiContext.top < midiContext.iconFlipThreshold) {
                bitmapMatrix.postTranslate(
                    boundingRect.left + (boundingRect.right - boundingRect.left) / 2f - bitmap.width / 2f,
                    boundingRect.bottom - bitmap.height / 2f + midiContext.thickness
                )
            } else {
                bitmapMatrix.postTranslate(
                    boundingRect.left + (boundingRect.right - boundingRect.left) / 2f - bitmap.width / 2f,
                    boundingRect.top - bitmap.height / 2f - midiContext.thickness
                )
            }
            canvas.drawBitmap(bitmap, bitmapMatrix, null)
        }
    }

// 绘制命中高亮区域
    private fun drawHighlight(canvas: Canvas) {
        midiContext.paint.reset()
        setPaintColor()
        midiContext.paint.style = Paint.Style.FILL
        canvas.drawPath(path, midiContext.paint)
    }

// 按音符类型设置画笔颜色
    private fun setPaintColor() {
        // Easter-egg status wins over the flag, so a flagged easter-egg note uses specialColor.
        if (midiUnit.isEasterEggs) {
            midiContext.paint.color = midiContext.specialColor
        } else if (midiUnit.flag == 1) {
            midiContext.paint.color = midiContext.vibratoColor
        } else if (midiUnit.flag == 2) {
            midiContext.paint.color = midiContext.mordentColor
        } else if (midiUnit.flag == 4) {
            midiContext.paint.color = midiContext.glissandoColor
        } else {
            midiContext.paint.color = midiContext.color2
        }
    }

    companion object
}

/*
 * Draws the score panel once per draw() call. It shows a rotating level-up icon, a rounded
 * progress bar whose fill eases toward midiContext.scoreProgress with a light sprite sliding along
 * it, a title and an animated count, and finally the character sprite for the current rank. draw()
 * runs update() first: that starts a level-up when midiContext.rankChanged is set, advances the
 * animators, and only then draws in a fixed back-to-front order. A level-up is a small state
 * machine held in stateAnimationState. Character frames and level-up icons are decoded through one
 * shared options object into two reused bitmaps, so each returned bitmap is only valid until the
 * next decode of its kind.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.view.animation.LinearInterpolator

import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import kotlin.math.abs

/**
 * 计分与角色动画渲染器，包含精灵序列帧、升级特效与进度带。
 */
class ScoreRenderer(
    private val context: Context,
    val resources: Resources,
    private val midiContext: MidiLayout,
    private val midiResources: MidiLineResources,
    private val midiAvatar: MidiAvatarRenderer,
) {

    /**
     * Values are 0 for normal, 1 to 3 for the level-up phases and 4 for after the phases. Each
     * scale animator's callback moves the state on (1 to 2, 2 to 3, 3 to 4). The rotate animator's
     * callback returns it to 0.
     */
    private var stateAnimationState = 0
    /**
     * Selects the level-up icon. It is set from levelIndex, so it is always 1 to 7.
     */
    private var levelUpType = 0
    private var reusableBitmap: Bitmap? = null
    private var reusableLevelUpBitmap: Bitmap? = null

    private val baseY = midiContext.bottom + UIUtils.dp2px(6f, context)
    private val bitmapX = UIUtils.dp2px(203f, context)
    /**
     * The 100 here is subtracted in raw pixels, not converted from dp.
     */
    private val bitmapY = baseY - 100
    /**
     * This maps 200 bitmap pixels to 100dp. For example, at a density where 100dp is 300px, the
     * scale is 1.5.
     */
    private val bitmapScale = UIUtils.dp2px(100f, context) / 200

    /**
     * Every drawing step shares this matrix and resets it before building its own transform.
     */
    private var matrix = Matrix()

    /**
     * The bar starts at 206dp, ends at midX and is 19.2dp tall, sitting 14dp above the layout
     * bottom.
     */
    private val barRect = RectF(
        UIUtils.dp2px(206f, context),
        midiContext.bottom - UIUtils.dp2px(33.2f, context),
        midiContext.midX,
        midiContext.bottom - UIUtils.dp2px(14f, context)
    )
    private val cornerRadius = UIUtils.dp2px(12f, context)
    /**
     * The fill starts with zero width. Only its right edge is moved each frame.
     */
    private val progressRect = RectF(barRect.left, barRect.top, barRect.left, barRect.bottom)

    /**
     * The bitmap is decoded on first use without locking, so it must only be read from the drawing
     * thread.
     */
    private val scoreProgressLightBitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(
            resources,
            R.drawable.midi_score_line_speed
        )
    }
    private val lightWidth = UIUtils.dp2px(19.2f, context)
    private val lightOffset = UIUtils.dp2px(38.4f, context)
    private val lightScale = lightWidth / 38f
    /**
     * This path is filled once in init and used to clip the light glow to the bar's rounded shape.
     */
    private val roundRectPath = Path()

    private val textSize = UIUtils.dp2px(16f, context)
    private val textPaint = Paint()
    private val textX = UIUtils.dp2px(245f, context)
    private val textBottomY = progressRect.bottom - UIUtils.dp2px(5f, context)
    /**
     * Both text baselines sit 5dp above the bar edges: the title above its bottom edge and the
     * count above its top edge.
     */
    private val countTextY = progressRect.top - UIUtils.dp2px(5f, context)

    /**
     * A mutable decode is needed so the decoder can reuse a bitmap through inBitmap. Both loaders
     * share these options, and each loader sets inBitmap right before it decodes.
     */
    private val decodeOptions = BitmapFactory.Options().apply {
        inJustDecodeBounds = false
        inSampleSize = 1
        inMutable = true
    }

    private var displayCount = 0
    private var displayProgress = 0f
    /**
     * This is the character frame index as a float. Its integer part selects the frame.
     */
    private var animationOffset = 0f

    /**
     * Its offset gives the icon's rotation in degrees and its alpha gives the icon's opacity. Its
     * callback ends the whole level-up by calling setAnimationNormal.
     */
    private var animRotateOffset = AlphaFadeAnimator(85, {
        setAnimationNormal()
    }, LinearInterpolator())

    private var animCharacterScaleAlpha1 = StateFadeAnimator(7, 1, {
        stateAnimationState = 2
    }, LinearInterpolator())

    private var animCharacterScaleAlpha2 = StateFadeAnimator(7, 2, {
        stateAnimationState = 3
    }, LinearInterpolator())

    private var animCharacterScaleAlpha3 = StateFadeAnimator(50, 3, {
        stateAnimationState = 4
    }, LinearInterpolator())

    /**
     * maxTranslateX is refreshed every update from the eased fill width. The listener does
     * nothing.
     */
    private var animationMove = SlideAnimator(
        50,
        NoOpProgressListener,
        LinearInterpolator(),
        barRect.width()
    )

    init {
        textPaint.textSize = textSize
        textPaint.color = Color.WHITE
        textPaint.setShadowLayer(2f, 3f, 3f, resources.getColor(R.color.black_alpha_30))
        textPaint.typeface = Typeface.DEFAULT_BOLD
        roundRectPath.addRoundRect(barRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    /**
     * 执行动画状态更新并绘制角色与计分信息。
     *
     * @param canvas 画布
     */
    fun draw(canvas: Canvas) {
        // Updating first lets a rank change seen this frame affect what is drawn in the same
        // frame.
        update()
        drawRotatingIcon(canvas)
        drawProgressBackground(canvas)
        drawProgressFill(canvas)
        drawLightGlow(canvas)
        drawTitleText(canvas)
        drawCountText(canvas)
        // The character is decoded in every state. In state 1 the same bitmap is handed on for the
        // shrink effect.
        val bitmap = drawCharacter(canvas)
        drawLevelUpEffect(canvas, bitmap)
    }

    /**
     * 加载当前等级的角色序列帧，常态下直接绘制，返回该帧位图。
     */
    private fun drawCharacter(canvas: Canvas): Bitmap {
        // In state 1 the sprite comes from the previous level, scoreRank - 1. The sprite level
        // otherwise equals scoreRank, so rank 3 uses lv4Frames and, during state 1, lv3Frames.
        var charBitmap = if (stateAnimationState == 1) {
            loadSpriteBitmap(midiContext.scoreRank - 1, animationOffset.toInt())
        } else {
            loadSpriteBitmap(midiContext.scoreRank, animationOffset.toInt())
        }
        when (stateAnimationState) {
            0, 4 -> {
                midiContext.paint.reset()

                matrix.reset()
                val px = charBitmap.width / 2f
                val py = charBitmap.height / 2f
                matrix.postScale(bitmapScale, bitmapScale, px, py)
                // Scaling about the bitmap centre and then translating by the centre's offset
                // places the sprite's centre at (bitmapX, bitmapY).
                matrix.postTranslate(bitmapX - px, bitmapY - py)
                canvas.drawBitmap(charBitmap, matrix, null)

                // The frame index only advances when this flag is on, and wraps modulo 23 so
                // frames 0 to 22 are used. For example, with half at 0.5 the frame changes every
                // second draw.
                if (DebugTool.Flags.isEnabled())
                    animationOffset = (animationOffset + midiContext.half) % 23
            }
        }
        return charBitmap
    }

    private fun drawLevelUpEffect(canvas: Canvas, charBitmap: Bitmap) {
        when (stateAnimationState) {
            1 -> {
                matrix.reset()
                midiContext.paint.reset()

                // The animator's value is used as an extra scale factor on top of bitmapScale.
                val scale = animCharacterScaleAlpha1.alphaForState
                val px = charBitmap.width / 2f
                val py = charBitmap.height / 2f
                matrix.postScale(bitmapScale * scale, bitmapScale * scale, px, py)
                matrix.postTranslate(bitmapX - px, bitmapY - py)
                canvas.drawBitmap(charBitmap, matrix, null)
            }
            2 -> {
                matrix.reset()
                midiContext.paint.reset()

                // This decode reuses reusableBitmap and so overwrites the bitmap returned by
                // drawCharacter. That is why states 2 and 3 draw only charBg.
                val charBg = loadSpriteBitmap(midiContext.scoreRank, 0)
                val scale = animCharacterScaleAlpha2.alphaForState
                val px = charBg.width / 2f
                val py = charBg.height / 2f
                matrix.postScale(bitmapScale * scale, bitmapScale * scale, px, py)
                matrix.postTranslate(bitmapX - px, bitmapY - py)
                canvas.drawBitmap(charBg, matrix, null)
            }
            3 -> {
                matrix.reset()
                midiContext.paint.reset()

                val charBg = loadSpriteBitmap(midiContext.scoreRank, 0)
                // Resetting the index here makes normal drawing resume at frame 0 after the
                // level-up.
                animationOffset = 0f
                val scale = animCharacterScaleAlpha3.alphaForState
                val px = charBg.width / 2f
                val py = charBg.height / 2f
                matrix.postScale(bitmapScale * scale, bitmapScale * scale, px, py)
                matrix.postTranslate(bitmapX - px, bitmapY - py)
                canvas.drawBitmap(charBg, matrix, null)
            }
        }
    }

    /**
     * The icon is drawn first, behind everything else, in every non-zero state including 4. It is
     * rotated about its centre, then scaled and centred at the same point as the character.
     */
    private fun drawRotatingIcon(canvas: Canvas) {
        if (stateAnimationState > 0) {
            matrix.reset()
            midiContext.paint.reset()

            val levelUpIcon = loadLevelUpBitmap(levelUpType)
            val rotateOffset = animRotateOffset.offset
            midiContext.paint.alpha = animRotateOffset.alpha
            val px = levelUpIcon.width / 2f
            val py = levelUpIcon.height / 2f
            matrix.postRotate(rotateOffset, px, py)
            matrix.postScale(bitmapScale, bitmapScale, px, py)
            matrix.postTranslate(bitmapX - px, bitmapY - py)
            canvas.drawBitmap(levelUpIcon, matrix, midiContext.paint)
        }
    }

    private fun drawProgressBackground(canvas: Canvas) {
        midiContext.paint.reset()
        midiContext.paint.color = resources.getColor(R.color._4dffffff)
        canvas.drawRoundRect(
            barRect,
            cornerRadius,
            cornerRadius,
            midiContext.paint
        )
    }

    private fun drawProgressFill(canvas: Canvas) {
        midiContext.paint.reset()
        midiContext.paint.color = midiContext.color2
        // For example, a bar 300px wide with an eased progress of 0.4 puts the right edge 120px
        // past the left edge.
        progressRect.right = barRect.left + barRect.width() * updateProgress()
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, midiContext.paint)
    }

    private fun drawLightGlow(canvas: Canvas) {
        // The glow is skipped while the fill is no wider than the corner radius.
        if (animationMove.maxTranslateX <= cornerRadius)
            return
        canvas.save()
        // Clipping to the rounded bar keeps the glow inside it. restore() below removes the clip
        // again.
        canvas.clipPath(roundRectPath)
        midiContext.paint.reset()

        val scoreProgressLightMask = scoreProgressLightBitmap
        matrix.reset()
        val translateX = animationMove.translateX
        val px = scoreProgressLightMask.width / 2f
        val py = scoreProgressLightMask.height / 2f
        matrix.postScale(lightScale, lightScale, px, py)
        // The glow is centred vertically on the bar and follows the slide position, shifted left
        // by lightOffset.
        matrix.postTranslate(
            barRect.left + translateX - lightOffset,
            barRect.top + barRect.height() / 2 - py
        )
        canvas.drawBitmap(
            scoreProgressLightMask,
            matrix, null
        )
        canvas.restore()
    }

    private fun drawCountText(canvas: Canvas) {
        // A target of 0 clears the count. Otherwise the count climbs by 3 per draw, or jumps
        // straight to the target when playTime is 2. For example, a target of 10 shows 3, 6, 9 and
        // then 10, after 12 is clamped.
        if (targetCount == 0) {
            displayCount = 0
        } else {
            if (displayCount != targetCount) {
                displayCount = if (midiContext.playTime == 2)
                    targetCount
                else
                    displayCount + 3
            }
        }
        if (displayCount > targetCount) {
            displayCount = targetCount
        }

        // Zero or negative counts draw nothing.
        if (displayCount <= 0)
            return
        canvas.drawText(displayCount.toString(), textX, countTextY, textPaint)
    }

    private fun drawTitleText(canvas: Canvas) {
        canvas.drawText(midiContext.scoreLabel, textX, textBottomY, textPaint)
    }

    private fun loadSpriteBitmap(level: Int, frameIndex: Int): Bitmap {
        decodeOptions.inBitmap = reusableBitmap
        reusableBitmap = BitmapFactory.decodeResource(
            resources,
            getSpriteResourceId(level, frameIndex),
            decodeOptions
        )
        return reusableBitmap!!
    }

    private fun loadLevelUpBitmap(type: Int): Bitmap {
        decodeOptions.inBitmap = reusableLevelUpBitmap
        reusableLevelUpBitmap = BitmapFactory.decodeResource(
            resources,
            getLevelUpBitmapId(type),
            decodeOptions
        )
        return reusableLevelUpBitmap!!
    }

    /**
     * Levels 0 to 7 map to lv1Frames through lv8Frames, and anything else falls back to lv1Frames.
     * A frameIndex outside the chosen frame list throws.
     */
    private fun getSpriteResourceId(level: Int, frameIndex: Int): Int {
        return when (level) {
            0 -> midiResources.lv1Frames[frameIndex]
            1 -> midiResources.lv2Frames[frameIndex]
            2 -> midiResources.lv3Frames[frameIndex]
            3 -> midiResources.lv4Frames[frameIndex]
            4 -> midiResources.lv5Frames[frameIndex]
            5 -> midiResources.lv6Frames[frameIndex]
            6 -> midiResources.lv7Frames[frameIndex]
            7 -> midiResources.lv8Frames[frameIndex]
            else -> midiResources.lv1Frames[frameIndex]
        }
    }

    /**
     * Types 1 to 7 pick their icon, and any other value uses levelUp2a.
     */
    private fun getLevelUpBitmapId(type: Int): Int {
        return when (type) {
            1 -> midiResources.levelUp2a
            2 -> midiResources.levelUp2b
            3 -> midiResources.levelUp2c
            4 -> midiResources.levelUp4
            5 -> midiResources.levelUp5a
            6 -> midiResources.levelUp5b
            7 -> midiResources.levelUp8
            else -> midiResources.levelUp2a
        }
    }

    private var targetCount = 0

    /**
     * The value is only stored here. drawCountText moves the shown number toward it.
     */
    fun setTargetCount(num: Int) {
        targetCount = num
    }

    private fun updateProgress(): Float {
        val progress = midiContext.scoreProgress
        // Progress below 0.001 snaps the eased value to 0 at once.
        if (progress < 0.001) {
            displayProgress = 0f
            return 0f
        }
        // Step toward the latest progress by a fixed increment, clamped to it below.
        if (abs(displayProgress - progress) > 0.001) {
            displayProgress += 0.05f
        }
        // Steps only go upward, so a drop is handled by this clamp. For example, from 0.3 with
        // progress at 0.2, the value becomes 0.35 and is then clamped to 0.2. Both update() and
        // drawProgressFill call this method, so the value can step twice per draw.
        if (displayProgress > progress) {
            displayProgress = progress
        }
        return displayProgress
    }

    /**
     * Ranks 1 to 7 map to themselves, and any other rank gives 1.
     */
    private val levelIndex: Int
        get() {
            var newLevel = 1
            when (midiContext.scoreRank) {
                1 -> newLevel = 1
                2 -> newLevel = 2
                3 -> newLevel = 3
                4 -> newLevel = 4
                5 -> newLevel = 5
                6 -> newLevel = 6
                7 -> newLevel = 7
            }
            return newLevel
        }

    /**
     * Only the rotate animator is reset here before entering phase 1. The scale animators are
     * reset in setAnimationNormal.
     */
    private fun startLevelUp(level: Int) {
        animRotateOffset.reset()
        stateAnimationState = 1
        levelUpType = level
        midiAvatar.changeAvatarType(4)
    }

    private fun setAnimationNormal() {
        animRotateOffset.reset()
        animCharacterScaleAlpha1.reset()
        animCharacterScaleAlpha2.reset()
        animCharacterScaleAlpha3.reset()
        stateAnimationState = 0
    }

    private fun update() {
        // The flag is cleared after use, so each rank change starts one level-up.
        if (midiContext.rankChanged) {
            startLevelUp(levelIndex)
            midiContext.rankChanged = false
        }
        // The rotate animator keeps running through every non-zero state, so state 4 lasts until
        // its callback resets to 0.
        if (stateAnimationState != 0)
            animRotateOffset.advance()

        when (stateAnimationState) {
            1 -> {
                animCharacterScaleAlpha1.advance()
            }
            2 -> {
                animCharacterScaleAlpha2.advance()
            }
            3 -> {
                animCharacterScaleAlpha3.advance()
            }
        }

        // The slide limit is set to the current eased fill width before the slide advances.
        animationMove.maxTranslateX = barRect.width() * updateProgress()
        animationMove.advance()
    }

    private object NoOpProgressListener : (SlideAnimator) -> Unit {
        override fun invoke(animator: SlideAnimator) = Unit
    }
}

/*
 * Runs a six-part summer music-video cover: a background and five scene animations, each a Lottie
 * drawable loaded from its own asset folder and played once. prepare loads all six and starts the
 * current one if start5 came first. Each part's end callback either advances straight to the next
 * part or arms a hand-drawn transition that draw2 steps frame by frame before switching.
 * Transitions cut growing transparent shapes out of the current part to show the background drawn
 * beneath it, and after the first full pass the title part is skipped.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.model.LottieCompositionCache
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.debugLog
import com.mbridge.msdk.R
import logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class SummerMvScene(private val listener: MvInfoProvider) : MvSceneBase(), Animator.AnimatorListener {
    /**
     * Index i plays jsonPaths[i] with images from imageFolders[i]; index 0 is the background,
     * drawn under every other part.
     */
    private val frameDrawables = Array(6) { LottieDrawable() }

    private val jsonPaths = arrayOf(
            "summer/bg/data.json",
            "summer/s1/data.json",
            "summer/s2/data.json",
            "summer/s3/data.json",
            "summer/s4/data.json",
            "summer/s5/data.json")

    private val imageFolders = arrayOf(
            "summer/bg/images",
            "summer/s1/images",
            "summer/s2/images",
            "summer/s3/images",
            "summer/s4/images",
            "summer/s5/images")

    private val textPaint = TextPaint()
    private val wipePaint = Paint()
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private val captionPaint = Paint()

    private val handler = Handler(Looper.getMainLooper())

    init {
        textPaint.color = App.context2.resources.getColor(R.color.white)
        textPaint.textSize = 25f
        // A transparent colour with SRC_IN turns every shape drawn with this paint into
        // transparent pixels in the layer, which is how all three transitions erase the current
        // part.
        wipePaint.color = Color.TRANSPARENT
        wipePaint.alpha = 0
        wipePaint.xfermode = xfermode

        captionPaint.color = Color.BLACK
        captionPaint.textSize = 40f
        captionPaint.isAntiAlias = true
        captionPaint.textAlign = Paint.Align.CENTER
        captionPaint.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
    }

    private val prepared = AtomicBoolean(false)
    private var playState = 0 // 0 init, 1 start, 2 pause
    @Volatile
    private var frameIndex = 0
    @Volatile
    private var transitionPending: Boolean = false

    private var loopCount = 0
    private var viewWidth = 0
    private var viewHeight = 0

    override fun getDelegate(): MvScene? {
        return null
    }

    override fun draw2(viewWidth: Int, viewHeight: Int, drawCanvas: Canvas?, userPic: Drawable?) {
        super.draw2(viewWidth, viewHeight, drawCanvas, userPic)

        // Unless the background itself is current, it is painted first so the current part, and
        // any hole a transition cuts in it, sits over it.
        if (frameIndex != 0) {
            drawCanvas?.run {
                frameDrawables[0].draw(this)
            }
        }

        if (!transitionPending) {
            drawCanvas?.run {
                frameDrawables[frameIndex].draw(this)
            }
            return
        }

        // Parts 0 and 3 never arm a transition because onAnimationEnd advances them directly, so
        // only these indices have one; each branch switches once its shape covers the view.
        when (frameIndex) {
            1 -> {
                if (wipeOffset >= viewWidth) {
                    advanceFrame()
                    transitionPending = false
                }
                drawCanvas?.run { drawTypewriter(this, viewWidth, viewHeight) }
            }
            // sweepAngle grows by exactly 10 per draw from 0, so it reaches 360 after 36 draws and
            // this float equality is met.
            2, 5 -> if (sweepAngle == 360f) {
                advanceFrame()
                transitionPending = false
            } else drawCanvas?.run {
                drawSweep(this, viewWidth, viewHeight)
            }
            4 -> if (slideOffset >= viewHeight) {
                advanceFrame()
                transitionPending = false
            } else drawCanvas?.run {
                drawSlide(this, viewWidth, viewHeight)
            }
        }
    }

    private var wipeOffset = 0f
    private fun drawSweep(canvas: Canvas, width: Int, height: Int) {
        // The offscreen layer lets the clearing paint erase only this part, not the background
        // already on the canvas.
        canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        frameDrawables[frameIndex].draw(canvas)

        val cX = width / 2f
        val cY = height / 2f
        // Half the diagonal, so the circle reaches the corners; for 1080x1920 it is about 1101.5
        // px.
        val maxR = sqrt((cX.pow(2) + cY.pow(2)))
        // A pie slice from startAngle (90 points down, 270 up) that widens clockwise by 10 degrees
        // per draw.
        canvas.drawArc(RectF(cX - maxR, cY - maxR, cX + maxR, cY + maxR), startAngle, sweepAngle, true, wipePaint)
        sweepAngle += 10f
        canvas.restore()
    }

    private var sweepAngle = 0f
    private var slideOffset = 0f
    private var startAngle = 90f
    private fun drawSlide(canvas: Canvas, width: Int, height: Int) {
        canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        frameDrawables[frameIndex].draw(canvas)

        // These points form an equilateral triangle centred on the view with circumradius
        // slideOffset: apex straight up, base corners 30 degrees below horizontal on each side.
        val separateOffset = cos(Math.toRadians(30.0)).toFloat() * slideOffset
        val separateOffsetY = sin(Math.toRadians(30.0)).toFloat() * slideOffset
        /* cut a growing, slightly rotated triangle out of the frame. */
        val path = Path()
        val start = floatArrayOf(width / 2f, height / 2f - slideOffset)
        val left = floatArrayOf(width / 2f - separateOffset, height / 2f + separateOffsetY)
        val right = floatArrayOf(width / 2f + separateOffset, height / 2f + separateOffsetY)
        val matrix = Matrix()
        matrix.postRotate(10f, width / 2f, height / 2f)
        matrix.mapPoints(start, start)
        matrix.mapPoints(left, left)
        matrix.mapPoints(right, right)
        path.moveTo(start[0], start[1])
        path.lineTo(left[0], left[1])
        path.lineTo(right[0], right[1])
        path.close()
        canvas.drawPath(path, wipePaint)

        // Integer division: a 1080 px wide view gives 1080/2/15 = 36 px per draw, and draw2
        // switches once the offset reaches the view height.
        slideOffset += (width / 2 / 15).toFloat()
        canvas.restore()
    }

    private var charIndex = 1
    private fun drawTypewriter(canvas: Canvas, width: Int, height: Int) {
        canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        frameDrawables[frameIndex].draw(canvas)
        // draw texts
        captionPaint.textSize = 60f
        val subTitle = listener.getSubTitle()
        val title = listener.getTitle()
        var subTitleToDraw = subTitle
        var titleToDraw = title
        // A string shorter than charIndex is drawn whole, so the shorter line finishes while the
        // longer one keeps typing.
        if (charIndex > subTitle.length) {
            subTitleToDraw = subTitle.substring(0, subTitle.length)
        } else {
            subTitleToDraw = subTitle.substring(0, charIndex)
        }
        if (charIndex > title.length) {
            titleToDraw = title.substring(0, title.length)
        } else {
            titleToDraw = title.substring(0, charIndex)
        }
        val subTitleTotalWidth = captionPaint.measureText(subTitle)
        val subTitleWidth = captionPaint.measureText(subTitleToDraw)
        // With centre alignment this x keeps the prefix's left edge where the full text would
        // start, so typing grows rightward; width 1000, full 400 and prefix 100 give x 350,
        // spanning 300 to 400.
        canvas.drawText(subTitleToDraw, width / 2f - subTitleTotalWidth / 2f + subTitleWidth / 2f, height / 2f - 10, captionPaint)
        captionPaint.textSize = 40f
        // draw second part: title
        val titleTotalWidth = captionPaint.measureText(title)
        val titleWidth = captionPaint.measureText(titleToDraw)
        canvas.drawText(titleToDraw, width / 2f - titleTotalWidth / 2f + titleWidth / 2f, height / 2f + 90, captionPaint)
        val textLength = max(subTitle.length, title.length)
        // The 40 ms sleep pauses the thread calling draw2 once per revealed character, pacing the
        // typing; once the text is complete charIndex keeps counting without sleeping.
        if (charIndex++ < textLength) {
            Thread.sleep(40)
        }
        // draw wipe
        if (charIndex > textLength + 50) {
            // Each draw moves a slanted edge 100 px right, clearing everything left of it; draw2
            // switches when wipeOffset reaches the view width, after 11 draws for 1080 px.
            wipeOffset += 100f
            val wipePath = Path()
            wipePath.run {
                moveTo(0f, 0f)
                lineTo(0f, height.toFloat())
                lineTo(wipeOffset, height.toFloat())
                lineTo(wipeOffset - 100, 0f)
                close()
                canvas.drawPath(this, wipePaint)
            }
        }
        canvas.restore()
    }

    private fun advanceFrame() {
        // The first pass runs 0,1,2,3,4,5 and later passes 0,2,3,4,5, because loopCount becomes
        // nonzero on reaching part 5.
        frameIndex = if (frameIndex == frameDrawables.size - 1) 0 else frameIndex + 1
        /* after the first loop, skip the title frame. */
        if (loopCount != 0 && frameIndex == 1) {
            frameIndex += 1
        }
        // Posting to the main looper makes the next part's animation always start on the main
        // thread, whichever thread advanced the index.
        handler.post { frameDrawables[frameIndex].start() }
        // loop end.
        if (frameIndex == frameDrawables.size - 1) {
            loopCount++
        }
    }

    private fun setupFrame(lottieDrawable: LottieDrawable, imageFolder: String,
                           jsonPath: String, viewWidth: Int, viewHeight: Int) {
        lottieDrawable.setRepeatCount(0)
        lottieDrawable.setRepeatMode(LottieDrawable.RESTART)
        // targetView is read here, so it has to be set before prepare for this part's frames to
        // invalidate that view.
        lottieDrawable.setCallback(targetView)
        LottieCompositionFactory.fromAsset(App.context2.applicationContext, jsonPath).addListener { composition ->
            lottieDrawable.setComposition(composition)
            lottieDrawable.setBounds(0, 0, viewWidth, viewHeight)
            // scale so that the composition covers the whole view.
            val scale = max((viewWidth.toFloat() / composition.bounds.right.toFloat())
                    , (viewHeight.toFloat() / composition.bounds.bottom.toFloat()))
            // Example: a 720x1280 composition in a 1080x2400 view gets max(1.5, 1.875) = 1.875, so
            // the height fills exactly and the width overflows.
            lottieDrawable.setScale(scale)
        }
        drawableProvider?.run {
            // Only with a cover image loader set are images supplied through SummerImageProvider,
            // which receives these asset ids and a callback into drawAsset.
            val needToRedraw = setOf("s2_image_4", "s3_image_6", "s3_image_11", "s4_image_2", "s4_image_4",
                    "s4_image_6", "s4_image_8", "s5_image_4")
            lottieDrawable.setImageAssetDelegate(SummerImageProvider(App.context2, imageFolder, this, needToRedraw)
            { asset, matrix, alpha, colorFilterAnimation ->
                drawAsset(asset, matrix, alpha, colorFilterAnimation)
            })
            LottieCompositionCache.getInstance().clear()
        }
        lottieDrawable.setImagesAssetsFolder(imageFolder)
        lottieDrawable.addAnimatorListener(this)
    }

    /**
     * Can be called before prepare: the playing state is recorded, and prepare starts playback
     * later if it is still 1.
     */
    override fun start5() {
        Logger2.tag("mv_render").debugLog("summer startAnim: " + prepared.get())
        playState = 1
        if (prepared.get()) {
            Logger2.tag("mv_render").debugLog("summer real start")
            frameDrawables[frameIndex].start()
            drawableProvider?.run {
                clearDrawableCache()
            }
        }
    }

    override fun stop3() {
        Logger2.tag("mv_render").debugLog("stopAnim")
        // Only the current part is stopped; index, loop count and pending transition are reset so
        // the next start begins at the background with the title part, while sweep, slide and wipe
        // progress stay as they are.
        frameDrawables[frameIndex].stop()
        playState = 0
        frameIndex = 0
        loopCount = 0
        transitionPending = false
    }

    override fun cancel() {
        frameDrawables[frameIndex].cancelAnimation()
        playState = 0
    }

    override fun pause() {
        playState = 2
        frameDrawables[frameIndex].pauseAnimation()
    }

    override fun isPlaying(): Boolean {
        return playState == 1
    }

    override fun isPaused(): Boolean {
        return playState == 2
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        Logger2.tag("scene_summer").debugLog("anim end index ${frameIndex}")
        // Parts 0 and 3 switch at once; the others reset their own transition state and arm it,
        // and draw2 switches once that transition completes.
        when (frameIndex) {
            0, 3 -> { advanceFrame() }
            else -> {
                when (frameIndex) {
                    2 -> { sweepAngle = 0f; startAngle = 270f }
                    5 -> { sweepAngle = 0f
                        startAngle = 90f
                        drawableProvider?.run {
                            clearDrawableCache()
                        }
                    }
                    4 -> { slideOffset = 0f }
                    // charIndex restarts at 0, so the first typing draw shows no characters.
                    1 -> { wipeOffset = 0f; charIndex = 0 }
                }
                transitionPending = true
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        Logger2.tag("scene_summer").debugLog("summer anim index $frameIndex start")
    }

    override fun release() {
        stop3()
        frameDrawables.forEach { it.run {
            stop()
            clearComposition()
        } }
        LottieCompositionCache.getInstance().clear()
        targetView = null
    }

    fun prepare(viewWidth: Int, viewHeight: Int, pokeContext: Context) {
        Logger2.tag("mv_render").info("MvSceneSummer prepare")
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        // jsonPaths and imageFolders are indexed with the drawable index, so all three arrays must
        // keep the same length and order.
        frameDrawables.forEachIndexed { index, lottieDrawable ->
            setupFrame(lottieDrawable, imageFolders[index], jsonPaths[index], viewWidth, viewHeight) }
        prepared.set(true)
        if (isPlaying()) {
            start5()
        }
    }

    companion object {
    }
}

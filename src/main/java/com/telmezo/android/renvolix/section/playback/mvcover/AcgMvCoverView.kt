/*
 * Plays a looping music-video cover built from eleven Lottie drawables: five main scenes that run
 * one after another, and six overlay animations started on top of them. The listener on each main
 * scene advances currentIndex when a scene ends, and picks and starts the matching overlay when a
 * scene starts. The overlay listener chains overlay 8 into 9 and restarts the loop from scene 0
 * when overlay 10 ends. draw2 composites each scene with its own fades, a zooming circular cut-out
 * or a one-off image capture, then draws the overlay above it. Listeners and compositions are
 * attached only in prepare, so prepare has to run before start5 for scenes to chain, while stop3
 * and release reset indices and free bitmaps and compositions.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils
import bitmaps.SceneBitmaps
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.model.LottieCompositionCache
import com.airbnb.lottie.utils.Utils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.logTagged
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable
import com.telmezo.android.renvolix.utils.DisplayUtils
import image.ImageManager
import logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * The subtitle from listener is handed to every image provider built in setupAnimation.
 */
class AcgMvCoverView(private val listener: MvInfoProvider) : MvSceneBase() {
    private var viewWidth = 0
    private var viewHeight = 0

    override fun getDelegate(): Cover? = null

    override fun isPlaying(): Boolean = playState == PLAYING

    override fun isPaused(): Boolean = playState == PAUSED


    /**
     * Indices 0-4 are main scenes and 5-10 overlays; prepare assigns the two listener types by
     * that split.
     */
    private val animations = Array(MAX_ANI_COUNT) { LottieDrawable() }
    /**
     * Parallel to imagePaths: prepare reads both with each animation index, so both must keep the
     * same order and MAX_ANI_COUNT entries.
     */
    private val jsonUrls = arrayOf("acg/s1/data.json", "acg/s2/data.json", "acg/s3/data.json",
            "acg/s6/data.json", "acg/s5/data.json", "acg/top_s1/data.json", "acg/top_s2/data.json",
            "acg/top_s3/data.json", "acg/top_s4/data.json", "acg/top_s5/data.json", "acg/top_s6/data.json")
    private val imagePaths = arrayOf("acg/s1/images", "acg/s2/images", "acg/s3/images",
            "acg/s6/images", "acg/s5/images", "acg/top_s1/images", "acg/top_s2/images",
            "acg/top_s3/images", "acg/top_s4/images", "acg/top_s5/images", "acg/top_s6/images")

    /**
     * One of STOP, PLAYING or PAUSED; both listeners chain further animations only while it is
     * PLAYING.
     */
    private var playState = STOP
    private var currentIndex = 0 //主场景动画下标(0-4)


    private var phaseIndex = 5 //叠加层动画下标(5-10)

    /**
     * View size minus fixed dp offsets, computed in prepare; a view 2000px tall at density 3 gives
     * 2000 - 678 = 1322.
     */
    private var bottomInset226 = 0f
    private var rightInset200 = 0f
    private var bottomGap226 = 0f
    private var rightInset185 = 0f
    private var rightInset170 = 0f
    private var rightInset190 = 0f

    private var textPaint = TextPaint()

    private var clearPaint = Paint()//复用的Paint对象

    private var outerPaint = Paint()//复用的Paint对象

    private var fadePaint = Paint()//复用的Paint对象

    private var overlayPaint = Paint() //复用的Paint对象

    private val blackPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()

    /**
     * Multiplier for both iris radii in scene 2. It starts at 2, is reset to 2 when scene 2
     * starts, and frames outside the keyed ranges keep the last value.
     */
    private var scale = 2f
    private var baseScale = 1f

    private var matrix = Matrix()

    /**
     * Radii in px of the hole (130dp) and of the black disc behind it (132dp), leaving a ring 2dp
     * wide times scale; at density 3 and scale 2 that is 780px inside 792px.
     */
    private var clearRadius = 0f
    private var blackRadius = 0f
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Starts whichever overlay phaseIndex names when it runs; it is posted with a 2100ms delay
     * when scene 2 starts and removed in stop3.
     */
    private var delayedStart: Runnable? = null

    private val prepared = AtomicBoolean(false)

    init {
        val context = App.context2
        textPaint.color = context.resources.getColor(com.mbridge.msdk.R.color.white)
        textPaint.textSize = 35f

        outerPaint.setColor(context.resources.getColor(com.mbridge.msdk.R.color.black))

        fadePaint.setColor(context.resources.getColor(com.mbridge.msdk.R.color.black))

        overlayPaint.setColor(context.resources.getColor(com.mbridge.msdk.R.color.black))

        // CLEAR sets pixels to transparent; scene 2 uses it to punch the iris hole into its saved
        // layer.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val pxClear = 130
        clearRadius = DisplayUtils.dpIntToPxWithContext(context,pxClear)

        val pxBlack = 132
        blackRadius = DisplayUtils.dpIntToPxWithContext(context,pxBlack)

        blackPaint.color = Color.BLACK
        // 延时启动当前叠加层动画
        delayedStart = Runnable {
            startCurrentAnimation()
        }
    }

    /**
     * Both bitmaps are decoded lazily in draw2, the wave at view size and the camera image at two
     * thirds of it. release recycles and nulls them, so the next draw2 decodes them again.
     */
    @Volatile
    private var waveBitmap: Bitmap? = null
    @Volatile
    private var cameraBitmap: Bitmap? = null

    /**
     * Missing or recycled bitmaps are reloaded before the null-canvas check, so they get decoded
     * even when nothing is drawn. Then the scene for currentIndex is drawn, followed by the
     * overlay at phaseIndex, which therefore sits above every scene.
     */
    @SuppressLint("ResourceAsColor")
    override fun draw2(viewWidth: Int, viewHeight: Int, drawCanvas: Canvas?, userPic: Drawable?) {
        super.draw2(viewWidth, viewHeight, drawCanvas, userPic)

        // 背景图和相机图未加载或已回收时重新加载
        if (waveBitmap != null) {
            if (waveBitmap != null && (waveBitmap as Bitmap).isRecycled) {
                waveBitmap = ImageManager.decodeUrlOrResource(App.context2, "file:///android_asset/acg/acg_wave_point_bg.png", -1, viewWidth, viewHeight)

            }
        } else {
            waveBitmap = ImageManager.decodeUrlOrResource(App.context2, "file:///android_asset/acg/acg_wave_point_bg.png", -1, viewWidth, viewHeight)
        }

        if (cameraBitmap != null) {
            if (cameraBitmap != null && cameraBitmap!!.isRecycled) {
                cameraBitmap = ImageManager.decodeUrlOrResource(App.context2, "file:///android_asset/acg/acg_camera.png", -1, viewWidth * 2 / 3, viewHeight * 2 / 3)
            }
        } else {
            cameraBitmap = ImageManager.decodeUrlOrResource(App.context2, "file:///android_asset/acg/acg_camera.png", -1, viewWidth * 2 / 3, viewHeight * 2 / 3)
        }
        if (drawCanvas == null) {
            return
        }

        when (currentIndex) {
            0 -> {
                // 前20帧黑色蒙层逐渐淡出
                animations[currentIndex].draw(drawCanvas)
                val currentFrame = animations[currentIndex].frame
                if (currentFrame >= 0 && currentFrame < 21) {
                    overlayPaint.reset()
                    // Integer fade: alpha is 255 at frame 0, 128 at frame 10 (255 - 2550/20 = 255
                    // - 127) and 0 at frame 20.
                    val alpha = 255 - (255 * currentFrame / 20)
                    overlayPaint.alpha = alpha
                    drawCanvas.drawRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), overlayPaint)
                }
            }
            
            2 -> {
                // Scene 2 draws the held scene 1 drawable underneath and uses scene 2's frame only
                // as a timeline; animations[2] itself is not drawn here.
                animations[currentIndex - 1].draw(drawCanvas)
                // Drawing into an offscreen layer means the CLEAR circle below only makes this
                // layer transparent, so scene 1 shows through the hole; without the layer CLEAR
                // would erase scene 1 as well.
                drawCanvas.saveLayer(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)

                val currentFrame = animations[currentIndex].frame
                
                //推镜拉镜

                if (SceneBitmaps.portraitBitmap == null) {
                    val bm = animations[1].getBitmapForId("s2_image_3")
                    bm?.let { b ->
                        val cpm = b.copy(b.config, true)
                        cpm?.let {
                            SceneBitmaps.portraitBitmap = Utils.resizeBitmapIfNeeded(it, viewWidth, viewHeight)
                        }
                    }
                }

                // 其余帧保持上一次的缩放
                scale = when {
                    currentFrame in 0..5 -> {
                        (2f - ((currentFrame / 5f) * 1.04)).toFloat()
                    }
                    currentFrame in 6..10 -> {
                        (0.96f + ((currentFrame - 5) / 4f) * 0.05).toFloat()
                    }
                    currentFrame in 10..15 -> {
                        (1.1f - ((currentFrame - 10) / 4f) * 0.1).toFloat()
                    }
                    currentFrame in 15..25 -> {
                        1f
                    }
                    currentFrame in 25..32 -> {
                        (1f + ((currentFrame - 25) / 6f) * 0.2).toFloat()
                    }
                    currentFrame in 32..35 -> {
                        1.2f
                    }
                    currentFrame in 35..41 -> {
                        (1.2f - ((currentFrame - 35) / 5f * 0.2)).toFloat()
                    }
                    currentFrame in 41..125 -> {
                        1f
                    }
                    currentFrame in 125..137 -> {
                        (1f + ((currentFrame - 125) / 11f) * 1).toFloat()
                    }
                    else -> {
                        scale
                    }
                }
                // The camera image shrinks while the iris grows: 1.0 at frame 25, 0.84 at 31 and
                // back to 1.0 at 40; all other frames use 1.
                val cameraScale = when {
                    currentFrame in 25..32 -> {
                        (1f - ((currentFrame - 25) / 6f) * 0.16).toFloat()
                    }
                    currentFrame in 32..35 -> {
                        0.84f
                    }
                    currentFrame in 35..41 -> {
                        (0.84f + ((currentFrame - 35) / 5f * 0.16)).toFloat()
                    }
                    else -> {
                        1f
                    }
                }
                //draw Background
                if (waveBitmap != null && !(waveBitmap as Bitmap).isRecycled) {
                    val bg = waveBitmap as Bitmap
                    drawCanvas.drawBitmap(bg, 0f, 0f, null)
                }
                
                //draw pic
                cameraBitmap?.let { camBitmap ->
                    matrix.reset()
                    // The image is centred first, then scaled about the view centre, which keeps
                    // it centred at every cameraScale.
                    matrix.postTranslate(((viewWidth - camBitmap.width) / 2).toFloat(), ((viewHeight - camBitmap.height) / 2).toFloat())
                    matrix.postScale(cameraScale, cameraScale, (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
                    drawCanvas.drawBitmap(camBitmap, matrix, null)
                }

                //iris
                /*
                * 中间的黑色挖孔
                * */
                drawCanvas.drawCircle((viewWidth / 2).toFloat(), (viewHeight / 2).toFloat(), blackRadius * scale, outerPaint)
                // A black disc followed by a slightly smaller transparent disc leaves a black ring
                // whose radii follow scale.
                drawCanvas.drawCircle((viewWidth / 2).toFloat(), (viewHeight / 2).toFloat(), clearRadius * scale, clearPaint)

                // Pops the layer from saveLayer, compositing the background, the image and the
                // holed disc over scene 1.
                drawCanvas.restore()

            }
            3 -> {
                // needsCapture is raised when scene 3 starts; the first draw after that stores the
                // provider's next bitmap once and clears the flag.
                if (needsCapture && SceneBitmaps.capturedBitmap == null) {
                    SceneBitmaps.capturedBitmap = drawableProvider?.nextBitmap()
                    needsCapture = false
                }
                // Opaque white backdrop under scene 3.
                drawCanvas.drawARGB(255,255,255,255)
                animations[currentIndex].draw(drawCanvas)
            }
            4 -> {
                // As in scene 2, the previous drawable (scene 3) is drawn, and scene 4's frame
                // only times the fade.
                animations[currentIndex - 1].draw(drawCanvas)
                // 112到132帧黑色蒙层逐渐加深
                val currentFrame = animations[currentIndex].frame
                if (currentFrame >= 112 && currentFrame < 133) {
                    fadePaint.reset()
                    // Alpha rises from 0 at frame 112 to 255 at frame 132; frame 122 gives 127.5,
                    // which rounds to 128.
                    val fadeRatio = (currentFrame - 112).toFloat() * 255 / 20
                    fadePaint.alpha = fadeRatio.roundToInt()
                    drawCanvas.drawRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), fadePaint)
                }
            }
            else -> {
                animations[currentIndex].draw(drawCanvas)
            }
        }
        // An overlay that has finished or has not started yet is skipped.
        if (animations[phaseIndex].isAnimating){
            animations[phaseIndex].draw(drawCanvas)
        }
    }

    override fun pause() {
        playState = PAUSED
        animations[currentIndex].pauseAnimation()
        animations[phaseIndex].pauseAnimation()
    }

    
    override fun cancel() {
        animations[currentIndex].cancelAnimation()
        animations[phaseIndex].cancelAnimation()
        playState = PLAYING
    }

    /**
     * PLAYING is set before the starts so the end listeners keep chaining. After stop3 this begins
     * scene 0 with overlay 5.
     */
    override fun start5() {
        Logger2.tag("mv_render").logTagged("startAnim: $phaseIndex, $currentIndex")
        playState = PLAYING
        animations[currentIndex].start()
        animations[phaseIndex].start()
        drawableProvider?.clearDrawableCache()
    }

    override fun stop3() {
        Logger2.tag("mv_render").logTagged("stopAnim: $phaseIndex, $currentIndex")
        // STOP is set before stopping, so any end callbacks the stops deliver return early instead
        // of starting the next scene.
        playState = STOP
        animations[currentIndex].stop()
        animations[phaseIndex].stop()
        delayedStart?.let {
            handler.removeCallbacks(it)
        }
        // Clearing the shared capture lets scene 3 take a fresh one on the next run. The reset
        // indices make start5 begin again from scene 0 with overlay 5.
        SceneBitmaps.capturedBitmap = null
        drawableProvider?.clearDrawableCache()
        currentIndex = 0
        phaseIndex = 5
    }

    /**
     * Body of delayedStart; it reads phaseIndex when it runs, not when it was posted.
     */
    private fun startCurrentAnimation() {
        animations[phaseIndex].start()
    }

    /**
     * Stores the size, loads each composition and image delegate, attaches FirstLaneListener to
     * indices 0-4 and SecondLaneListener to 5-10, and computes the inset fields.
     */
    fun prepare(viewWidth: Int, viewHeight: Int, pokeContext: Context) {

        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        animations.forEachIndexed { index, anim ->
            setupAnimation(anim, imagePaths[index], jsonUrls[index], viewWidth, viewHeight)
            if (index < 5) {
                animations[index].addAnimatorListener(FirstLaneListener())
            } else {
                animations[index].addAnimatorListener(SecondLaneListener())
            }
        }

        val context = App.context2
        bottomInset226 = viewHeight.toFloat() - DisplayUtils.dpIntToPxWithContext(context, 226)
        rightInset190 = viewWidth.toFloat() - DisplayUtils.dpIntToPxWithContext(context, 190)
        rightInset170 = viewWidth.toFloat() - DisplayUtils.dpIntToPxWithContext(context, 170)
        
        bottomGap226 = viewHeight.toFloat() - DisplayUtils.dpIntToPxWithContext(context, 226)
        rightInset185 = viewWidth.toFloat() - DisplayUtils.dpIntToPxWithContext(context, 185)
        rightInset200 = viewWidth.toFloat() - DisplayUtils.dpIntToPxWithContext(context, 200)

        Logger2.tag("mv_render").logTagged("agc prepare!")
        prepared.set(true)

        // If playback is already running, a check 100ms later cancels the current scene and
        // overlay when the state is still PLAYING.
        if (isPlaying()) {
            handler.postDelayed({
                if (isPlaying()) {
                    cancel()
                }
            }, 100)
        }

    }

    /**
     * Bitmaps are recycled only if not already recycled. stop3 then resets state, and each
     * drawable drops its composition and delegate.
     */
    override fun release() {
        // 1. 释放Bitmap资源
        if (waveBitmap != null && !(waveBitmap as Bitmap).isRecycled) {
            waveBitmap?.recycle()
            waveBitmap = null
        }
        
        if (cameraBitmap != null && !cameraBitmap!!.isRecycled) {
            cameraBitmap?.recycle()
            cameraBitmap = null
        }
        
        // 2. 停止并释放所有动画资源
        stop3()
        animations.forEach { 
            it.stop()
            it.clearComposition()
            it.setImageAssetDelegate(null)
        }
        
        // After this, later fromAsset calls parse the assets again instead of reusing cached
        // compositions.
        LottieCompositionCache.getInstance().clear()
        
        targetView = null
    }

    /**
     * Each drawable plays once (repeat count 0) and sends invalidations to targetView. Its
     * composition loads from assets asynchronously and, when a drawableProvider exists, an image
     * delegate is installed for path.
     */
    private fun setupAnimation(lottieAnimationView: LottieDrawable, path: String, url: String, viewW: Int, viewH: Int) {
        lottieAnimationView.setRepeatCount(0)
        lottieAnimationView.setRepeatMode(LottieDrawable.RESTART)
        lottieAnimationView.setCallback(targetView)
        
        val context = App.context2
        LottieCompositionFactory.fromAsset(context.applicationContext, url)
                .addListener{ composition ->
                    lottieAnimationView.setComposition(composition)
                    lottieAnimationView.setBounds(0, 0, viewW, viewH)
                    // Cover fit: the larger ratio fills the view on both axes, and the other axis
                    // overflows. A 1080x2340 view over a 750x1334 composition takes max(1.44,
                    // 1.754) = 1.754.
                    lottieAnimationView.setScale(Math.max(viewW.toFloat() / composition.bounds.right, viewH.toFloat() / composition.bounds.bottom))
                }

        drawableProvider?.let { dp ->
            val keys = setOf(
                "s1_image_0",
                "s2_image_1", "s2_image_3", "s2_image_4", "s2_image_6", "s2_image_7", "s2_image_10", "s2_image_12",
                "s3_image_0",
                "s6_image_1", "s6_image_3", "s6_image_5", "s6_image_7", "s6_image_9", "s6_image_11",
                "s5_image_0"
            )

            // Receives the asset ids in keys together with the folder, the provider, the subtitle
            // and two draw callbacks.
            val impl = LottieMvImageProvider(
                context, path, dp, keys, listener.getSubTitle(),
                { asset, matrix, alpha, colorFilterAnimation, _ ->
                    drawAsset(asset, matrix, alpha, colorFilterAnimation, path)
                },
                { asset, matrix, alpha, colorFilterAnimation ->
                    this.drawAsset(asset, matrix, alpha, colorFilterAnimation)
                }
            )
            LottieCompositionCache.getInstance().clear()
            lottieAnimationView.setImageAssetDelegate(impl)
        }
        lottieAnimationView.setImagesAssetsFolder(path)
    }

    /**
     * Raised by FirstLaneListener when scene 3 starts and cleared by draw2 after one capture
     * attempt.
     */
    @Volatile
    private var needsCapture = false

    /**
     * Draw callback for the image provider. It draws an asset's bitmap and its provider drawable
     * into this.canvas under the asset's matrix, sized to the asset's dp-scaled width and height.
     */
    private fun drawAsset(
        asset: LottieImageAsset,
        matrix: Matrix?,
        alpha: Int,
        colorFilterAnimation: BaseKeyframeAnimation<ColorFilter, ColorFilter>?,
        imageFolder: String?
    ) {
        if (TextUtils.isEmpty(asset.id) || TextUtils.isEmpty(imageFolder)) {
            return
        }

        val drawable = drawableProvider?.drawableFor(asset.id) ?: return
        // Frame-sequence drawables are started here, before the canvas check, so they run even
        // when there is no canvas.
        if (drawable is FrameSequenceDrawable && !drawable.isRunning()) {
            drawable.start()
        }
        val drawCanvas = this.canvas ?: return
        val bitmap = drawableProvider?.loadLottieBitmap(asset, imageFolder!!) ?: return

        // Asset size in px: with dpScale 2, a 300x200 asset becomes 600x400.
        val width = asset.width * Utils.dpScale()
        val height = asset.height * Utils.dpScale()

        val paint = DrawableUtils.getPaint2(drawable) ?: return
        // SRC_OUT keeps the source only where the destination is transparent, so the bitmap
        // appears only on uncovered canvas pixels.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        paint.alpha = alpha
        if (colorFilterAnimation != null) {
            paint.colorFilter = colorFilterAnimation.getValue()
        }

        drawCanvas.save()
        // The matrix is applied after save, so restore drops it together with the scale below.
        matrix?.let { drawCanvas.concat(it) }

        drawCanvas.drawBitmap(
            bitmap,
            Rect(0, 0, bitmap.width, bitmap.height),
            Rect(0, 0, width.toInt(), height.toInt()),
            paint
        )

        // Maps the drawable's intrinsic size onto the asset rectangle; a 1200x800 drawable drawn
        // into 600x400 gets a scale of 0.5 on each axis.
        drawCanvas.scale(
            width / drawable.intrinsicWidth,
            height / drawable.intrinsicHeight
        )
        drawable.draw(drawCanvas)
        drawCanvas.restore()
    }

    /**
     * Attached to every main scene, this listener acts on currentIndex rather than on the
     * animation passed in.
     */
    inner class FirstLaneListener: Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator) {
            // Scene 0 leaves phaseIndex unchanged. Scene 2's overlay 7 starts 2100ms late through
            // delayedStart, and scene 3 also requests a capture.
            when (currentIndex) {
                1 -> {
                    phaseIndex = 6
                    animations[phaseIndex].start()
                }
                2 -> {
                    // Matches the frame-0 value of scene 2's zoom, so the iris begins at double
                    // size.
                    scale = 2f

                    phaseIndex = 7
                    delayedStart?.let {
                        handler.postDelayed(it, 2100)
                    }
                }
                3 -> {
                    phaseIndex = 8
                    animations[phaseIndex].start()
                    needsCapture = true
                }
                4 -> {
                    phaseIndex = 10
                    animations[phaseIndex].start()
                }
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (playState != PLAYING) {
                return
            }
            // Each end advances one scene while PLAYING. The end of scene 4 changes nothing,
            // because the loop restarts from overlay 10 instead.
            if (currentIndex < 4) {
                currentIndex += 1
                animations[currentIndex].start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }
    }

    /**
     * Attached to overlays 5-10; only the ends of overlays 8 and 10 have any effect.
     */
    inner class SecondLaneListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (playState != PLAYING) {
                return
            }
            when(phaseIndex){
                8 -> {
                    phaseIndex = 9
                    animations[phaseIndex].start()
                }
                // Cached drawables and the capture are cleared before scene 0 restarts, so the
                // next pass takes a new capture in scene 3.
                10 -> {
                    drawableProvider?.clearDrawableCache()
                    SceneBitmaps.capturedBitmap = null
                    currentIndex = 0
                    animations[currentIndex].start()
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }
    }

    companion object {
        private const val PLAYING = 1
        private const val PAUSED = 2
        private const val STOP = 0
        /**
         * Size of animations; jsonUrls and imagePaths need this many entries.
         */
        private const val MAX_ANI_COUNT = 11
    }
}

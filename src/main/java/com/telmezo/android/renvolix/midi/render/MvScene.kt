/*
 * Draws a strip-shaped singing scene onto a Canvas: a circle-clipped avatar animated from decoded
 * frame files, a score badge with a combo count, and a low or high pitch marker. Callers send
 * input through onScoreUpdated and changeAvatarType, call updateAnimations to step the Countdown
 * timers, then call draw. Each draw also decodes the next avatar frame, so the frame rate follows
 * the draw rate. avatarType, special and frameIndex together choose which frame list the load
 * methods read. Each badge and marker run goes through phases 0, 1, 2 and back to -1, and the
 * Countdown callbacks move it to the next phase.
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
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.basic.R
import com.telmezo.basic.image.picturelib.ucrop.util.BitmapLoadUtils
import com.telmezo.basic.utils.UIUtils
import timber.log.Timber

/**
 * midiContext supplies the strip's top and bottom, a shared Paint and a shared Rect. midiResources
 * supplies the frame file lists.
 */
class MvScene(private val context: Context, private val resources: Resources, private val midiContext: MidiLayout, private val midiResources: MidiLineResources) {
    fun getMidiContext() = midiContext

    fun getResources() = resources

    // 主角
    private val avatarX = UIUtils.dp2px(44f, context) + (midiContext.bottom - midiContext.top) / 2f
    private val avatarY = midiContext.top + (midiContext.bottom - midiContext.top) / 2f

    // 文字
    private val textPaint = Paint()

    private val textSize = UIUtils.dp2px(20f, context)
    private val scoreX = UIUtils.dp2px(166f, context)
    private val scoreY = midiContext.top + UIUtils.dp2px(41f, context)
    private val textPadding = UIUtils.dp2px(12f, context)
    private val badgeHeight = UIUtils.dp2px(36f, context)

    init {
        textPaint.textSize = textSize
        textPaint.color = Color.WHITE
        textPaint.setShadowLayer(2f, 3f, 3f, resources.getColor(R.color.black_alpha_30))
        textPaint.typeface = Typeface.DEFAULT_BOLD
    }

    // 连段相关
    private var comboTimes = 0
    private var comboVisible = false
    /**
     * -1 means idle. The callbacks on the three Countdowns below move this value through 0, 1, 2
     * and back to -1. The last callback also hides the badge.
     */
    private var animState = -1 // 0 弹跳放大 1 线性放大 2 缩小
    private var lastScore = 0f

    private var bounceScale = Countdown(0, totalFrameCount = 12, callback = { animState = 1 }, interpolator = OvershootBounceInterpolator(3f))
    private var linearScale = Countdown(1, totalFrameCount = 50, callback = { animState = 2 }, interpolator = LinearInterpolator())
    private var accelScale = Countdown(2, totalFrameCount = 6, callback = { animState = -1; comboVisible = false }, interpolator = AccelerateInterpolator())

    // 打击特效
    private val midiPlayCool by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.midi_play_cool) }
    private val midiPlayGood by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.midi_play_good) }
    private val midiPlayGreat by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.midi_play_great) }
    private val midiPlayPerfect by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.midi_play_perfect) }
    private val lowPitchBitmap by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.pitch_low) }
    private val highPitchBitmap by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.pitch_high) }
    /**
     * Hit-marker copy of the badge animation. It uses a stronger overshoot and ends by clearing
     * hitEffectPending.
     */
    private var hitBounceScale = Countdown(0, totalFrameCount = 12, callback = { hitState = 1 }, interpolator = OvershootBounceInterpolator(5f))
    private var hitLinearScale = Countdown(1, totalFrameCount = 50, callback = { hitState = 2 }, interpolator = LinearInterpolator())
    private var hitAccelScale = Countdown(2, totalFrameCount = 6, callback = { hitState = -1;hitEffectPending = false }, interpolator = AccelerateInterpolator())
    private var hitState = -1 // 0 弹跳放大 1 线性放大 2 缩小
    private var hitEffectPending = false

    // 头像
    private val scale by lazy {
        if (currentBitmap == null) {
            1f
        } else {
            (midiContext.bottom - midiContext.top - DensityUtils2.dpIntToPx(8)) / currentBitmap!!.height
        }
    }
    private var currentBitmap: Bitmap? = null
    private val matrix = Matrix()
    /**
     * The corner radius is half the side, so the rounded square is a circle. It covers the same
     * area as the avatar base and overlay.
     */
    private val clipPath = Path().apply {
        val leftMargin = UIUtils.dp2px(44f, context)
        val rect = RectF(leftMargin, midiContext.top, leftMargin + midiContext.bottom - midiContext.top, midiContext.bottom)
        val r = (rect.right - rect.left) / 2
        addRoundRect(rect, r, r, Path.Direction.CW)
    }
    /**
     * The base and overlay bitmaps are decoded on the first drawAvatar call. The base position is
     * cached at the same time.
     */
    private var baseBitmap: Bitmap? = null
    private var baseLeft = 0f
    private var baseTop = 0f
    private var overlayBitmap: Bitmap? = null

    private var comboText = ""
    private var avatarType = 0
    private var lastChangeTime = 0L

    // 特殊动画 ：接下一个相同的动画执行
    private var special = false

    /**
     * Minimum time in ms that the current avatarType holds before changeAvatarType accepts a
     * different type. It is the frame count times 33 ms. For example, type 1 with 20 low frames
     * and 10 low raise frames gives 990 ms. A missing list counts as 0 frames.
     */
    private fun getFrameDelay(): Int {
        return when (avatarType) {
            0 -> {
                (midiResources.getDefaultFrames()?.size ?: 0) * 33
            }
            1 -> {
                ((midiResources.getLowFrames()?.size ?: 0) + (midiResources.getLowRaiseFrames()?.size ?: 0)) * 33
            }
            2 -> {
                ((midiResources.getMiddleFrames()?.size ?: 0) + (midiResources.getMiddleRaiseFrames()?.size ?: 0)) * 33
            }
            3 -> {
                ((midiResources.getHighFrames()?.size ?: 0) + (midiResources.getHighRaiseFrames()?.size ?: 0)) * 33
            }
            4 -> {
                (midiResources.getCelebrateFrames()?.size ?: 0) * 33
            }
            else -> { // 间隔
                3000
            }
        }
    }

    /**
     * updateCombo must run before buildComboText, because the text embeds the new count.
     * comboVisible is only set here. It is cleared by the last badge Countdown, so a score at or
     * above 52 during a running badge does not restart it.
     */
    fun onScoreUpdated(score: Float) {
        lastScore = score
        updateCombo(score)
        comboText = buildComboText()
        if (comboTimes > 0) {
            comboVisible = true
        } else {
            resetCombo()
        }
    }

    /**
     * Type 4 is always accepted, starts at frame 0 and skips any transition. After that, every
     * call is ignored until resetIfComplete returns the avatar to 0. A repeated type is ignored.
     * Other types switch only once getFrameDelay has passed, and a non-zero type first plays a
     * transition.
     */
    fun changeAvatarType(type: Int) {
        if (avatarType == 4) return
        val currentTime = System.currentTimeMillis()
        val frameDelay = getFrameDelay()
        val hitTime = currentTime - lastChangeTime
        if (type == 4) {
            avatarType = type
            lastChangeTime = currentTime
            frameIndex = 0f
            special = false
        } else if (avatarType == type) {
            return
        } else if (hitTime > frameDelay) {
            avatarType = type
            lastChangeTime = currentTime
            frameIndex = 0f
            if (type != 0) {
                special = true
            }
        }
        // This also runs when the switch was rejected for timing. A current type of 1 or 3 then
        // still asks for a hit marker.
        if (avatarType == 3 || avatarType == 1) {
            hitEffectPending = true
        }
    }

    fun setSingAvatarMap(singAvatarMap: Map<String, Array<String>>) {
        return midiResources.setResourceMap(singAvatarMap)
    }

    /**
     * A new run starts only when the track is idle. All three Countdowns are reset so each phase
     * starts fresh. Only the active phase's Countdown steps on each call.
     */
    fun updateAnimations() {
        if (comboVisible && animState < 0) {
            bounceScale.reset()
            linearScale.reset()
            accelScale.reset()
            animState = 0
        }
        when (animState) {
            0 -> {
                bounceScale.update()
            }
            1 -> {
                linearScale.update()
            }
            2 -> {
                accelScale.update()
            }
        }

        if (hitEffectPending && hitState < 0) {
            hitBounceScale.reset()
            hitLinearScale.reset()
            hitAccelScale.reset()
            hitState = 0
        }
        when (hitState) {
            0 -> {
                hitBounceScale.update()
            }
            1 -> {
                hitLinearScale.update()
            }
            2 -> {
                hitAccelScale.update()
            }
        }
    }

    private fun getLowPitchBitmap(): Bitmap = lowPitchBitmap
    private fun getHighPitchBitmap(): Bitmap = highPitchBitmap

    private fun getMidiPlayCool(): Bitmap = midiPlayCool
    private fun getMidiPlayGood(): Bitmap = midiPlayGood
    private fun getMidiPlayGreat(): Bitmap = midiPlayGreat
    private fun getMidiPlayPerfect(): Bitmap = midiPlayPerfect

    private var sourceBitmap: Bitmap? = null
    private var frameIndex = 0f
    /**
     * This object is shared by all frame loaders. Each loader sets inBitmap to the previous frame,
     * so the decode reuses that bitmap's memory, which needs inMutable. With inBitmap set,
     * BitmapFactory throws IllegalArgumentException if a frame cannot fit the reused bitmap.
     */
    private val decodeOptions = BitmapFactory.Options().apply {
        inJustDecodeBounds = false
        inSampleSize = 1
        inMutable = true
    }

    private fun getScale() = scale

    /**
     * All the load methods follow this pattern. Past the end of the list, resetIfComplete rewinds
     * the index and may change type or special. The nested advanceFrame then loads frame 0 of
     * whichever list is now current and sets currentBitmap itself. This method returns null so the
     * outer advanceFrame does not count the frame twice.
     */
    private fun loadStartFrame(): Bitmap? {
        decodeOptions.inBitmap = sourceBitmap
        val frames = midiResources.getDefaultFrames()
        if (resetIfComplete(frames?.size ?: 0)) {
            advanceFrame()
            return null
        }
        var bm: Bitmap? = null
        val i = frames?.getOrNull(frameIndex.toInt())
        // With an empty list, or a failed decode, the method returns null. frameIndex then stays
        // put and the previous frame remains on screen. sourceBitmap becomes null, so the next
        // decode allocates a new bitmap.
        if (i != null) {
            bm = BitmapFactory.decodeFile(i, decodeOptions)
        }
        sourceBitmap = bm
        return bm
    }

    /**
     * Reads the low raise list. pickDefaultBitmap uses it as the transition into type 1.
     */
    private fun loadOpeningFrame(): Bitmap? {
        decodeOptions.inBitmap = sourceBitmap
        val frames = midiResources.getLowRaiseFrames()
        if (resetIfComplete(frames?.size ?: 0)) {
            advanceFrame()
            return null
        }
        var bm: Bitmap? = null
        val i = frames?.getOrNull(frameIndex.toInt())
        if (i != null) {
            bm = BitmapFactory.decodeFile(i, decodeOptions)
        }
        sourceBitmap = bm
        return bm
    }

    /**
     * Reads the celebrate list for type 4. When this list completes, resetIfComplete sets the type
     * back to 0.
     */
    private fun loadRestFrame(): Bitmap? {
        decodeOptions.inBitmap = sourceBitmap
        val frames = midiResources.getCelebrateFrames()
        if (resetIfComplete(frames?.size ?: 0)) {
            advanceFrame()
            return null
        }
        var bm: Bitmap? = null
        val i = frames?.getOrNull(frameIndex.toInt())
        if (i != null) {
            bm = BitmapFactory.decodeFile(i, decodeOptions)
        }
        sourceBitmap = bm
        return bm
    }

    /**
     * Reads the middle raise list. pickDefaultBitmap uses it as the transition for every type
     * except 1 and 3.
     */
    private fun loadEndFrame(): Bitmap? {
        decodeOptions.inBitmap = sourceBitmap
        val frames = midiResources.getMiddleRaiseFrames()
        if (resetIfComplete(frames?.size ?: 0)) {
            advanceFrame()
            return null
        }
        var bm: Bitmap? = null
        val i = frames?.getOrNull(frameIndex.toInt())
        if (i != null) {
            bm = BitmapFactory.decodeFile(i, decodeOptions)
        }
        sourceBitmap = bm
        return bm
    }

    /**
     * Reads the low list, which loops for type 1.
     */
    private fun loadSingFrame(): Bitmap? {
        decodeOptions.inBitmap = sourceBitmap
        val frames = midiResources.getLowFrames()
        if (resetIfComplete(frames?.size ?: 0)) {
            advanceFrame()
            return null
        }
        var bm: Bitmap? = null
        val i = frames?.getOrNull(frameIndex.toInt())
        if (i != null) {
            bm = BitmapFactory.decodeFile(i, decodeOptions)
        }
        sourceBitmap = bm
        return bm
    }

    /**
     * Reads the high raise list. pickDefaultBitmap uses it as the transition into type 3.
     */
    private fun loadLowFrame(): Bitmap? {
        decodeOptions.inBitmap = sourceBitmap
        val frames = midiResources.getHighRaiseFrames()
        if (resetIfComplete(frames?.size ?: 0)) {
            advanceFrame()
            return null
        }
        var bm: Bitmap? = null
        val i = frames?.getOrNull(frameIndex.toInt())
        if (i != null) {
            bm = BitmapFactory.decodeFile(i, decodeOptions)
        }
        sourceBitmap = bm
        return bm
    }

    /**
     * Reads the middle list, which loops for type 2.
     */
    private fun loadMidFrame(): Bitmap? {
        decodeOptions.inBitmap = sourceBitmap
        val frames = midiResources.getMiddleFrames()
        if (resetIfComplete(frames?.size ?: 0)) {
            advanceFrame()
            return null
        }
        var bm: Bitmap? = null
        val i = frames?.getOrNull(frameIndex.toInt())
        if (i != null) {
            bm = BitmapFactory.decodeFile(i, decodeOptions)
        }
        sourceBitmap = bm
        return bm
    }

    /**
     * Reads the high list, which loops for type 3.
     */
    private fun loadHighFrame(): Bitmap? {
        decodeOptions.inBitmap = sourceBitmap
        val frames = midiResources.getHighFrames()
        if (resetIfComplete(frames?.size ?: 0)) {
            advanceFrame()
            return null
        }
        var bm: Bitmap? = null
        val i = frames?.getOrNull(frameIndex.toInt())
        if (i != null) {
            bm = BitmapFactory.decodeFile(i, decodeOptions)
        }
        sourceBitmap = bm
        return bm
    }

    /**
     * frameIndex is a Float but only ever grows by 1, and the loaders truncate it to an index. It
     * advances only when a frame was decoded.
     */
    private fun advanceFrame() {
        val frame: Bitmap? = if (special) {
            pickDefaultBitmap()
        } else {
            when (avatarType) {
                0   ->  loadStartFrame()
                1   ->  loadSingFrame()
                2   ->  loadMidFrame()
                3   ->  loadHighFrame()
                4   ->  loadRestFrame()
                else -> loadStartFrame()
            }
        }

        if (frame != null) {
            frameIndex++
            currentBitmap = frame
        }

    }

    /**
     * The first pass reads only the image size. The second pass decodes with the sample size that
     * BitmapLoadUtils derives for the requested size.
     */
    private fun decodeScaled(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)
    }

    /**
     * This order puts the hit marker above the badge and the badge above the avatar. Every call
     * also moves the avatar one frame forward.
     */
    fun draw(canvas: Canvas) {
        drawAvatar(canvas)
        drawScoreText(canvas)
        drawHitEffect(canvas)
    }

    private fun drawAvatar(canvas: Canvas){
        advanceFrame()
        val paint: Paint = midiContext.getPaint()
        paint.reset()
        paint.isAntiAlias = true

        val bitmap = currentBitmap

        matrix.reset()
        // The scale pivots on the frame's centre, and the translate then puts that centre on the
        // avatar centre. For example, a 200 px frame at 0.5 keeps its centre at (100,100), and
        // shifting by avatarX - 100 lands it at avatarX.
        matrix.postScale(getScale(), getScale(), (bitmap?.width ?: 0) / 2f, (bitmap?.height ?: 0) / 2f)
        matrix.postTranslate( avatarX - (bitmap?.width ?: 0) / 2, avatarY - (bitmap?.height ?: 0) / 2)

        val save = canvas.save()
        try {
            val bounds = midiContext.getBounds()
            val size = midiContext.bottom - midiContext.top

            // The clip applies to the base, the frame and the overlay. restoreToCount in the
            // finally block removes it even if a draw throws.
            canvas.clipPath(clipPath)
            // base
            if (baseBitmap == null) {
                baseBitmap = loadAvatarBase()
                baseLeft = avatarX - size / 2
                baseTop = avatarY - size / 2
            }
            // The base and overlay share one square the size of the strip height, centred on the
            // avatar.
            bounds.set(baseLeft.toInt(), baseTop.toInt(), (baseLeft + size).toInt(), (baseTop + size).toInt())
            canvas.drawBitmap(baseBitmap!!, null, bounds, paint)
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, matrix, paint)
            }
            //overlay
            if (overlayBitmap == null) {
                overlayBitmap = loadAvatarOverlay()
            }
            canvas.drawBitmap(overlayBitmap!!, null, bounds, paint)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * The marker shows only while the avatar is type 1 or 3 and a hit run is in phase 0, 1 or 2.
     */
    private fun drawHitEffect(canvas: Canvas) {
        if (!(avatarType == 3 || avatarType == 1) ) return
        if (!(hitState == 0 || hitState == 2 ||  hitState == 1) ) return
        val bmp = when (avatarType) {
            1 -> getLowPitchBitmap()
            3 -> getHighPitchBitmap()
            else -> null
        } ?: return
        val scale = when (hitState) {
            0 -> hitBounceScale.getValue()
            1 -> hitLinearScale.getValue()
            else -> hitAccelScale.getValue()
        }
        val save = canvas.save()
        try {
            val paint = midiContext.getPaint()
            paint.reset()
            val rect = midiContext.getBounds()
            val size =  midiContext.bottom - midiContext.top
            // The marker keeps its natural size. It is centred horizontally in the avatar column
            // and vertically on the strip's bottom edge. For example, a 100 px strip and a 60 px
            // wide bitmap give left = 44dp + 20.
            val left = UIUtils.dp2px(44f, context) + (size - bmp.width)/2
            rect.set(left.toInt(), (midiContext.bottom - bmp.height/2).toInt(), (left + bmp.width).toInt(), (midiContext.bottom + bmp.height/2).toInt())
            canvas.scale(scale, scale, rect.centerX().toFloat(), rect.centerY().toFloat())
            canvas.drawBitmap(bmp, null, rect, paint)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * The badge needs a live combo, a running phase and a score of at least 52. A reset combo
     * hides it at once, even mid-run.
     */
    private fun drawScoreText(canvas: Canvas) {
        if (comboTimes == 0) return
        if (!(animState == 0 || animState == 2 ||  animState == 1) ) return

        val bmp = pickScoreBitmap(lastScore) ?: return
        val scale = when (animState) {
            0 -> bounceScale.getValue()
            1 -> linearScale.getValue()
            else -> accelScale.getValue()
        }
        val save = canvas.save()
        try {
            // The pivot is the badge's bottom-left corner, so scaling grows it upward and to the
            // right.
            canvas.scale(scale, scale, scoreX, scoreY)
            val paint: Paint = midiContext.getPaint()
            paint.reset()
            val rect = midiContext.getBounds()
            val width = textPaint.measureText(comboText).toInt()
            // The badge width is the text width plus 12dp of padding on each side. Its bottom edge
            // is at scoreY, and the text baseline sits 13dp above that edge.
            rect.set(scoreX.toInt(), (scoreY - badgeHeight).toInt(), (scoreX + width + textPadding * 2).toInt(), scoreY.toInt())
            canvas.drawBitmap(bmp, null, rect, paint)
            canvas.drawText(comboText, scoreX + textPadding, scoreY - DensityUtils2.dpIntToPxInt(13), textPaint)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * Decoded with a sample size for a 260dp square. It is then drawn into the strip-sized bounds.
     */
    private fun loadAvatarBase(): Bitmap {
        val size = DensityUtils2.dpIntToPxInt(260)
        return decodeScaled(resources, R.drawable.midi_avatar_base, size, size)

    }

    private fun loadAvatarOverlay(): Bitmap {
        val size = DensityUtils2.dpIntToPxInt(260)
        return decodeScaled(resources, R.drawable.midi_avatar_overlay, size, size)
    }

    /**
     * These thresholds match buildComboText, so the badge image and text always name the same
     * tier. For example, 85 picks Great and 51 picks nothing.
     */
    private fun pickScoreBitmap(score: Float): Bitmap? {
        return when {
            score >= 92f -> getMidiPlayPerfect()
            score >= 82f -> getMidiPlayGreat()
            score >= 72f -> getMidiPlayGood()
            score >= 52f -> getMidiPlayCool()
            else -> null
        }
    }

    /**
     * Chooses the one-pass transition list shown before a type's loop. Types 1 and 3 have their
     * own lists, and all other values use the middle raise list.
     */
    private fun pickDefaultBitmap(): Bitmap? {
        return when (avatarType) {
            0 -> loadEndFrame()
            1 -> loadOpeningFrame()
            2 -> loadEndFrame()
            3 -> loadLowFrame()
            4 -> loadEndFrame()
            else -> loadEndFrame()
        }
    }

    fun resetCombo() {
        comboTimes = 0
    }

    /**
     * For example, a third consecutive score of 93 gives "Perfect x3". Below 52 the text is empty.
     */
    private fun buildComboText(): String {
        val prefix = when {
            lastScore >= 92f -> "Perfect x"
            lastScore >= 82f -> "Great x"
            lastScore >= 72f -> "Good x"
            lastScore >= 52f -> "Cool x"
            else -> ""
        }
        if (prefix.isEmpty()) return ""
        return prefix + comboTimes.toString()
    }

    /**
     * Any score of at least 52 extends the combo, whatever its tier. For example, scores 60, 95,
     * 40 give counts 1, 2, 0.
     */
    private fun updateCombo(score: Float) {
        if (score >= 52f) {
            comboTimes += 1
        } else {
            comboTimes = 0
        }
        DebugLog.logWithTag(Timber.tag("MidiAvatarN"), "score==${score}++++++++comboTimes==${comboTimes}")
    }

    /**
     * Returns true once frameIndex has passed the list, for example index 10 on a 10-frame list.
     * special is checked before type 4, so the type's own loop follows a transition, while a
     * finished celebrate falls back to type 0. An empty list never completes.
     */
    private fun resetIfComplete(size: Int): Boolean {
        if (size == 0) return false
        if (frameIndex < size) return false
        if (special) {
            special = false
        } else if (avatarType == 4){
            avatarType = 0
        }
        frameIndex = 0f
        return true
    }

    companion object
}

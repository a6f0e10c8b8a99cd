/*
 * Draws a scrolling chart of MIDI note units with a marker dot that follows the sung pitch, plus
 * pop-up score text and rating images. A dedicated thread renders one frame into the surface and
 * then waits on `lock` until `startDraw` notifies it again. The frame shows the index line, the
 * background bitmap, the note drawables shifted by `offsetX`, the dot, and any animated score or
 * rating. Callers load data with `setMidi` or `setMidiPath`, then feed `setProgress`,
 * `setCurrentNote` and `setScore`. Those calls change fields that the render thread reads on its
 * next frame. Layout must run first, because the scroll speed comes from the view width.
 */
package com.telmezo.basic.view.midi

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.gson.Gson
import com.telmezo.basic.R
import com.telmezo.basic.utils.FileUtils
import com.telmezo.basic.utils.UIUtils
import java.io.FileInputStream
import java.io.InputStreamReader

class MidiView(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : SurfaceView(context, attrs, defStyleAttr),
        SurfaceHolder.Callback, Runnable {

    val tag = "MidiView"

    private var drawables: List<MidiUnitDrawable>? = null

    /**
     * Milliseconds of playback that span one full view width; `onSizeChanged` divides the width by
     * it to get `speed`.
     */
    private val screenDuration = 5000

    /**
     * Monitor that the render thread waits on; `startDraw` and `onDetachedFromWindow` notify it to
     * wake the loop.
     */
    private var lock = Object()

    private val midiContext = MidiContext(this.context)

    private val contentRect = Rect()

    /**
     * Position in `drawables` of the unit covering the current progress, or -1 when no unit covers
     * it; `setCurrentNote` only scores against a valid index.
     */
    private var currentIndex = -1

    /**
     * Last score passed to `setScore`; it stays 0 until the first call, so no difference is
     * computed before that.
     */
    private var currentScore = 0f

    /**
     * Increase since the previous score, shown as "+x Points" while above 0 and reset to 0 when
     * the score animation ends.
     */
    private var scoreDiff = 0f

    /**
     * Wall-clock time of the last score pop-up, used to space pop-ups at least
     * `SHOW_SCORE_INTERVAL` apart.
     */
    private var lastShowScoreTick = 0L

    private var scoreY = 0f

    private var scoreAlpha = 0

    private val bitmapCool: Bitmap by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.singing_cool) }

    private val bitmapGreat: Bitmap by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.singing_great) }

    private val bitmapPerfect: Bitmap by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.singing_perfect) }

    private var currentAssessBitmap: Bitmap? = null

    private var bitmapAlpha = 0

    private var bitmapY = 0f

    /**
     * position control
     */
    private var startPosition = -1L
    /**
     * Timeline positions in pixels, converted from milliseconds by the setters; the sentinels -1
     * and `Long.MAX_VALUE` are stored unconverted.
     */
    private var endPosition = Long.MAX_VALUE

    companion object {
        const val SHOW_SCORE_INTERVAL = 5000L

    }

    /**
     * dot
     */
    private val bitmapDotNormal: Bitmap by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.sining_point) }
    private val bitmapDotHit: Bitmap by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.sining_point_pressed) }
    private val bitmapBgHit by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.drawable.sining_point_bg) }
    /**
     * Vertical clamp limits for the dot centre, -1 until computed in `onSizeChanged` or lazily in
     * `getNoteHeight`; half the dot height keeps the whole bitmap inside the view.
     */
    private var dotMinHeight = -1.0F
    private var dotMaxHeight = -1.0F
    private var currentDotHeight = 0F

    /**
     * Dot bitmap drawn each frame; `setCurrentNote` swaps it between the normal and hit images.
     */
    private var bitmapDot: Bitmap = BitmapFactory.decodeResource(context?.resources, R.drawable.sining_point)
    /**
     * Background behind the marker, drawn only while non-null; `setCurrentNote` sets it to the hit
     * background on a matched note and clears it otherwise.
     */
    private var bitmapBg: Bitmap? = BitmapFactory.decodeResource(context?.resources, R.drawable.sining_point_bg)

    private val coverRectF = RectF()

    @Volatile
    private var running = false
    private var thread: Thread

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Sets up a transparent surface stacked above the window, then starts the render thread
     * immediately; it waits for a valid surface before drawing.
     */
    init {
        initPaint()
        // Posted so that `height` is read when the message runs; both rise animations start from
        // that height.
        post({ initAnimation() })
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.addCallback(this)
        running = true
        thread = Thread(this, "midi-view")
        thread.start()
    }

    private fun initPaint() {
        midiContext.paint.isAntiAlias = true
        midiContext.textPaint.isAntiAlias = true
        midiContext.textPaint.textSize = UIUtils.sp2px(11f, context).toFloat()
        midiContext.textPaint.color = Color.WHITE
        midiContext.textPaint.style = Paint.Style.FILL
        midiContext.textPaint.isFakeBoldText = true

    }

    /**
     * Both sets are built in `initAnimation`; each `start` call restarts the pop-up from the
     * bottom.
     */
    private var scoreAnimator = AnimatorSet()
    private var assessAnimator = AnimatorSet()

    private fun initAnimation() {
        // Moves the rating image from the bottom edge to y=0 and requests a frame on every step,
        // since the render thread only draws when notified.
        val assessYAnimator = ValueAnimator.ofFloat(height.toFloat(), 0F).apply {
            addUpdateListener { animation ->
                bitmapY = animation.animatedValue as Float
                startDraw()
            }
        }

        // Fades in to full opacity and back to transparent over the same duration as the movement;
        // the Y listener triggers the redraws.
        val assessAlphaAnimator = ValueAnimator.ofInt(0, 255, 0).apply {
            addUpdateListener { animation ->
                bitmapAlpha = animation.animatedValue as Int
            }
        }

        val scoreYAnimator = ValueAnimator.ofFloat(height.toFloat(), 0F).apply {
            addUpdateListener { animation ->
                scoreY = animation.animatedValue as Float
                startDraw()
            }
        }
        val scoreAlphaAnimator = ValueAnimator.ofInt(0, 255, 0).apply {
            addUpdateListener { animation ->
                scoreAlpha = animation.animatedValue as Int
            }
        }

        scoreAnimator.apply {
            playTogether(scoreYAnimator, scoreAlphaAnimator)
            interpolator = AccelerateDecelerateInterpolator()
            duration = midiContext.scoreDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Clearing the difference hides the score text, because the render loop draws
                    // it only while `scoreDiff > 0`.
                    scoreDiff = 0f
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }

        assessAnimator.apply {
            playTogether(assessYAnimator, assessAlphaAnimator)
            interpolator = AccelerateDecelerateInterpolator()
            duration = midiContext.bitmapDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Dropping the bitmap stops the render loop from drawing the rating once it
                    // has faded.
                    currentAssessBitmap = null
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        midiContext.width = w
        midiContext.height = h

        dotMaxHeight = h - bitmapDot.height / 2f
        dotMinHeight = bitmapDot.height / 2f

        // Pixels per millisecond; for example, a width of 1000 gives 0.2, so 5000 ms of playback
        // scrolls exactly one width.
        midiContext.speed = w.toFloat() / screenDuration
        contentRect.set(0, 0, w, h)

        // Recomputes the unit line dimensions for the new size using the note range already
        // stored.
        midiContext.calculateUnitLineDimension(midiContext.minNote, midiContext.maxNote)
        // Starts the dot at the lowest position.
        currentDotHeight = dotMaxHeight
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        synchronized(lock) {
            // Restarts the loop only if a detach stopped it; a new thread is created only when the
            // old one has already exited.
            if (!running) {
                running = true
                if (!thread.isAlive) {
                    thread = Thread(this, "midi-view")
                    thread.start()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        synchronized(lock) {
            // Setting the flag and notifying while holding the lock wakes a waiting render thread,
            // so it sees `running == false` and leaves its loop.
            running = false
            lock.notify()
        }

    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
    }

    /**
     * Draws the first frame as soon as the surface exists.
     */
    override fun surfaceCreated(holder: SurfaceHolder?) {
        startDraw()
    }

    override fun run() {
        var c: Canvas? = null
        while (running) {
            // Polls every 20 ms until a surface is available, because `lockCanvas` cannot draw
            // without one.
            if (holder == null || !holder.surface.isValid) {
                Thread.sleep(20)
                continue
            }
            try {
                c = holder.lockCanvas()
                if (c != null) {
                    // clear screen
                    c.drawColor(0, PorterDuff.Mode.CLEAR)

                    // index
                    midiContext.paint.color = midiContext.indexLineColor.toArgb()
                    midiContext.paint.strokeWidth = midiContext.indexLineWidth
                    c.drawLine(midiContext.markStartX, 0f, midiContext.markStartX + midiContext.indexLineWidth,
                            midiContext.height.toFloat(), midiContext.paint)

                    midiContext.paint.color = Color.WHITE
                    // bg
                    bitmapBg?.let { bitmap ->
                        coverRectF.set(0F, 0F, midiContext.markStartX, height.toFloat())
                        // Stretches the background over the area left of the index line, from x=0
                        // to `markStartX`.
                        c.drawBitmap(bitmap, null, coverRectF, midiContext.paint)
                    }

                    // draw notes
                    drawables?.let {
                        // Shifts the canvas left by `offsetX` so drawables can paint at their
                        // timeline x positions; save and restore keep the clip and shift out of
                        // the later marker drawing.
                        c.save()
                        c.clipRect(contentRect)
                        c.translate(-1 * midiContext.offsetX.toFloat(), 0F)
                        it.forEach {
                            it.draw(c)
                        }
                        c.restore()
                    }

                    midiContext.paint.color = Color.WHITE
                    // Puts the dot's right part over the index line at `markStartX`, offset by
                    // `markIndexRadius`, and centres it vertically on `currentDotHeight`.
                    c.drawBitmap(
                            bitmapDot,
                            midiContext.markStartX - bitmapDot.width + midiContext.markIndexRadius,
                            currentDotHeight - bitmapDot.height / 2,
                            midiContext.paint)

                    // draw score assess text
                    if (scoreDiff > 0) {
                        // Draws the text twice with the same alpha, first filled in white and then
                        // stroked in `textStrokeColor`, to outline it.
                        midiContext.textPaint.style = Paint.Style.FILL
                        midiContext.textPaint.color = Color.WHITE
                        midiContext.textPaint.alpha = scoreAlpha
                        c.drawText("+${String.format("%.3f", scoreDiff)} Points", midiContext.markStartX, scoreY,
                                midiContext.textPaint)
                        midiContext.textPaint.style = Paint.Style.STROKE
                        midiContext.textPaint.color = midiContext.textStrokeColor
                        midiContext.textPaint.alpha = scoreAlpha
                        c.drawText("+${String.format("%.3f", scoreDiff)} Points", midiContext.markStartX, scoreY,
                                midiContext.textPaint)
                        // Restores full opacity, because the shared paint is used again on the
                        // next frame.
                        midiContext.textPaint.alpha = 255
                    }

                    // draw score assess img
                    currentAssessBitmap?.let { bitmap ->
                        midiContext.paint.alpha = bitmapAlpha
                        c.drawBitmap(bitmap, midiContext.markStartX, bitmapY, midiContext.paint)
                        midiContext.paint.alpha = 255
                    }
                }

            } finally {
                if (c != null) {
                    try {
                        // Exceptions from posting the canvas are ignored, so the loop still
                        // reaches the wait below.
                        holder.unlockCanvasAndPost(c)
                    } catch (ignored: Exception) {
                    }

                }
            }
            // Blocks until `startDraw` or a detach notifies, so the view draws only when state
            // changes; the `running` check avoids waiting after shutdown.
            synchronized(lock) {
                if (running) {
                    lock.wait()
                }
            }

        }
    }

    fun setStartTime(time: Long) {
        // Converts milliseconds to pixels with the current `speed`; for example, 2000 ms at 0.2
        // gives 400. `speed` is only set after layout.
        startPosition = if (time == -1L) time else (time * midiContext.speed).toLong()
    }

    fun setEndTime(time: Long) {
        endPosition = if (time == Long.MAX_VALUE) time else (time * midiContext.speed).toLong()
    }

    fun setMidiPath(path: String?) {
        // A null or empty path is ignored, and the current drawables stay in place.
        if (TextUtils.isEmpty(path)) {
            return
        }

        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(path)
            // Reads the whole file as JSON into a `Midi` object and replaces the drawables through
            // `setMidi`.
            setMidi(Gson().fromJson(InputStreamReader(fis), Midi::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(tag, "setMidiPath failed $path")
            // Only a JSON syntax error deletes the file; I/O and other errors keep it, so a later
            // call can retry.
            if (e is com.google.gson.JsonSyntaxException) {
                //invalid json
                FileUtils.deleteFile(path)
            }
        } finally {
            fis?.apply {
                try {
                    close()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }
        }
    }

    fun setMidi(midi: Midi?) {
        // A null `Midi` changes nothing; a `Midi` with a null or empty `pitch` list sets
        // `drawables` to null and clears the chart.
        midi ?: return

        drawables = createDrawablesAndUpdateContext(midi.pitch)

        startDraw()
    }

    fun setCurrentNote(note: MidiUnit?) {

        // A null note or note 0 counts as silence: the dot sinks 5 px per call (a larger y is
        // lower) until it reaches `dotMaxHeight`.
        if (note == null || note.note == 0) {
            currentDotHeight = Math.min(dotMaxHeight, currentDotHeight + 5)
            bitmapDot = bitmapDotNormal
            bitmapBg = null
            return
        }

        drawables?.let { drawables ->

            if (currentIndex in 0 until drawables.size) {

                val drawable = drawables[currentIndex]

                // The covering unit decides whether the sung note matches, and records the sung
                // note as foreground for drawing.
                val noteMatch = drawable.isNoteMatch(note.note)

                drawable.addForeground(note, noteMatch)

                if (noteMatch) {
                    bitmapDot = bitmapDotHit
                    bitmapBg = bitmapBgHit
                    // On a match, the dot moves halfway to the target's height each call; for
                    // example, from y=400 toward 200 it goes to 300.
                    currentDotHeight += (getNoteHeight(drawables[currentIndex].midiUnit.note) - currentDotHeight) / 2
                } else {
                    bitmapDot = bitmapDotNormal
                    bitmapBg = null
                    // On a miss, the dot moves only 1/20 of the way to the sung note's height; for
                    // example, from 400 toward 200 it goes to 390.
                    currentDotHeight += (getNoteHeight(note.note) - currentDotHeight) / 20
                }

            } else {
                bitmapDot = bitmapDotNormal
                bitmapBg = null
                currentDotHeight += (getNoteHeight(note.note) - currentDotHeight) / 20
            }
        }
    }

    /**
     * `progress` is in milliseconds; unit `start` and `duration` are multiplied by 1000 before
     * comparing, so a unit with start 2.0 and duration 0.5 covers 2000 to 2500.
     */
    fun setProgress(progress: Long) {
        if (progress < 0) {
            return
        }
        // Scrolls so that the current time sits at the index line; for example, progress 2500 ms
        // at speed 0.2 with `markStartX` 100 gives `offsetX` 400.
        midiContext.offsetX = (progress.toFloat() * midiContext.speed - midiContext.markStartX).toInt()
        // find current unit
        drawables?.let {

            if (currentIndex in 0 until it.size) {
                // Seeking before the current unit clears every unit's foreground, then falls
                // through to a full rescan.
                if (progress.toFloat() < it[currentIndex].midiUnit.start * 1000) {
                    //seek backward
                    seekBackward()

                    currentIndex = -1

                } else if ((it[currentIndex].midiUnit.start + it[currentIndex].midiUnit.duration) * 1000 >= progress) {

                    // The current unit still covers the progress, so the method only redraws and
                    // skips the scan.
                    startDraw()
                    return
                }
            }

            // The scan covers every unit. It keeps currentIndex only on a unit
            // covering progress, and sets -1 only after checking the last entry without a match.
            for (index in 0 until it.size) {
                if (index < 0) {
                    continue
                }
                if (it[index].midiUnit.start * 1000 <= progress && (it[index].midiUnit.start + it[index].midiUnit.duration) * 1000 >= progress) {
                    currentIndex = index
                    break
                } else {
                    if (index == it.size - 1) {
                        currentIndex = -1
                    }
                }
            }

        }

        startDraw()
    }

    fun setScore(score: Float) {
        // The first positive score only sets the baseline; later calls compute the change against
        // it.
        if (currentScore > 0) {
            scoreDiff = score - currentScore
        }
        currentScore = score
        var currentTick = System.currentTimeMillis()
        // Pop-ups are rate-limited to one per 5000 ms; scores between pop-ups only update
        // `currentScore` and `scoreDiff`.
        if (currentTick - lastShowScoreTick >= SHOW_SCORE_INTERVAL) {
            if (scoreDiff > 0) {
                startScoreAnimation()
            }
            // The rating is shown even when the score did not rise.
            showAssessment(currentScore)
            lastShowScoreTick = currentTick
        }
    }

    private fun showAssessment(value: Float) {
        // Picks the rating from the total score: 90 and up shows perfect, 80 to 89.x cool, and 60
        // to 79.x great. A score below 60 sets null, so the animation runs with nothing visible.
        currentAssessBitmap = when {
            value >= 90 -> bitmapPerfect
            value >= 80 -> bitmapCool
            value >= 60 -> bitmapGreat
            else -> null
        }
        startAssessmentAnimation()
    }

    private fun startScoreAnimation() {
        scoreAnimator.start()
    }

    private fun startAssessmentAnimation() {
        assessAnimator.start()
    }

    /**
     * Wakes the render thread for one frame; it is called from the UI thread and from animator
     * callbacks.
     */
    private fun startDraw() {
        synchronized(lock) {
            lock.notify()
        }
    }

    /**
     * 恢复状态，清除绘制过的痕迹
     */
    private fun seekBackward() {
        // Clears each drawable's foreground, so notes sung after the seek point no longer show.
        drawables?.let {
            it.forEach {
                it.clearForeground()
            }
        }
    }

    /**
     * Maps a MIDI note to a y coordinate, clamped so the dot stays fully visible. The limits are
     * computed here if layout has not run yet.
     */
    private fun getNoteHeight(note: Int): Float {
        if (dotMaxHeight == -1F) {
            dotMaxHeight = midiContext.height - bitmapDot.height / 2f
        }

        if (dotMinHeight == -1F) {
            dotMinHeight = bitmapDot.height / 2f
        }
        // Higher notes give smaller y. For example, with height 300, `minNote` 60, note 62,
        // `unitHeight` 10, `unitGap` 2 and `unitPadding` 5, the result is 300 - 24 - 5 - 10 = 261.
        val noteHeight = midiContext.height.toFloat() - (note - midiContext.minNote) * (midiContext.unitHeight + midiContext.unitGap) - midiContext.unitPadding - midiContext.unitHeight

        var heightValue: Float = noteHeight
        if (heightValue < dotMinHeight) {
            heightValue = dotMinHeight
        }
        if (heightValue > dotMaxHeight) {
            heightValue = dotMaxHeight
        }
        return heightValue
    }

    private fun createDrawablesAndUpdateContext(units: List<MidiUnit>?): List<MidiUnitDrawable>? {
        if (units.isNullOrEmpty()) {
            return null
        }

        val drawables = arrayListOf<MidiUnitDrawable>()
        // Scans every unit for the lowest and highest note, then stores that range in the context
        // so unit line sizes and `getNoteHeight` fit the chart to it.
        var maxNote = units[0].note
        var minNote = units[0].note

        units.forEach { unit ->
            maxNote = Math.max(maxNote, unit.note)
            minNote = Math.min(minNote, unit.note)

            drawables.add(MidiUnitDrawable(unit, midiContext))
        }
        midiContext.maxNote = maxNote
        midiContext.minNote = minNote
        midiContext.calculateUnitLineDimension(minNote, maxNote)
        // The returned list is in reverse of the input order, and the indices found by
        // `setProgress` refer to this reversed list.
        drawables.reverse()
        return drawables

    }
}

/*
 * Seek bar that also draws short marks for the first line time, each refrain part time and, while
 * the user drags, the point where the drag began. setTimeLine stores the times, sets max to the
 * total duration and registers the bar as its own change listener, so it must run before any
 * SeekTrackListener callback arrives. During a drag, startTrack freezes secondaryProgress at the
 * drag's start. A mark is skipped wherever the thumb's bounds cover it.
 */
package com.telmezo.android.renvolix.section.singsing.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.dpIntToPx

class SingingGroundSeekBar: AppCompatSeekBar, SeekBar.OnSeekBarChangeListener {

    private val mPaint: Paint
    private var totalDuration: Long = 0

    init {
        val textColor = context.getColor(R.color.color_blue_online)

        val paint = Paint()
        paint.color = textColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        mPaint = paint
    }

    /**
     * These rects are reused on each draw; firstLineRect and the first refrain rect keep their
     * last bounds and are handed to the listener when tracking starts.
     */
    private val firstLineRect = RectF()
    private val firstMidiRefrainPartFRect = RectF()
    private val normalMidiRefrainPartFRect = RectF()
    private val markRect = RectF()

    interface SeekTrackListener {
        fun onProgressChanged(progress: Long, fromUser: Boolean)
        fun onStartTracking(left: Int, firstLineRect: RectF, markRect: RectF)
        fun onStopTracking()
    }

    private var listener: SeekTrackListener? = null

    private var firstLineTime: Long = 0
    private var midiRefrainPartTimes: List<Long> = arrayListOf()

    /**
     * This is set only when a drag starts at nonzero progress; while it is set, secondary progress
     * changes are ignored and the drag-start mark is drawn.
     */
    private var startTrack = false

    constructor(context: Context): this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = android.R.attr.seekBarStyle): super(context, attrs, defStyle)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val thumbLeft = thumb.bounds.left
        val thumbRight = thumb.bounds.right

        val y = (measuredHeight - dpIntToPx(3)) / 2

        // Markers are only drawn where the thumb does not cover them
        val first = firstLineTime.toFloat() / totalDuration.toFloat() * (measuredWidth - dpIntToPx(PADDING) * 2) + dpIntToPx(PADDING)
        // Time maps linearly onto the track, inside PADDING dp on each side: 30000 of 120000 ms
        // lands a quarter of the way across. While totalDuration is still 0, the ratio is NaN,
        // both tests are false and nothing is drawn.
        if (first < thumbLeft || first > thumbRight) {
            firstLineRect.set(first, y, first + dpIntToPx(2), y + dpIntToPx(3))
            canvas.drawRect(firstLineRect, mPaint)
        }

        if (midiRefrainPartTimes.isNotEmpty()) {
            for ((index, it) in midiRefrainPartTimes.withIndex()) {
                val pos = it.toFloat() / totalDuration.toFloat() * (measuredWidth - dpIntToPx(PADDING) * 2) + dpIntToPx(PADDING)
                if (pos < thumbLeft || pos > thumbRight) {
                    // Times of zero or less are never drawn.
                    if (it > 0) {
                        // The first refrain keeps its own rect so its bounds are still there for
                        // onStartTracking; later refrains share one rect, which is emptied after
                        // each draw.
                        if (index == 0) {
                            firstMidiRefrainPartFRect.set(pos, y, pos + dpIntToPx(2), y + dpIntToPx(3))
                            canvas.drawRect(firstMidiRefrainPartFRect, mPaint)
                        } else {
                            normalMidiRefrainPartFRect.set(pos, y, pos + dpIntToPx(2), y + dpIntToPx(3))
                            canvas.drawRect(normalMidiRefrainPartFRect, mPaint)
                            normalMidiRefrainPartFRect.setEmpty()
                        }
                    }
                }
            }
        }

        // This uses secondaryProgress over max, which setTimeLine made the total duration, so it
        // shares the time scale of the other marks.
        val markPos = secondaryProgress.toFloat() / max.toFloat() * (measuredWidth - dpIntToPx(PADDING) * 2) + dpIntToPx(PADDING)
        if (startTrack && (markPos < thumbLeft || markPos > thumbRight)) {
            markRect.set(markPos, y, markPos + dpIntToPx(2), y + dpIntToPx(3))
            canvas.drawRect(markRect, mPaint)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        isClickable = false

        progress = 0
        secondaryProgress = 0
        thumbOffset = dpIntToPx(3).toInt()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Playback progress is mirrored into secondaryProgress, while a user drag leaves it at the
        // drag's start.
        if (!fromUser) {
            secondaryProgress = progress
        }
        listener?.onProgressChanged(progress.toLong(), fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // secondaryProgress has to be set before startTrack, since the override ignores it once
        // tracking has begun; a drag from 0 draws no mark.
        if (progress != 0) {
            secondaryProgress = progress
            startTrack = true
        }
        // The third argument is the first refrain rect, which holds bounds only if that marker has
        // been drawn.
        listener?.onStartTracking(left, firstLineRect, firstMidiRefrainPartFRect)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        secondaryProgress = progress
        // Clearing the flag hides the drag-start mark and lets secondary progress follow playback
        // again.
        startTrack = false
        listener?.onStopTracking()
    }

    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        super.setOnSeekBarChangeListener(l)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
    }

    override fun setSecondaryProgress(secondaryProgress: Int) {
        if (!startTrack) {
            super.setSecondaryProgress(secondaryProgress)
        }
    }

    fun setSeekTrackListener(listener: SeekTrackListener) {
        this.listener = listener
    }

    fun setTimeLine(firstLineTime: Long, midiRefrainPartTimes: List<Long>, totalDuration: Long) {
        this.firstLineTime = firstLineTime
        this.midiRefrainPartTimes = midiRefrainPartTimes
        this.totalDuration = totalDuration

        max = totalDuration.toInt()

        // Replacing this listener through setOnSeekBarChangeListener would stop both the
        // SeekTrackListener callbacks and the secondary progress updates.
        setOnSeekBarChangeListener(this)
    }

    companion object {
        /**
         * This is the inset in dp on each side of the track.
         */
        private const val PADDING = 6
    }
}

/*
 * Shows a fixed row of video frames with a bar that is dragged along it to pick a time.
 * onFinishInflate binds the views, builds the adapter from the screen width and stops the row from
 * scrolling. It also sets the track length to the screen width minus 33 dp and adds the touch
 * handling to the bar. A drag moves the bar by translationX within 0 to maxTranslation and turns
 * that offset into a time for the SeekListener. setTotalDuration divides by maxTranslation, so
 * call it after inflation.
 */
package com.telmezo.android.renvolix.section.singnew.publish

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.VideoFrame
import com.telmezo.android.renvolix.databinding.ItemWidgetVideoSelectFrameBinding
import com.telmezo.basic.utils.UIUtils

class VideoSeekFrameWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, 0) {

    /**
     * Using this before onFinishInflate throws an UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemWidgetVideoSelectFrameBinding

    /**
     * The raw screen X where the current drag began.
     */
    private var downX = 0f

    private var screenWidth = 0
    private var frameAdapter: VideoFrameAdapter? = null
    private var selectedListener: SeekListener? = null

    internal var totalDuration: Long = 0
    /**
     * Time per unit of bar offset, truncated to a Long.
     */
    private var unitFrameTime: Long = 0

    /**
     * The largest translationX the bar may take.
     */
    private var maxTranslation = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = ItemWidgetVideoSelectFrameBinding.bind(this)
        screenWidth = UIUtils.getScreenWidth(context)
        frameAdapter = VideoFrameAdapter(screenWidth)
        mViewBinding.recyclerview.apply {
            adapter = frameAdapter
            layoutManager = object : LinearLayoutManager(this@VideoSeekFrameWidget.context, LinearLayoutManager.HORIZONTAL, false) {
                // Scrolling is off so the frames stay in line with the bar's offset.
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        }
        // For example, with screenWidth 1080 and 33 dp = 99 px, the track is 981.
        maxTranslation = (screenWidth) - context.dpToPx(33)

        mViewBinding.dragBar.setOnTouchListener { v, event ->
            event ?: return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    UmengLogger.logEvent("sing_video", "slide_cover_axis")
                    // This stops a scrolling parent from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true)
                    // rawX is used because the bar's own x coordinates shift as its translationX
                    // changes.
                    downX = event.rawX
                    selectedListener?.onDragStart()
                }

                MotionEvent.ACTION_MOVE -> {
                    // The offset is measured from the finger-down point plus the offset saved when
                    // the last drag ended, so a new drag continues where the bar stopped.
                    val newTranslationX = (event.rawX - downX + mLastTranslationX).coerceIn(0f, maxTranslation.toFloat())
                    // Out-of-range moves are clamped to the ends of the track, and the time is
                    // reported below.
                    mViewBinding.dragBar.translationX = newTranslationX
                    calculateCurrentTime()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The offset is saved when the gesture ends by UP or CANCEL.
                    mLastTranslationX = mViewBinding.dragBar.translationX
                    selectedListener?.onDragEnd()

                }
            }
            // Every non-null event is consumed, so the bar gets the whole gesture.
            return@setOnTouchListener true
        }
    }

    fun initFrameData(data: List<VideoFrame>) {
        // Frames are appended, so a second call adds a second copy of the strip after the first.
        data.forEach {
            frameAdapter?.addElement(it, VideoFrameAdapter.TYPE_VIDEO_FRAME)
        }
        frameAdapter?.notifyDataSetChanged()
    }

    private var mLastTranslationX = 0f
    private var currentPosition = 0

    private fun calculateCurrentTime() {
        val currentPosition = mViewBinding.dragBar.translationX
        when {
            // The ends snap to exact bounds despite truncation. With totalDuration 60000 and track
            // 981, unitFrameTime is 61, so an offset of 500 gives 30500 and an offset of 980 gives
            // 60000 rather than 59780.
            currentPosition <= 1 -> 0L
            mViewBinding.dragBar.translationX >= maxTranslation - 1 -> totalDuration
            else -> (currentPosition * unitFrameTime).toLong()
        }.apply {
            // This fires on every move, even if the time has not changed.
            selectedListener?.onTimeChanged(this)
        }
    }


    fun setOnSelectedListener(function: SeekListener) {
        this.selectedListener = function
    }

    fun setTotalDuration(totalDuration: Long) {
        this.totalDuration = totalDuration
        // With totalDuration 60000 and maxTranslation 981: 60000 / 981 = 61.16, which becomes 61.
        unitFrameTime = (totalDuration / (maxTranslation * 1.0f)).toLong()
    }

    interface SeekListener {
        fun onDragStart()
        fun onDragEnd()
        /**
         * The widget always passes a non-null value, though the type allows null.
         */
        fun onTimeChanged(frameTime: Long?)
    }


}

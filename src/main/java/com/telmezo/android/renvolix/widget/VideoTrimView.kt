/*
 * Shows a strip of video frames with two draggable edge handles that pick a start and end time and
 * a slider that picks a current time, all in milliseconds. Handle and slider times are offsets
 * inside a visible window of mTotalTime ms. When the video is longer than the configured maximum,
 * the frame strip can scroll, and the scroll listener turns scrolled pixels into
 * mSlideCurrentStart, which startTime and endTime add on. Touches go through onInterceptTouchEvent
 * and onTouchEvent to processTouchMove, which turns pixel deltas into time changes and calls
 * requestLayout; onLayout then turns the times back into pixel positions. Callers set the duration
 * with initTime and pass frames to setFrameData.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.VideoFrame
import com.telmezo.android.renvolix.databinding.ViewVideoTrimBinding
import com.telmezo.android.renvolix.section.singnew.publish.VideoFrameAdapter
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults

/**
 * 视频裁剪控件：拖动左右边框选择起止时间，拖动滑块选择当前时间
 */
class VideoTrimView : FrameLayout {
    constructor(context: Context) : this(context, null)

    /**
     * Absolute end in ms: the in-window end plus the scroll offset already converted to ms;
     * startTime below works the same way.
     */
    val endTime: Int
        get() = mEndTime + mSlideCurrentStart
    val startTime: Int
        get() = mStartTime + mSlideCurrentStart
    /**
     * Length in ms of the visible window: the whole video when it is shorter than the configured
     * maximum, otherwise that maximum; set in the constructor and replaced by initTime.
     */
    private var mTotalTime = 0
    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Nothing to map while the video fits the window or no frames overflow the strip; this
            // also avoids dividing by zero.
            if (mSlideTotalTime == 0 || mSlideTotalWidth == 0) return
            mSlideCurrentWidth += dx
            // Milliseconds per scrolled pixel. Example: 300000 ms of extra video over 3000 px of
            // extra strip gives 100 ms/px, so 450 px scrolled sets the offset to 45000 ms.
            val deltaWidth = mSlideTotalTime.toFloat() / mSlideTotalWidth.toFloat()
            mSlideCurrentStart = (deltaWidth * mSlideCurrentWidth).toInt().coerceAtLeast(0)
            // Keeps the window end inside the video: with a 900000 ms video and a 600000 ms window
            // the offset never exceeds 300000.
            if (mSlideCurrentStart + mTotalTime >= mVideoDuration) {
                mSlideCurrentStart = mVideoDuration - mTotalTime
            }
        }
    }

    /**
     * Scrollable strip width in px beyond the first six frames, set by setFrameData; it stays 0
     * with six or fewer frames.
     */
    private var mSlideTotalWidth = 0
    /**
     * Pixels scrolled so far, summed from every dx.
     */
    private var mSlideCurrentWidth = 0

    // 监听器不会被保存，读取时始终为 null
    var mOnSeekChangedListener: OnSeekChangedListener?
        get() = null
        set(value) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Config values are in seconds and the default is 600 s, i.e. 600000 ms; mEndTime starts
        // at the full window so the selection initially covers all of it.
        mTotalTime = ClientConfigManager.xConfig.recordVideoSettings?.maxVideoDuration?.times(1000) ?: (60 * 10 * 1000)
        mEndTime = ClientConfigManager.xConfig.recordVideoSettings?.maxVideoDuration?.times(1000) ?: (60 * 10 * 1000)
        // Shortest selection allowed, from config seconds with a 30 s default.
        mMinTime = (ClientConfigManager.xConfig.singFuncConfig?.mvDurationLimit ?: 30L).toInt() * 1000
        mViewBinding = ViewVideoTrimBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    /**
     * Appends frames to whatever the adapter already holds rather than replacing them, then
     * refreshes the list. The adapter exists once the constructor has run initRecyclerView.
     */
    fun setFrameData(data: List<VideoFrame>) {
        mAdapter?.let {
            for (index in data.indices) {
                it.addElement(data[index], VideoFrameAdapter.TYPE_VIDEO_FRAME)
            }
            it.notifyDataSetChanged()

            // Six items are counted as fitting the strip; only items past the sixth add scrollable
            // width. Example: 10 frames of 100 px give 400 px.
            if (data.isNotEmpty() && data.size > 6) {
                mSlideTotalWidth = (data.size - 6) * it.getItemWidth()
            }
        }

    }

    private val mViewBinding: ViewVideoTrimBinding
    private var mTouchedView: View? = null
    private var mDownX = 0F
    private var mMinTime = 0
    /**
     * Selected start and end in ms, relative to the window start and not including the scroll
     * offset.
     */
    var mStartTime = 0
    var mEndTime = 0
    /**
     * Slider position in ms within the window, kept between mStartTime and mEndTime by the touch
     * code.
     */
    private var mCurrentTime = 0
    private var mTimeLimited = false

    var mVideoDuration = 0
    var mSlideCurrentStart = 0
    /**
     * Extra ms of video beyond the window that scrolling can reveal; 0 when the video fits.
     */
    var mSlideTotalTime = 0

    private var mAdapter: VideoFrameAdapter? = null

    interface OnSeekChangedListener

    private fun initRecyclerView() {
        val width = UIUtils.getScreenWidth(context)
        val padding =  UIUtils.dp2px(12f, context).toInt()
        mAdapter = VideoFrameAdapter(width)
        mViewBinding.recyclerView.adapter = mAdapter
        mViewBinding.recyclerView.addItemDecoration(VideoFrameDecoration(padding, padding))
        // Horizontal scrolling is allowed only when the video is longer than the configured
        // maximum in ms, matching the split made in initTime.
        mViewBinding.recyclerView.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return mVideoDuration > (ClientConfigManager.xConfig?.recordVideoSettings?.maxVideoDuration ?: 600) * 1000
            }
        }
        mViewBinding.recyclerView.addOnScrollListener(mOnScrollListener)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        initRecyclerView()
    }

    private fun initViewWithLimit() {
        updateText()
        mViewBinding.let {
            it.leftEdgeIv.loadStaticImageWithDefaults(info = R.drawable.trim_left_edge_yellow)
            it.rightEdgeIv.loadStaticImageWithDefaults(info = R.drawable.trim_right_edge_yellow)
            val lineColor = resources.getColor(R.color.color_F1D375)
            it.topLineView.setBackgroundColor(lineColor)
            it.bottomLineView.setBackgroundColor(lineColor)
        }
    }

    private fun initViewWithoutLimit() {
        updateText()
        mViewBinding.let {
            it.leftEdgeIv.loadStaticImageWithDefaults(info = R.drawable.trim_left_edge_gray)
            it.rightEdgeIv.loadStaticImageWithDefaults(info = R.drawable.trim_right_edge_gray)
            it.topLineView.setBackgroundColor(Color.WHITE)
            it.bottomLineView.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Counts as limited within 500 ms of either bound. Example: with a minimum of 30000, a 30400
     * ms selection gives 29900 ≤ 30000, so it is limited; with the 600 s default, any selection of
     * 599500 ms or more is limited too.
     */
    private fun isLimited(): Boolean {
        val diff = mEndTime - mStartTime
        return (diff - 500 <= mMinTime) || (diff >= ((ClientConfigManager.xConfig.recordVideoSettings?.maxVideoDuration
            ?: 600) * 1000  - 500))
    }

    /**
     * offsetX widens the hit area by that many px on both sides, while the vertical range is the
     * view's own bounds; both event and child positions are in this view's coordinates.
     */
    private fun isTouched(v: View, event: MotionEvent, offsetX: Int = 0, offsetY: Int = 0): Boolean {
        val x = event.x
        val y = event.y
        return (x + offsetX >= v.x && x - offsetX <= v.x + v.width) && (y >= v.y && y <= (v.y + v.height))
    }

    /**
     * dx in raw screen px is scaled to ms by mTotalTime over the track width. Example: a 980 px
     * track and a 600000 ms window give about 612 ms per px, so a 10 px drag moves about 6122 ms.
     */
    private fun processTouchMove(v: View?, dx: Float) {
        if (v == null) return
        val totalWidth = totalSlideWith()
        when (v) {
            mViewBinding.leftEdgeIv -> {
                val targetStartTime = (mStartTime + dx * mTotalTime / totalWidth).toInt().coerceAtLeast(0)
                // The left handle must keep at least mMinTime before the end; a move that would
                // break this is dropped rather than clamped.
                val needChange = (targetStartTime >= 0) && (targetStartTime <= (mEndTime - mMinTime))
                if (needChange) {
                    mStartTime = targetStartTime
                    if (mStartTime < 100) {
                        mStartTime = 0
                    }
                    // Pushes the slider along so it never sits before the start.
                    if (mCurrentTime < mStartTime) {
                        mCurrentTime = mStartTime
                    }
                    setTimeLimited(isLimited())
                    requestLayout()
                }
            }
            mViewBinding.rightEdgeIv -> {
                // Clamped to the window end, so only the minimum-length check can reject the move.
                val targetEndTime = (mEndTime + dx * mTotalTime / totalWidth).toInt().coerceAtMost(mTotalTime)
                val minEndTime = mStartTime + mMinTime

                val needChange = (targetEndTime <= mTotalTime) && (minEndTime <= targetEndTime)
                if (needChange) {
                    mEndTime = targetEndTime
                    // Ends within 100 ms of the window end snap to it.
                    if (mEndTime + 100 > mTotalTime) {
                        mEndTime = mTotalTime
                    }
                    if (mCurrentTime > mEndTime) {
                        mCurrentTime = mEndTime
                    }
                    setTimeLimited(isLimited())
                    requestLayout()
                }
            }
            mViewBinding.slideView -> {
                // Slider moves outside the start and end times are ignored, not clamped, so a fast
                // drag past a handle leaves the slider short of it; the caller still updates
                // mDownX.
                val targetX = (mCurrentTime + dx * mTotalTime / totalWidth).toInt()
                if (targetX <= mEndTime && mStartTime <= targetX) {
                    mCurrentTime = targetX
                    requestLayout()
                }
            }
        }
    }

    /**
     * Stores the flag and recolours the handles and lines: yellow near a bound, gray handles and
     * white lines otherwise. Both paths also refresh the length label, so every accepted handle
     * move updates the text.
     */
    private fun setTimeLimited(limited: Boolean) {
        mTimeLimited = limited
        if (limited) {
            initViewWithLimit()
        } else {
            initViewWithoutLimit()
        }
    }

    /**
     * duration is in ms. A shorter video fits the window entirely; a longer one gets a
     * maximum-length window plus mSlideTotalTime of scrollable time. Example: 900000 ms with the
     * 600 s default gives a 600000 ms window and 300000 ms to scroll. mStartTime and the slider
     * keep their previous values.
     */
    fun initTime(duration: Int) {
        mVideoDuration = duration
        val tenMins = (ClientConfigManager.xConfig.recordVideoSettings?.maxVideoDuration ?: 600) * 1000

        if (duration < tenMins) {
            mTotalTime = duration
            mEndTime = duration
            mSlideTotalTime = 0
        } else {
            mTotalTime = tenMins
            mEndTime = tenMins
            mSlideTotalTime = mVideoDuration - tenMins
        }
        setTimeLimited(isLimited())
        requestLayout()
    }

    /**
     * Claims the gesture when ACTION_DOWN lands on a handle or the slider, so drags reach
     * onTouchEvent instead of the RecyclerView; other touches fall through and can scroll the
     * frames.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    mTouchedView = getTouchedView(ev)
                }
                MotionEvent.ACTION_UP -> {
                    mTouchedView = null
                }
            }
        }
        return mTouchedView != null || super.onInterceptTouchEvent(ev)
    }

    /**
     * Checks the left edge, then the right edge, then the slider, so overlapping hit areas favour
     * the edges; each edge gets 7 dp of extra width on both sides and the slider gets 15 dp.
     */
    private fun getTouchedView(event: MotionEvent): View? {
        return if (isTouched(mViewBinding.leftEdgeIv, event, UIUtils.dp2px(7f, context).toInt())) {
            mViewBinding.leftEdgeIv
        }
        else if (isTouched(mViewBinding.rightEdgeIv, event, UIUtils.dp2px(7f, context).toInt())) {
            mViewBinding.rightEdgeIv
        }
        else if (isTouched(mViewBinding.slideView, event, UIUtils.dp2px(15f, context).toInt())) {
            mViewBinding.slideView
        }
        else null
    }

    /**
     * Always returns true so the rest of the gesture is delivered here. Each move passes on only
     * the rawX change since the previous event, so processTouchMove sees small incremental steps.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchedView = getTouchedView(event)
                mTouchedView?.let {
                    mDownX = event.rawX
                }
            }
            MotionEvent.ACTION_MOVE -> {
                mTouchedView?.let {
                    val newX = event.rawX
                    val dx = newX - mDownX
                    processTouchMove(it, dx)
                    mDownX = newX
                }
            }
            MotionEvent.ACTION_UP -> {
                mDownX = 0F
                mTouchedView = null
            }
        }
        return true
    }

    /**
     * Pixels per ms of window, the inverse of the scale that processTouchMove uses.
     */
    private fun deltaWidth() = totalSlideWith().toFloat() / mTotalTime

    /**
     * Track width in px, the distance the handles can travel: the total width minus the slider and
     * both edge images.
     */
    private fun totalSlideWith(): Int {
        return measuredWidth - mViewBinding.slideView.measuredWidth - mViewBinding.leftEdgeIv.measuredWidth -
                mViewBinding.rightEdgeIv.measuredWidth
    }

    /**
     * Turns times back into pixel positions. Example: a 1080 px width, 30 px edges and a 40 px
     * slider give a 980 px track; with mEndTime equal to a 600000 ms window, the right edge starts
     * at 30 + 40 + 980 = 1050 and ends flush at 1080.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val delta = deltaWidth()
        val leftPadding = mViewBinding.leftEdgeIv.paddingLeft
        val rightPadding = mViewBinding.rightEdgeIv.paddingRight
        val slideViewTop = measuredHeight - mViewBinding.slideView.measuredHeight
        // The slider is shifted by the left edge width, and the right edge by the left edge and
        // slider widths, so at equal times they sit side by side.
        val slideViewLeft: Int = (mViewBinding.leftEdgeIv.measuredWidth + delta * mCurrentTime).toInt()
        val edgeImageViewLeft: Int = (delta * mStartTime).toInt()
        val edgeImageViewTop = slideViewTop + (mViewBinding.slideView.measuredHeight - mViewBinding.leftEdgeIv.measuredHeight) / 2
        val edgeImageViewBottom = edgeImageViewTop + mViewBinding.leftEdgeIv.measuredHeight
        val rightEdgeImageViewLeft: Int = (mViewBinding.leftEdgeIv.measuredWidth + mViewBinding.slideView.measuredWidth + delta * mEndTime).toInt()
        val rightEdgeImageViewRight = rightEdgeImageViewLeft + mViewBinding.rightEdgeIv.measuredWidth
        val maskViewTop = edgeImageViewTop + (mViewBinding.leftEdgeIv.measuredHeight - mViewBinding.leftMaskView.measuredHeight) / 2
        val maskViewBottom = maskViewTop + mViewBinding.leftMaskView.measuredHeight
        // The label's width grows with the left handle position, so its right side follows the
        // handle.
        val leftTime: Int = edgeImageViewLeft + mViewBinding.startTimeTv.measuredWidth

        mViewBinding.startTimeTv.layout(leftPadding, 0, leftTime + leftPadding, mViewBinding.startTimeTv.measuredHeight)

        // The frame strip spans the full width at mask height; the masks laid out below cover the
        // parts outside the selection.
        mViewBinding.recyclerView.layout(0, maskViewTop, measuredWidth, maskViewBottom)

        mViewBinding.leftEdgeIv.layout(edgeImageViewLeft, edgeImageViewTop, edgeImageViewLeft + mViewBinding.leftEdgeIv.measuredWidth, edgeImageViewBottom)
        mViewBinding.rightEdgeIv.layout(rightEdgeImageViewLeft, edgeImageViewTop, rightEdgeImageViewRight, edgeImageViewBottom)
        // 上下横条从左边图片的左内边距处画到右边图片的左侧
        mViewBinding.topLineView.layout(edgeImageViewLeft + leftPadding, edgeImageViewTop, rightEdgeImageViewLeft,
                                        edgeImageViewTop + mViewBinding.topLineView.measuredHeight)
        mViewBinding.bottomLineView.layout(edgeImageViewLeft + leftPadding, edgeImageViewTop + mViewBinding.leftEdgeIv.measuredHeight -
                mViewBinding.bottomLineView.measuredHeight, rightEdgeImageViewLeft, edgeImageViewTop + mViewBinding.leftEdgeIv.measuredHeight)

        // 显示没被剪片的蒙板，部分计算和上面的逻辑有重复
        mViewBinding.leftMaskView.layout(0, maskViewTop, edgeImageViewLeft + leftPadding, maskViewBottom)
        mViewBinding.rightMaskView.layout(rightEdgeImageViewLeft + mViewBinding.rightEdgeIv.measuredWidth - rightPadding,
                                          maskViewTop, measuredWidth, maskViewBottom)

        // 滑轮的图片要贴着整个组件的底部画
        mViewBinding.slideView.layout(slideViewLeft, slideViewTop, slideViewLeft + mViewBinding.slideView.measuredWidth, measuredHeight)
    }

    /**
     * Height is fixed at the label height plus the slider height plus 8 dp; width follows the
     * parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val height = mViewBinding.startTimeTv.measuredHeight + mViewBinding.slideView.measuredHeight + UIUtils.dp2px(8f, context).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    private fun updateText() {
        // Whole seconds, truncated: 45999 ms shows 45.
        val timeText = ((mEndTime - mStartTime) / 1000).toString()
        mViewBinding.startTimeTv.text = resources.getString(R.string.text_begins_in_second, timeText)
    }
}

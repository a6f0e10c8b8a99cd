/*
 * Shows a horizontally scrolling strip of video frames with two draggable edge handles, and turns
 * handle positions into a clip range in milliseconds. Time maps to width at
 * VideoCache2.smallSizePx pixels per second, and half-screen padding on each side lets both ends
 * of the timeline reach the screen centre. A touch that lands on a handle is caught by
 * onInterceptTouchEvent, and onTouchEvent then resizes the left, centre and right layouts through
 * processTouchMove. While a handle is held near a screen edge, a repeating MSG_MOVE on the main
 * handler calls processMoveEdge. On release the range goes to the scroll view and to the listener.
 * setDuration must run first, because every width is derived from mTotalDuration.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.VideoFrame
import com.telmezo.android.renvolix.databinding.ViewVideoTrackBinding
import com.telmezo.android.renvolix.section.singnew.video.VideoAdapter
import com.telmezo.android.renvolix.section.singnew.video.VideoCache2
import com.telmezo.android.renvolix.section.singnew.video.VideoDecoration
import com.telmezo.android.renvolix.utils.VideoDiffUtil
import com.telmezo.basic.utils.UIUtils
import kotlin.math.abs
import kotlin.math.max
import tech.renlefen.mgp.wrapper.R

/**
 * 视频轨道的容器, 处理三个view的layoutparams 宽度
 * */
class VideoTrackContainer
/**
 * Implements the scroll callback to turn manual scrolling into progress, and Handler.Callback to
 * receive the repeating MSG_MOVE ticks.
 */
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), HorizontalScrollViewX.OnScrollChangedListener,
        Handler.Callback {
    companion object {
        /**
         * 拖到屏幕边缘时持续移动边界的消息
         * */
        const val MSG_MOVE = 0x1
        /**
         * Distance from a screen edge within which a dragged handle counts as being at the edge;
         * computed once from the application context.
         */
        private val mEdgeOffset: Int = UIUtils.dp2px(80f, App.mContext).toInt()
        /**
         * Cached once when the class loads, while setCut, moveToEdge and processTouchMove query
         * the screen width again through the view context.
         */
        private val mScreenWidth: Int = UIUtils.getScreenWidth(App.mContext)
        /**
         * Pixels the handle moves on each MSG_MOVE tick, and a tick comes every 100 ms.
         */
        private val mSpeed: Int = UIUtils.dp2px(30f, App.mContext).toInt()

        /**
         * Direction recorded by moveToEdge and read by processMoveEdge to choose the sign of the
         * step.
         */
        const val MOVE_DIRECTION_LEFT = 0
        const val MOVE_DIRECTION_RIGHT = 1
        const val MOVE_DIRECTION_NONE = -1

        /**
         * Only MODE_SELECT_HIGHLIGHT applies the maximum clip width and hides the holder
         * backgrounds.
         */
        const val MODE_NORMAL_CLIP = 0
        const val MODE_SELECT_HIGHLIGHT = 1
    }

    private var mFromUser: Boolean = false
    // True while a handle is parked at a screen edge, that is, while the MSG_MOVE loop is running.
    private var mEdge: Boolean = false

    // While true, setProgress scrolls without force and onScrollChanged ignores scroll changes.
    var mPlaying: Boolean = false

    /**
     * 总时长, 单位毫秒
     * */
    private var mTotalDuration: Long = 0
    /**
     * 剪接时的开始时间, 单位毫秒
     * */
    var mStartTime: Long = 0
    /**
     * 剪接时的结束时间, 单位毫秒
     * */
    var mEndTime: Long = 0

    /**
     * 裁剪的最大长度, 单位毫秒
     * */
    private val mClippedMax = ClientConfigManager.xConfig.recordVideoSettings.maxVideoDuration * 1000L
    /**
     * 裁剪的最小长度用像素表示
     * */
    private var mClippedMinWidth: Int = 0
    /**
     * 裁剪的最大长度用像素, 0表示不限制
     * */
    private var mClippedMaxWidth: Int = 0
    // Set only by setDuration, and compared against MODE_SELECT_HIGHLIGHT.
    private var mMode = 0

    var mOnTrackListener: OnTrackListener? = null

    /**
     * 触摸判定时的横向容差
     * */
    val mOffset = 10

    /**
     * 按下或移动时的X坐标
     * */
    private var mTouchDownX: Float = 0f

    // The handle chosen on ACTION_DOWN; null means touches fall through to the children, so the
    // scroll view scrolls normally.
    private var mTouchedView: View? = null

    // Bound to the main looper with this view as the callback, so handleMessage runs on the UI
    // thread.
    private val mMainHandler = Handler(Looper.getMainLooper(), this)

    private val mAdapter = VideoAdapter()

    private var mMoveDirection = MOVE_DIRECTION_NONE

    // Reused buffers, so the location getters allocate nothing on each read.
    private val leftEdgeLocationRect = IntArray(2)

    private val rightEdgeLocationRect = IntArray(2)

    // Inflated with attachToRoot true, so the inflated layout becomes this frame's child.
    private val mViewBinding = ViewVideoTrackBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init()
    }

    // onSplit reports the committed range, onProgressChanged a time to preview, and onTouchDown
    // which handle, if any, was pressed.
    interface OnTrackListener {
        fun onSplit(startTime: Long, endTime: Long)
        fun onProgressChanged(progress: Long)
        fun onTouchDown(isLeft: Boolean, isRight: Boolean)
    }

    // Returns window coordinates, which isTouched compares with the event's raw coordinates.
    private fun getLocationInWindow(view: View): Point {
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        return Point(location[0], location[1])
    }

    // The left handle is tested first, so it wins when both tolerance zones cover the point.
    private fun getTouchedView(x: Float, y: Float): View? {
        if (isTouched(mViewBinding.leftEdgeIv, x, y)) {
            return mViewBinding.leftEdgeIv
        } else if (isTouched(mViewBinding.rightEdgeIv, x, y)) {
            return mViewBinding.rightEdgeIv
        }
        return null
    }

    // Rebuilds the layout from the stored duration, which resets the range to the full clip and
    // the scroll to zero.
    fun restore() {
        updateView()
    }

    // Re-reads the handle's window x on every access, so the value follows scrolling and resizing.
    val leftEdgeLocationX: Int
        get() {
            mViewBinding.leftEdgeIv.getLocationInWindow(leftEdgeLocationRect)
            return leftEdgeLocationRect[0]
        }

    val rightEdgeLocationX: Int
        get() {
            mViewBinding.rightEdgeIv.getLocationInWindow(rightEdgeLocationRect)
            return rightEdgeLocationRect[0]
        }

    private fun init() {
        initView()
    }

    private fun initView() {
        mViewBinding.scrollView.onScrollChangedListener = this
        initRecyclerView()
    }

    // Horizontal scrolling is disabled on the list itself; the outer scroll view moves the whole
    // container, with the frame strip inside it.
    private fun initRecyclerView() {
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            adapter = mAdapter
            addItemDecoration(VideoDecoration())
            // Zero durations make frame changes appear at once, without animation.
            itemAnimator?.addDuration = 0
            itemAnimator?.changeDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    // Computes the diff on the calling thread with move detection on, and logs how long it took.
    // The adapter's list is replaced before the updates are dispatched, so rebinding reads the new
    // frames.
    fun setDataList(dataList: List<VideoFrame>) {
        val oldDataList = mAdapter.mDataList
        val startTime = System.currentTimeMillis()
        val diff = DiffUtil.calculateDiff(VideoDiffUtil(oldDataList, dataList), true)
        mAdapter.setDataList(dataList)
        AppLog.recordEvent("app_buginfo", "DiffUtil_calculateDiff",
            (System.currentTimeMillis() - startTime).toString(), mapOf(
        "source" to  "VideoTrackContainer_setDataList",
        "new_size" to dataList.size.toString(),
        "origin_size" to oldDataList.size.toString()))
        diff.dispatchUpdatesTo(mAdapter)
    }

    // Defers updateView with post so the layout params are applied on a later main-thread pass,
    // then runs func. This resets the range to the whole duration.
    fun setDuration(duration: Long, mode: Int = MODE_NORMAL_CLIP, func: (() -> Unit)? = null) {
        mTotalDuration = duration
        mMode = mode
        post {
            updateView()
            func?.invoke()
        }
    }

    fun setMinDuration(minDuration: Long) {
        // Milliseconds to pixels: 3000 ms at 100 px per second gives 300 px. updateView overwrites
        // this value from config, so a call made before setDuration's posted update is lost.
        mClippedMinWidth = (minDuration * VideoCache2.smallSizePx / 1000.0f).toInt()
    }

    // Lays out an explicit range. With a 1080 px screen, 100 px per second, a 10000 ms total and a
    // cut of 2000 to 7000, the widths are 740, 500 and 840, summing to 1080 + 1000. Depends on
    // mTotalDuration from setDuration.
    fun setCut(cutStart: Long, cutEnd: Long) {
        val width = VideoCache2.smallSizePx
        val screenWidth = UIUtils.getScreenWidth(context)
        mViewBinding.run {
            leftLayout.layoutParams?.width = (screenWidth/ 2 + width * cutStart / 1000.0f).toInt()
            centerLayout.layoutParams?.width = (width * (cutEnd - cutStart) / 1000.0f).toInt()
            rightLayout.layoutParams?.width = (width * (mTotalDuration - cutEnd) / 1000.0f + screenWidth / 2).toInt()
            mStartTime = cutStart
            mEndTime = cutEnd
        }
        mOnTrackListener?.onSplit(cutStart, cutEnd)
        mOnTrackListener?.onProgressChanged(mStartTime)
        // Forced, so the strip scrolls to the new start even when nothing is playing.
        setProgress(mStartTime, true)
        mViewBinding.scrollView.mStart = mStartTime
        mViewBinding.scrollView.mEnd = mEndTime
        mViewBinding.container.requestLayout()
    }

    // Sizes the container to screen width plus track width. For 10000 ms at 100 px per second the
    // track is 1000 px and the container 2080 px. The list's half-screen left margin lines the
    // first frame up with the start of the centre layout.
    private fun updateView() {
        mViewBinding.run {
            val width = VideoCache2.smallSizePx
            val trackWidth = mTotalDuration * width / 1000.0f
            val newWidth = mScreenWidth + trackWidth
            container.layoutParams?.width = newWidth.toInt()
            ((leftLayout.layoutParams as? LinearLayout.LayoutParams)?.width = mScreenWidth / 2)
            ((centerLayout.layoutParams as? LinearLayout.LayoutParams)?.width = trackWidth.toInt())
            (recyclerView.layoutParams as? FrameLayout.LayoutParams)?.run {
                this.width = trackWidth.toInt()
                this.leftMargin = mScreenWidth / 2
            }
            container.requestLayout()
            // The config value is taken as seconds, with 20 by default: 20 × 1000 ms at 100 px per
            // second gives a minimum of 2000 px.
            mClippedMinWidth = ((ClientConfigManager.xConfig.singFuncConfig?.mvDurationLimit ?: 20L).toInt() * 1000L * width / 1000.0f).toInt()
            if (isHighLightSelect()) {
                // The highlight cap comes from VideoCache2.EXPIRE_TIME_MILLIS. In normal mode the
                // cap is 0 and is never checked, because every use sits behind isHighLightSelect.
                mClippedMaxWidth = (VideoCache2.EXPIRE_TIME_MILLIS * width / 1000.0f).toInt()
                leftHolderView.setBackgroundColorRes(R.color.transparent)
                rightHolderView.setBackgroundColorRes(R.color.transparent)
            } else {
                mClippedMaxWidth = 0
                leftHolderView.setBackgroundColorRes(R.color.VideoTrackAccent)
                rightHolderView.setBackgroundColorRes(R.color.VideoTrackAccent)
            }
            // The range and the scroll position go back to the full clip from its start.
            mStartTime = 0
            mEndTime = mTotalDuration
            scrollView.mStart = mStartTime
            scrollView.mEnd = mEndTime
            scrollView.scrollTo(0, 0)
        }
    }

    private fun isHighLightSelect(): Boolean {
        return mMode == MODE_SELECT_HIGHLIGHT
    }

    // Because of the half-screen padding, scrollX = time × px / 1000 puts that time under the
    // screen centre. A progress within 100 ms past the start snaps to the start: with the start at
    // 2000, 2050 scrolls to the start's x.
    fun setProgress(progress: Long, force: Boolean = false) {
        if (mPlaying || force) {
            if (progress <= mStartTime + 100) {
                mViewBinding.scrollView.scrollTo((mStartTime * VideoCache2.smallSizePx / 1000.0f).toInt(), 0)
            } else {
                val newX: Int = (progress * VideoCache2.smallSizePx / 1000.0f).toInt()
                mViewBinding.scrollView.scrollTo(newX, 0)
            }
        }
    }

    // The horizontal hit zone is widened by mOffset on both sides, and the vertical one not at
    // all.
    private fun isTouched(view: View, x: Float, y: Float): Boolean {
        val point = getLocationInWindow(view)
        val x1 = point.x
        val y1 = point.y
        val inOffsetRangeX = x1 - mOffset <= x && x1 + mOffset + view.width >= x
        val inOffsetRangeY = y1 <= y && y1 + view.height >= y
        return inOffsetRangeX && inOffsetRangeY
    }

    // A handle's on-screen x is its offset in the container minus scrollX. Returns true, and
    // records the direction, when the drag heads into the nearer edge zone. Example: left width
    // 740 and scrollX 700 put the handle at 40 px, which is within 80 px, so the direction is
    // left. Once parked, jitter of 3 px or less keeps the edge state.
    private fun moveToEdge(view: View, dx: Float): Boolean {
        val screenWidth = UIUtils.getScreenWidth(context)
        val sv = mViewBinding.scrollView
        val curScrollX = sv.scrollX
        if (abs(dx) <= 3f && mEdge && mMoveDirection != MOVE_DIRECTION_NONE) {
            return true
        }
        //判断拖动的边界是否靠近屏幕边缘，靠近时返回true并记录移动方向
        val isMovingLeft = dx < 0
        if (isMovingLeft && view == mViewBinding.leftEdgeIv) {
            if (mEdge && mMoveDirection == MOVE_DIRECTION_LEFT) {
                return true
            }
            val edge = (mViewBinding.leftLayout.measuredWidth - curScrollX <= mEdgeOffset).apply {
                this@VideoTrackContainer.mMoveDirection = if (this) MOVE_DIRECTION_LEFT else MOVE_DIRECTION_NONE
            }
            return edge
        } else if (!isMovingLeft && view == mViewBinding.leftEdgeIv) {
            if (mEdge && mMoveDirection == MOVE_DIRECTION_RIGHT) {
                return true
            }
            return (mViewBinding.leftLayout.measuredWidth - curScrollX >= screenWidth - mEdgeOffset).apply {
                this@VideoTrackContainer.mMoveDirection = if (this) MOVE_DIRECTION_RIGHT else MOVE_DIRECTION_NONE
            }
        } else if (isMovingLeft && view == mViewBinding.rightEdgeIv) {
            if (mEdge && mMoveDirection == MOVE_DIRECTION_LEFT) {
                return true
            }
            return (mViewBinding.leftLayout.measuredWidth + mViewBinding.centerLayout.measuredWidth - curScrollX
                    <= mEdgeOffset).apply {
                this@VideoTrackContainer.mMoveDirection = if (this) MOVE_DIRECTION_LEFT else MOVE_DIRECTION_NONE
            }
        } else if (!isMovingLeft && view == mViewBinding.rightEdgeIv) {
            if (mEdge && mMoveDirection == MOVE_DIRECTION_RIGHT) {
                return true
            }
            // The right handle's own width is added, so its far side is tested against the right
            // edge zone.
            return (mViewBinding.leftLayout.measuredWidth + mViewBinding.centerLayout.measuredWidth - curScrollX
                    + mViewBinding.rightEdgeIv.measuredWidth >= screenWidth - mEdgeOffset).apply {
                this@VideoTrackContainer.mMoveDirection = if (this) MOVE_DIRECTION_RIGHT else MOVE_DIRECTION_NONE
            }
        }
        return false
    }

    // Reduces to l × 1000 / px per second, giving milliseconds. It only reports manual scrolling,
    // not playback or handle drags. With a zero duration the division is 0/0, and NaN converts to
    // 0.
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (oldl == l || mPlaying) {
            return
        }
        if (mTouchedView == null) {
            val newProgress: Long = (l * mTotalDuration / (VideoCache2.smallSizePx * mTotalDuration / 1000.0f)).toLong()
            mOnTrackListener?.onProgressChanged(newProgress)
        }
    }

    // The total width comes from the duration, not from measurement. The new left width is clamped
    // to at least half a screen, so the start never goes below 0; the centre is kept at or above
    // the minimum, and at or below the maximum in highlight mode. Example: total 2080, right 840,
    // left 740, dx −50 give left 690 and centre 550, so start = 7000 − 5500 = 1500.
    private fun processTouchMove(view: View, dx: Float) {
        var newWidth: Int
        mViewBinding.run {
            val oldRightWidth = rightLayout.measuredWidth
            val oldLeftWidth = leftLayout.measuredWidth
            val screenWidth = UIUtils.getScreenWidth(context)
            var totalWidth = (screenWidth + mTotalDuration * VideoCache2.smallSizePx / 1000.0f).toInt()
            // At the edge the finger delta is dropped; the timed loop is started once and moves
            // the handle instead.
            if (moveToEdge(view, dx)) {
                if (!mEdge) {
                    mEdge = true
                    mMainHandler.sendEmptyMessage(MSG_MOVE)
                }
                return
            }
            mEdge = false
            // Leaving the edge zone stops any pending ticks.
            mMainHandler.removeMessages(MSG_MOVE)
            if (view == leftEdgeIv) {
                newWidth = max((oldLeftWidth + dx).toInt(), mScreenWidth / 2)
                if (totalWidth - newWidth - oldRightWidth <= mClippedMinWidth) {
                    newWidth = totalWidth - oldRightWidth - mClippedMinWidth
                }
                if (isHighLightSelect() && totalWidth - newWidth - oldRightWidth >= mClippedMaxWidth) {
                    newWidth = totalWidth - oldRightWidth - mClippedMaxWidth
                }
                // No layout pass when clamping leaves the width unchanged.
                if (newWidth == oldLeftWidth) {
                    return
                }
                totalWidth -= (newWidth + oldRightWidth)
                (leftLayout.layoutParams as? LinearLayout.LayoutParams)?.width = newWidth
                (centerLayout.layoutParams as? LinearLayout.LayoutParams)?.width = totalWidth
                // The start is derived from the fixed end and the new centre width, so mEndTime
                // must already be correct.
                mStartTime = (mEndTime - (totalWidth * 1000.0f / VideoCache2.smallSizePx)).toLong()
                mOnTrackListener?.onProgressChanged(mStartTime)
                container.requestLayout()
            } else if (view == rightEdgeIv) {
                // The right layout shrinks as the finger moves right, hence the subtracted dx.
                newWidth = max((oldRightWidth - dx).toInt(), mScreenWidth / 2)
                if (totalWidth - newWidth - oldLeftWidth < mClippedMinWidth) {
                    newWidth = totalWidth - oldLeftWidth - mClippedMinWidth
                }
                if (isHighLightSelect() && totalWidth - newWidth - oldLeftWidth > mClippedMaxWidth) {
                    newWidth = totalWidth - oldLeftWidth - mClippedMaxWidth
                }
                if (newWidth == oldRightWidth) {
                    return
                }
                totalWidth = totalWidth - newWidth - oldLeftWidth
                (centerLayout.layoutParams as? LinearLayout.LayoutParams)?.width = totalWidth
                (rightLayout.layoutParams as? LinearLayout.LayoutParams)?.width = newWidth
                mEndTime = (mStartTime + (totalWidth * 1000.0f / VideoCache2.smallSizePx)).toLong()
                mOnTrackListener?.onProgressChanged(mEndTime)
                container.requestLayout()
            }
        }
    }

    /**
     * 边界停在屏幕边缘时, 每次按mSpeed移动边界并同步滚动
     * */
    private fun processMoveEdge(view: View) {
        mViewBinding.run {
            if (!mEdge) {
                return
            }
            val oldRightWidth = rightLayout.measuredWidth
            val oldLeftWidth = leftLayout.measuredWidth
            // Unlike processTouchMove, this uses the measured container width.
            val oldContainerWidth = container.measuredWidth
            val curScrollX = scrollView.scrollX
            val isMovingLeft = mMoveDirection == MOVE_DIRECTION_LEFT
            val delta = if (isMovingLeft) -mSpeed else mSpeed
            if (view == leftEdgeIv) {
                // The loop stops stepping at time 0, or when the centre is already at its minimum.
                if (isMovingLeft && mStartTime <= 0) {
                    return
                }
                if (!isMovingLeft && centerLayout.measuredWidth <= mClippedMinWidth) {
                    return
                }
                var newWidth = kotlin.math.max(oldLeftWidth + delta, mScreenWidth / 2)
                if (oldContainerWidth - newWidth - oldRightWidth <= mClippedMinWidth) {
                    newWidth = oldContainerWidth - oldRightWidth - mClippedMinWidth
                }
                if (isHighLightSelect() && oldContainerWidth - newWidth - oldRightWidth >= mClippedMaxWidth) {
                    newWidth = oldContainerWidth - oldRightWidth - mClippedMaxWidth
                }
                if (newWidth == oldLeftWidth) {
                    return
                }
                val moveOffset = newWidth - oldLeftWidth
                val centerWidth = oldContainerWidth - newWidth - oldRightWidth
                (leftLayout.layoutParams as? LinearLayout.LayoutParams)?.width = newWidth
                (centerLayout.layoutParams as? LinearLayout.LayoutParams)?.width = centerWidth
                mStartTime = (mEndTime - (centerWidth * 1000.0f / VideoCache2.smallSizePx)).toLong()
                mOnTrackListener?.onProgressChanged(mStartTime)
                // The scroll moves by the same amount the handle moved, so the handle stays under
                // the finger while the timeline slides past.
                scrollView.scrollTo(curScrollX + moveOffset, 0)
                container.requestLayout()
            } else if (view == rightEdgeIv) {
                if (isMovingLeft && centerLayout.measuredWidth <= mClippedMinWidth) {
                    return
                }
                // Stops once the end reaches the full duration.
                if (!isMovingLeft && mEndTime >= mTotalDuration) {
                    return
                }
                var newWidth = kotlin.math.max(oldRightWidth - delta, mScreenWidth / 2)
                if (oldContainerWidth - newWidth - oldLeftWidth <= mClippedMinWidth) {
                    newWidth = oldContainerWidth - oldLeftWidth - mClippedMinWidth
                }
                if (isHighLightSelect() && oldContainerWidth - newWidth - oldLeftWidth >= mClippedMaxWidth) {
                    newWidth = oldContainerWidth - oldLeftWidth - mClippedMaxWidth
                }
                if (newWidth == oldRightWidth) {
                    return
                }
                // For the right handle, shrinking the right layout moves the handle right, so the
                // scroll offset is old minus new.
                val moveOffset = oldRightWidth - newWidth
                val centerWidth = oldContainerWidth - newWidth - oldLeftWidth
                (centerLayout.layoutParams as? LinearLayout.LayoutParams)?.width = centerWidth
                (rightLayout.layoutParams as? LinearLayout.LayoutParams)?.width = newWidth
                mEndTime = (mStartTime + (centerWidth * 1000.0f / VideoCache2.smallSizePx)).toLong()
                mOnTrackListener?.onProgressChanged(mEndTime)
                scrollView.scrollTo(curScrollX + moveOffset, 0)
                container.requestLayout()
            }
        }
    }

    // Commits the range to the scroll view and the listener, then seeks and scrolls to whichever
    // edge was dragged.
    private fun processTouchUp(view: View) {
        mViewBinding.run {
            scrollView.mStart = mStartTime
            scrollView.mEnd = mEndTime
            mOnTrackListener?.onSplit(mStartTime, mEndTime)

            if (view == leftEdgeIv) {
                mOnTrackListener?.onProgressChanged(mStartTime)
                setProgress(mStartTime, true)
            } else if (view == rightEdgeIv) {
                mOnTrackListener?.onProgressChanged(mEndTime)
                setProgress(mEndTime, true)
            }
        }
    }

    // Deltas use raw screen x between successive events, so scrolling the container does not
    // distort them. Returning true while a handle is held keeps the rest of the gesture here.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> if (mTouchedView != null) {
                mTouchDownX = event.rawX
            }
            MotionEvent.ACTION_MOVE -> {
                if (mTouchedView != null) {
                    val dx = event.rawX - mTouchDownX
                    mTouchDownX = event.rawX
                    mTouchedView?.let { processTouchMove(it, dx) }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Edge state and pending ticks are cleared first, so no late tick moves the handle
                // after release.
                mEdge = false
                mMoveDirection = MOVE_DIRECTION_NONE
                mMainHandler.removeMessages(MSG_MOVE)
                mFromUser = false
                mTouchedView?.let {
                    processTouchUp(it)
                }
                mTouchedView = null
            }
        }
        return if (mTouchedView != null) true else super.onTouchEvent(event)
    }

    // Reposts itself every 100 ms for as long as a handle is held at the edge. Clearing mEdge or
    // mTouchedView ends the loop.
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_MOVE) {
            if (mTouchedView != null && mEdge) {
                processMoveEdge(mTouchedView!!)
                mMainHandler.sendEmptyMessageDelayed(MSG_MOVE, 100)
            }
        }
        return false
    }

    // On down, picks the handle under the finger, reports it, and stops ancestors from
    // intercepting when a handle was hit. Returning true sends the following events to
    // onTouchEvent.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            mFromUser = true
            mTouchedView = getTouchedView(ev.rawX, ev.rawY)
            val isLeft = mTouchedView == mViewBinding.leftEdgeIv
            val isRight = mTouchedView == mViewBinding.rightEdgeIv
            mOnTrackListener?.onTouchDown(isLeft, isRight)
            requestDisallowInterceptTouchEvent(mTouchedView != null)
        }

        return if (mTouchedView != null) true else super.onInterceptTouchEvent(ev)
    }
}

/*
 * A HorizontalScrollView that stops its scroller from advancing, and from applying over-scroll
 * positions, outside a pixel window, and reports each scroll change to an optional listener. The
 * window bounds mStart and mEnd become pixels by multiplying by VideoCache2.smallSizePx and
 * dividing by 1000.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import com.telmezo.android.renvolix.section.singnew.video.VideoCache2

class HorizontalScrollViewX : HorizontalScrollView {
    var mStart: Long = 0
    var mEnd: Long = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // Scrolling is only allowed while the position lies inside the [mStart, mEnd] range in pixels
    override fun computeScroll() {
        val curX: Int = scrollX
        // With mStart 2500 and smallSizePx 100, startX is 250, so a scrollX of 240 makes
        // computeScroll return early.
        val startX = (mStart * VideoCache2.smallSizePx / 1000F).toInt()
        val endX = (mEnd * VideoCache2.smallSizePx / 1000F).toInt()
        if (curX < startX || curX > endX) {
            return
        }
        super.computeScroll()
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        val startX = (mStart * VideoCache2.smallSizePx / 1000F).toInt()
        val endX = (mEnd * VideoCache2.smallSizePx / 1000F).toInt()
        // Skipping super here leaves scrollX unchanged, so a scroll that would land outside the
        // window is dropped.
        if (scrollX < startX || scrollX > endX) {
            return
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    var onScrollChangedListener: OnScrollChangedListener? = null
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.onScrollChanged(l, t, oldl, oldt)
    }

    interface OnScrollChangedListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}

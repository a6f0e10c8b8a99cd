/*
 * A scroll container that, during nested scrolling, first scrolls itself through the height of the
 * ll_content child. Only then does it let NestedScrollView's own nested handling take the rest. It
 * needs a chorus_pager ViewPager and an ll_content view in its inflated layout, and
 * onFinishInflate finds them. onMeasure then sizes the pager and records the content height that
 * onNestedPreScroll uses as its threshold.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.NestedScrollingParent
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.telmezo.android.renvolix.R

/**
 * 先滑动内容区域，内容区域滑完后再交给内部的嵌套滑动处理
 */
class PlaybackNestedScrollView : NestedScrollView {
    /**
     * These are lateinit and set only in onFinishInflate, so measuring an instance that was never
     * inflated from XML throws.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var content: View
    private var contentHeight: Int = 0
    private var nestedParent: NestedScrollingParent? = null
    private var onFullScrollListener: FullScrollListener? = null

    constructor(cn: Context) : super(cn)
    constructor(cn: Context, attrs: AttributeSet) : super(cn, attrs)
    constructor(cn: Context, attrs: AttributeSet, defStyleAttr: Int) : super(cn, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager = findViewById(R.id.chorus_pager)
        content = findViewById(R.id.ll_content)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reads measuredHeight before super measures again, so this is the height from the
        // previous pass, which is 0 on the first pass.
        viewPager.layoutParams.height = measuredHeight
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Taken after super.onMeasure so it reflects the content size of this pass.
        contentHeight = content.measuredHeight

    }


    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        when {
            // Example with contentHeight 300: at scrollY 100 with dy 40 the sum 140 stays within
            // 300, so this view scrolls 40 and consumes all of it. At scrollY 250 with dy 80 it
            // goes to the next branch.
            scrollY < contentHeight -> { //已经滑动的距离还没有滑完
                when {
                    scrollY + dy <= contentHeight -> {
                        // A downward-finger (dy <= 0) scroll with some offset already taken is
                        // left to NestedScrollView's default handling.
                        if (scrollY > 0 && dy <= 0) {
                            super.onNestedPreScroll(target, dx, dy, consumed, type)
                        } else {
                            scrollBy(0, dy)
                            consumed[1] = dy
                            (parent as? NestedScrollingParent)?.onNestedPreScroll(this, dx, dy,
                                consumed)
                        }
                    }

                    scrollY + dy > contentHeight -> {
                        // In the example, 300 - 250 = 50, so only 50 px are scrolled and reported
                        // as consumed. The parent is offered those 50 px as well.
                        val scrollHeight = contentHeight - scrollY
                        scrollBy(0, scrollHeight)
                        consumed[1] = scrollHeight
                        (parent as? NestedScrollingParent)?.onNestedPreScroll(this, dx, scrollHeight,
                            consumed)
                    }

                    else -> {
                        super.onNestedPreScroll(target, dx, dy, consumed, type)
                    }
                }
            }

            else -> {
                // Once scrollY has reached contentHeight, every pre-scroll uses the default nested
                // behaviour.
                super.onNestedPreScroll(target, dx, dy, consumed, type)
            }
        }


    }


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

    }

    fun setOnFullScrollListener(onFullScrollListener: FullScrollListener) {}

    interface FullScrollListener {}
}

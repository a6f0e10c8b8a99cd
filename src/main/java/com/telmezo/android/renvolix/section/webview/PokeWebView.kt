/*
 * A WebView that asks its ancestors not to intercept touches during a gesture, and releases them
 * once the page is clamped at an edge along the gesture's axis. onTouchEvent records the down
 * point, labels the gesture horizontal or vertical after 100 px of travel, and releases on up or
 * cancel. onOverScrolled releases when the clamped axis matches that label. Inside a
 * SwipeRefreshLayout, upward drags disable the parent, and after an overscroll it is re-enabled
 * with a synthetic down event. New scroll positions go to an optional listener.
 */
package com.telmezo.android.renvolix.section.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

open class PokeWebView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(ctx, attributeSet, defStyleAttr) {

    //重写WebView触摸事件的方式同样适用于滚动类型去冲突
    private var startX = 0F
    private var startY = 0F
    private var horizontalScroll = false
    private var verticalScroll = false

    /**
     * Passing false also clears the start point and both direction flags, so the next gesture is
     * labelled afresh.
     */
    private fun setIntercept(intercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(intercept)
        if (!intercept) {
            startX = 0F
            startY = 0F
            horizontalScroll = false
            verticalScroll = false
        }
    }

    /**
     * 判定是否处于 edittext 时抛出异常的兜底处理
     */
    override fun onCheckIsTextEditor(): Boolean {
        return try {
            super.onCheckIsTextEditor()
        } catch (ignore: Throwable) {
            true
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // The vertical case needs scrollY > 0, so a clamp at the top (scrollY 0) keeps the parent
        // blocked and only the bottom edge releases it.
        if (clampedX && horizontalScroll) {
            setIntercept(false)
        } else if (clampedY && verticalScroll && scrollY > 0) {
            setIntercept(false)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Read by the SwipeRefreshLayout handling in onTouchEvent.
        if (clampedX || clampedY) {
            overScrolled = true
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // l and t are the new scroll position, not deltas, despite the listener's parameter names.
        onScrollListener?.onWebViewScroll(l, t)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                setIntercept(true)
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Horizontal is tested first, so a diagonal move of 120 px on both axes becomes
                // horizontal. The label then stays until setIntercept(false).
                if (!horizontalScroll && !verticalScroll) {
                    if (abs(event.x - startX) > 100) {
                        horizontalScroll = true
                    } else if (abs(event.y - startY) > 100) {
                        verticalScroll = true
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> setIntercept(false)
            else -> {
            }
        }
        parent?.let { parent ->
            if (parent is SwipeRefreshLayout) {
                if (event!!.actionMasked == MotionEvent.ACTION_DOWN) {
                    initY = event.y
                } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                    // Example: down at y=500, move to y=480 gives -20, so refresh is switched off
                    // while the content is pushed upward.
                    if (event.y - initY < 0) {
                        overScrolled = false
                        refreshEnabled = false
                        parent.isEnabled = false
                    }
                    // Runs once per re-enable. The copied event, rewritten as ACTION_DOWN, gives
                    // both this view and the layout a fresh gesture start at the current position.
                    if (overScrolled && !refreshEnabled) {
                        refreshEnabled = true
                        parent.isEnabled = true
                        val e = MotionEvent.obtain(event)
                        e.action = MotionEvent.ACTION_DOWN
                        dispatchTouchEvent(e)
                        parent.dispatchTouchEvent(e)
                    }
                }
            }
        }
        // Every event still reaches WebView, so page scrolling goes on whatever the parent logic
        // did.
        return super.onTouchEvent(event)
    }

    interface OnWebViewScrollListener {
        fun onWebViewScroll(dx: Int, dy: Int)
    }


    fun setScrollListener(scrollListener: OnWebViewScrollListener?) {
        onScrollListener = scrollListener
    }

    private var onScrollListener: OnWebViewScrollListener? = null

    private var initY = 0F
    /**
     * Set on any clamped overscroll and cleared by an upward drag. refreshEnabled stops the
     * re-enable block from repeating on each move.
     */
    private var overScrolled = false
    private var refreshEnabled = false
}

/*
 * Makes a RecyclerView that sits inside a ViewPager2 decide, gesture by gesture, whether the pager
 * may take over the touch. dispatchTouchEvent records the down point and claims the gesture from
 * the parent. During moves it keeps that claim while the drag is mostly horizontal and the list
 * can still scroll that way, and releases the parent otherwise. Up and cancel always release it.
 * forceIntercept(true) keeps the claim during moves that would otherwise release it.
 */
package com.telmezo.android.renvolix.family.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.abs
import kotlin.math.sign

open class RecyclerViewInViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Holds the down position in view pixels, truncated to Int; each move is measured against it.
     */
    private var startX: Int = 0
    private var startY: Int = 0
    private var forceIntercept = false

    /**
     * direction is the opposite sign of the finger delta. A finger moving right by 30 gives -1,
     * which asks whether content can still scroll back toward its start. A delta of 0 gives 0.
     */
    private fun canChildScroll(orientation: Int, delta: Int): Boolean {
        val direction = -delta.sign
        val canScroll: Boolean = when (orientation) {
            ORIENTATION_HORIZONTAL -> canScrollHorizontally(direction)
            ORIENTATION_VERTICAL -> canScrollVertically(direction)
            else -> false
        }
        return canScroll
    }

    /**
     * ViewPager2's orientation constants share values with RecyclerView's HORIZONTAL and VERTICAL,
     * so a layout manager's orientation can be compared directly. A null manager, or one that
     * scrolls neither way, counts as vertical.
     */
    private fun getOrientation(layoutManager: LayoutManager?): Int {

        when (layoutManager) {
            is LinearLayoutManager -> {
                return layoutManager.orientation
            }
            is StaggeredGridLayoutManager -> {
                return layoutManager.orientation
            }
            else -> {
                return when {
                    layoutManager?.canScrollVertically() == true -> ORIENTATION_VERTICAL
                    layoutManager?.canScrollHorizontally() == true -> ORIENTATION_HORIZONTAL
                    else -> ORIENTATION_VERTICAL
                }
            }
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = endX - startX
                val disY = endY - startY

                // The horizontal distance must beat the vertical one after scaling by 0.7. With
                // disX 100 and disY 60, 70 > 60, so the list keeps the gesture; with disY 80 it
                // releases it. A move with no displacement also keeps the claim.
                if ((abs(disX) * 0.7 > abs(disY) && canChildScroll(getOrientation(layoutManager), disX)) || (disX == 0 && disY == 0)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // While forceIntercept is set, a failing test leaves the parent blocked
                    // instead of handing it the gesture.
                    if (!forceIntercept) parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)

            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)

            }
        }

        // Every event still reaches super, so the list scrolls no matter what the parent was told.
        return super.dispatchTouchEvent(ev)
    }

    fun forceIntercept(intercept: Boolean) {
        forceIntercept = intercept
    }
}

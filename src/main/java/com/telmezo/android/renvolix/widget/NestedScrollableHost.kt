/*
 * Keeps a nested RecyclerView or ViewPager2 from losing drags to an outer ViewPager2 by setting
 * requestDisallowInterceptTouchEvent on the touches that pass through onInterceptTouchEvent.
 * onFinishInflate picks the child and its orientation. Each intercept call then finds and caches
 * the ancestor pager and reads its orientation. On ACTION_DOWN it blocks interception until
 * ACTION_MOVE shows which axis the finger travels along and whether the child can still scroll
 * that way. The host never intercepts itself, so events keep reaching the child.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

/**
 * Wraps a scrollable child (a RecyclerView or a ViewPager2) placed inside a ViewPager2 and
 * decides, while the user drags, whether the enclosing ViewPager2 may intercept the touch events.
 */
class NestedScrollableHost : FrameLayout {
    /**
     * Distance in pixels that a weighted drag component must exceed before a direction is decided.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Down position, used as the origin for every later move delta of the same gesture.
     */
    private var initialX: Float = 0.toFloat()
    private var initialY: Float = 0.toFloat()
    /** The child of the NestedScrollableHost.  */
    private var child: View? = null
    /** The parent of the NestedScrollableHost.  */
    private var parentView: ViewPager2? = null
    /** The orientation of the child.  */
    var childOrientation = -1
    /** When set, touches are left alone unless the child can scroll along the parent's orientation.  */
    var onlySameDirection: Boolean = false
    /** The orientation of the parent.  */
    var parentOrientation = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Takes only the first RecyclerView or ViewPager2 among the direct children. A RecyclerView
     * with no layout manager yet leaves childOrientation at -1, and handleInterceptTouchEvent
     * fills it in later.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 查找 RecyclerView 或 ViewPager2 子项
        for (i in 0 until this.childCount) {
            val view = this.getChildAt(i)
            if (view is RecyclerView) {
                child = view
                view.layoutManager?.let {
                    childOrientation = this.getOrientation(it)
                }
                break
            } else if (view is ViewPager2) {
                child = view
                childOrientation = view.orientation
                break
            }
        }
    }

    /**
     * Only adjusts the ancestors' interception; the result is the FrameLayout default, so this
     * host does not take the events from its child.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        // Without an ancestor ViewPager2 nothing is changed, and the lookup is retried on the next
        // event.
        val parentViewPager = getParentViewPager() ?: return
        // 或取viewPager当前方向
        parentOrientation = parentViewPager.orientation
        if (parentOrientation < 0) return
        // 获取childOrientation
        if (childOrientation < 0) {
            // Retried here because the layout manager may have been attached after inflation.
            this.child?.let { child ->
                if (child is RecyclerView) {
                    child.layoutManager?.let {
                        this.childOrientation = getOrientation(it)
                    }
                } else if (child is ViewPager2) {
                    val orientation = child.orientation
                    this.childOrientation = orientation
                }
            }
        }
        // With onlySameDirection, a child that cannot move either way along the pager axis leaves
        // the whole gesture to the pager, and its down position is then not recorded.
        if (onlySameDirection) {
            // 子控件在viewPager方向上不可滑动时不处理
            if (!canChildScroll(parentOrientation, -1f) && !canChildScroll(parentOrientation, 1f)) {
                return
                }
        }
        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Blocks the pager from the start so it cannot claim the gesture before the move
            // direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY

            // 权重，降低另个方向权重
            val weight = 0.65
            val isVpHorizontal = parentOrientation == ViewPager2.ORIENTATION_HORIZONTAL

            // The component along the pager axis is scaled by 0.65, so cross-axis motion wins near
            // the diagonal: on a horizontal pager, dx 20 and dy 15 give 13 against 15, which
            // counts as vertical.
            val weightedDx = Math.abs(dx) * (if (isVpHorizontal) weight.toFloat() else 1f)
            val weightedDy = Math.abs(dy) * (if (isVpHorizontal) 1f else weight.toFloat())

            // Below the slop on both weighted axes, the request made on down stays in force.
            // Otherwise, when the weighted cross-axis component is larger, the pager is blocked
            // exactly when the child is vertical.
            if (weightedDx > touchSlop || weightedDy > touchSlop) {

                // 判断滑动方向
                if (isVpHorizontal == (weightedDy > weightedDx)) {
                    // 与viewPager滑动方向不同的处理
                    parent.requestDisallowInterceptTouchEvent(
                            childOrientation == ViewPager2.ORIENTATION_VERTICAL)
                } else {

                    // 与viewPager滑动方向相同的处理
                    val scaledDx = dx * (if (isVpHorizontal) 1 else -1).toDouble()
                    val scaledDy = dy * (if (isVpHorizontal) -1 else 1).toDouble()

                    // The sign of the raw delta along the pager axis decides the direction
                    // checked. If the child cannot scroll that way, the pager is still blocked
                    // near the diagonal: on a horizontal pager, dx 20 and dy 12 weigh 13 against
                    // 12, and 12 > 11.7, so the child keeps the drag.
                    if (canChildScroll(parentOrientation, if (isVpHorizontal) scaledDx.toFloat() else scaledDy.toFloat())) {
                        //与viewPager滑动方向相同的，子控件可滑动，拦截事件
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        //与viewPager滑动方向相同的，子控件不可滑动，不拦截事件
                        parent.requestDisallowInterceptTouchEvent(isVpHorizontal == (weightedDy > weightedDx * 0.9f))
                    }
                }
            }
        }
    }

    /**
     * Finds the nearest ViewPager2 up the hierarchy and caches it.
     *
     * @return null if no ViewPager2 was found
     */
    private fun getParentViewPager(): ViewPager2? {
        // Returns the cached pager once one is found; the walk stops at the first ancestor that is
        // not a View.
        parentView?.let {
            return it
        }
        var currentParent: View? = parent as? View
        while (currentParent != null) {
            if (currentParent is ViewPager2) {
                parentView = currentParent
                break
            }
            currentParent = currentParent.parent as? View
        }
        return parentView
    }

    /**
     * The LinearLayoutManager case also covers its subclasses. Any other manager counts as
     * vertical unless it scrolls only horizontally, and one that scrolls neither way also reports
     * vertical.
     */
    private fun getOrientation(layoutManager: RecyclerView.LayoutManager): Int = when (layoutManager) {
        is LinearLayoutManager -> layoutManager.orientation
        is StaggeredGridLayoutManager -> layoutManager.orientation
        else -> {
            if (layoutManager.canScrollVertically()) {
                RecyclerView.VERTICAL
            } else {
                if (layoutManager.canScrollHorizontally()) {
                    RecyclerView.HORIZONTAL
                } else {
                    RecyclerView.VERTICAL
                }
            }
        }
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Content scrolls opposite to the finger, so a positive delta checks direction -1, toward
        // the start. Orientation 0 is horizontal and 1 is vertical, matching the ViewPager2 and
        // RecyclerView constants.
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }
}

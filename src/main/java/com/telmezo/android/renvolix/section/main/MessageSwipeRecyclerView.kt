/*
 * Extends the swipe-menu list so a listener hears, at most once per gesture, that a horizontal
 * drag is opening or closing an item's swipe menu. onInterceptTouchEvent records the down point,
 * finds the touched item's SwipeMenuLayout through onGetSwipeMenuView, and on moves checks
 * handleUnDown. callbackFlag gates the callback and is cleared on down, up and cancel. The
 * intercept decision itself is left to the superclass.
 */
package com.telmezo.android.renvolix.section.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlin.math.abs

class MessageSwipeRecyclerView: SwipeRecyclerView {
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, 0)

    private var downX: Int = 0
    private var downY: Int = 0

    @Volatile
    private var callbackFlag: Int = 0

    /**
     * True when the finger has moved horizontally past the inherited touch slop and more than
     * vertically; e.g. down (200,100) to (150,110) gives xDiff 50 and yDiff -10, which is
     * horizontal if the slop is below 50.
     */
    private fun handleUnDown(x: Int, y: Int): Boolean {
        val xDiff = downX - x
        val yDiff = downY - y
        return (abs(xDiff) > mScaleTouchSlop && abs(xDiff) > abs(yDiff))
    }

    /**
     * Breadth-first search for the first SwipeMenuLayout in the item's view tree, using the list
     * as a queue; with none found the item view itself is returned, and the caller's cast then
     * rejects it.
     */
    private fun onGetSwipeMenuView(itemView: View): View {
        if (itemView is SwipeMenuLayout) {
            return itemView
        } else {
            val viewCaches = ArrayList<View>()
            viewCaches.add(itemView)
            while (viewCaches.isNotEmpty()) {
                val childView = viewCaches.removeAt(0)
                if (childView !is ViewGroup) continue else {
                    if (childView is SwipeMenuLayout) {
                        return childView
                    }
                    val childCount = childView.childCount
                    for (index in 0 until childCount) {
                        val child = childView.getChildAt(index)
                        viewCaches.add(child)
                    }
                }
            }
        }
        return itemView
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Missing events and multi-touch are always intercepted
        if ((e?.pointerCount ?: 0) > 1 || e == null) return true
        e.let {
            val action = e.action
            val x = e.x.toInt()
            val y = e.y.toInt()
            val childView = findChildViewUnder(x.toFloat(), y.toFloat()) ?: return super.onInterceptTouchEvent(e)
            val viewHolder = findViewHolderForAdapterPosition(getChildAdapterPosition(childView))
            // Items with no view holder or no swipe menu skip the tracking below and go straight
            // to the superclass.
            val menuView = viewHolder?.itemView?.let { onGetSwipeMenuView(it) } as? SwipeMenuLayout ?: return super.onInterceptTouchEvent(e)
            when (action) {
                MotionEvent.ACTION_MOVE -> {
                    val isH = handleUnDown(x, y)
                    if (mOldSwipedLayout != null && isH) {
                        // A leftward drag counts only if there is a right menu to open or a left
                        // menu already fully open to close.
                        val showLeft = (downX - x > 0) && (menuView.hasRightMenu() || menuView.isLeftCompleteOpen)
                        val showRight = (downX - x < 0) && (menuView.hasLeftMenu() || menuView.isRightCompleteOpen)
                        if ((showLeft || showRight) && callbackFlag == 0) {
                            callbackFlag = 1
                            listener?.onSwipeMenuChanged(showLeft, showRight)
                        }
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    // The down point is stored only when the touch lands on an item that has a
                    // swipe menu.
                    downX = x
                    downY = y
                    callbackFlag = 0
                }
                MotionEvent.ACTION_UP -> {
                    callbackFlag = 0
                }
                MotionEvent.ACTION_CANCEL -> {
                    callbackFlag = 0
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    private var listener: SwipeMenuShowListener? = null
    fun setOnShowSwipeMenuListener(listener: SwipeMenuShowListener) {
        this.listener = listener
    }

    interface SwipeMenuShowListener {
        fun onSwipeMenuChanged(showRightCloseLeft: Boolean, showLeftCloseRight: Boolean)
    }
}

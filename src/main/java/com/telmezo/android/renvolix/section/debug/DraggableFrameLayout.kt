/*
 * FrameLayout that keeps a dragging flag for touch handling. onInterceptTouchEvent records the raw
 * screen position of the first finger's down event. onTouchEvent consumes an UP or CANCEL event
 * while the flag is set, clearing and logging it. The touch slop is read once from
 * ViewConfiguration at construction.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import logging.Logger2

class DraggableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        const val TAG = "Draggable"
    }

    private var scaledTouchSlop: Int = 0
    private var initialTouchX: Float = 0f
    private var initialTouchY: Float = 0f
    private var isDragging: Boolean = false

    init {
        val config = ViewConfiguration.get(context)
        scaledTouchSlop = config.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The action is compared unmasked, so only the first finger's ACTION_DOWN matches, not a
        // later pointer-down.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchX = event.rawX
                initialTouchY = event.rawY
            }
        }
        // It returns the parent's result, so recording the start point never takes the gesture
        // from child views.
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    Logger2.tag(TAG).log("onTouchEvent: stop dragging")
                    isDragging = false
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}

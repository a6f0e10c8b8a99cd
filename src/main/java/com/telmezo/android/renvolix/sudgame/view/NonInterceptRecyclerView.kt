/*
 * Keeps ancestors from stealing sideways drags inside this list: it saves the touch-down point,
 * and once a move has covered more horizontal than vertical distance it asks the parent chain not
 * to intercept, clearing that request on down, up and cancel.
 */
package com.telmezo.android.renvolix.sudgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 解决RecyclerView拦截左右滑动的事件
 */
class NonInterceptRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private var startX = 0f
    private var startY = 0f
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = event.x - startX
                val endY = event.y - startY
                // Equal distances leave interception allowed; once set, the request holds until up
                // or cancel.
                if (abs(endX) > abs(endY)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(event)
    }


}

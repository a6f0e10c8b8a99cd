/*
 * A RecyclerView that ignores user touches: it intercepts every touch event so item views never
 * receive one, then declines to handle it itself.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class UnTouchableRecycler @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return true
    }

    /**
     * Returning false also lets the gesture pass back to the parent instead of scrolling this
     * list.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

}

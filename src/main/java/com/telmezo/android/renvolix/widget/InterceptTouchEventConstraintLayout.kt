/*
 * A ConstraintLayout that hands the decision to intercept child touch events to a lambda set at
 * runtime.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptTouchEventConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(
    context, attrs, defStyle
) {
    private var touchInterceptor: ((MotionEvent) -> Boolean)? = null


    /**
     * A true result takes the gesture from the children. With no lambda or a null event, this
     * returns false and never intercepts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return ev?.let {
            touchInterceptor?.invoke(it)
        } ?: false
    }

    fun setTouchEventInterceptor(interceptor: ((MotionEvent) -> Boolean)?) {
        touchInterceptor = interceptor
    }


}

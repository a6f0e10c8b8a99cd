/*
 * A FrameLayout that hands the intercept decision for child touch events to a replaceable lambda.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptTouchEventFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var touchInterceptor: ((MotionEvent) -> Boolean)? = null


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Without an interceptor this returns false, so the children receive every event; passing
        // null to the setter restores that.
        return touchInterceptor?.invoke(ev) ?: false
    }

    fun setTouchEventInterceptor(interceptor: ((MotionEvent) -> Boolean)?) {
        touchInterceptor = interceptor
    }


}

/*
 * Touch filter that accepts every motion event, null included, by always returning true.
 */
package com.telmezo.android.renvolix.liveroom

import android.view.MotionEvent

internal object AlwaysTrueTouchFilter : (MotionEvent?) -> Boolean {

    override fun invoke(event: MotionEvent?): Boolean {
        return true
    }
}

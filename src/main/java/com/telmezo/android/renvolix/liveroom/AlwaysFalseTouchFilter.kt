/*
 * Touch filter that rejects every event, null included, by returning false.
 */
package com.telmezo.android.renvolix.liveroom

import android.view.MotionEvent

internal object AlwaysFalseTouchFilter : (MotionEvent?) -> Boolean {

    override fun invoke(event: MotionEvent?): Boolean = false
}

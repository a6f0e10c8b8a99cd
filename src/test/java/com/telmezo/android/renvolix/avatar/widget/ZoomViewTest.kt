/*
 * Feeds ZoomView a two-finger pinch built from raw MotionEvents and checks the scale and rotation
 * it settles on. The second finger stays at the origin, so the distance and angle between the
 * fingers come from the first finger's coordinates alone.
 */
package com.telmezo.android.renvolix.avatar.widget

import android.app.Activity
import android.app.Application
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class ZoomViewTest {

    @Test
    fun twoFingersHeldStillKeepTheScaleAndTurnOfTheirPinch() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ZoomView(activity)
        fun twoFingers(action: Int, firstX: Float, firstY: Float): MotionEvent { // the second finger rests at (0, 0)
            val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = arrayOf(MotionEvent.PointerCoords().apply { x = firstX; y = firstY }, MotionEvent.PointerCoords())
            // The arguments are two pointers, then meta and button state 0, then x and y precision
            // 1, then zero for device, edge flags, source and flags.
            return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 0f, 0))
        // Pointer index 1 is shifted into the action's index bits, so this reports the second
        // finger going down. The fingers start 100 apart at an angle of 0.
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 0f))
        repeat(3) { view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 88f, 66f)) } // 110 apart, turned by atan2(66, 88)
        // A start distance of 100 and a new distance of 110 give a scale of 1.1. Repeating the
        // same move must not compound it.
        assertEquals(1.1f, view.scaleX, 0.001f)
        // The angle is atan2(66, 88), about 36.87 degrees, measured from the starting angle of 0.
        assertEquals(Math.toDegrees(Math.atan2(66.0, 88.0)).toFloat(), view.rotation, 0.01f)
    }
}

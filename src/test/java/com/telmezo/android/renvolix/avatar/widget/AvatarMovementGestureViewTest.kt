/*
 * Drives the avatar movement view with synthetic swipes and records which of its nine direction
 * callbacks fire. Each swipe sends ACTION_DOWN through onInterceptTouchEvent, as a parent view
 * group first offers a gesture, then sends the move and the up through onTouchEvent.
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
class AvatarMovementGestureViewTest {

    @Test
    fun aDiagonalSwipeUpAndLeftMovesTheAvatarToTheTopLeft() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AvatarMovementGestureView(activity)
        val moves = mutableListOf<String>()
        // The callbacks go in order: click, the four edges, then the four corners. Each one
        // appends its own name, so the list of moves can be compared.
        view.setCallback({ moves += "click" }, { moves += "left" }, { moves += "top" }, { moves += "right" }, { moves += "bottom" },
            { moves += "topLeft" }, { moves += "topRight" }, { moves += "bottomLeft" }, { moves += "bottomRight" })
        fun swipe(toX: Float, toY: Float) {
            view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400f, 400f, 0))
            view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0))
            view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0))
        }
        // From (400, 400) to (200, 200) is dx = -200 and dy = -200, which is up and left, so
        // topLeft. The next swipe goes +200 on both axes, so bottomRight.
        swipe(200f, 200f)
        swipe(600f, 600f)
        assertEquals(listOf("topLeft", "bottomRight"), moves)
    }
}

/*
 * Turns a touch gesture over a full-size container into one of nine callbacks: a tap, four
 * straight swipes or four diagonal swipes. The down point is recorded while intercepting. The view
 * takes over the event stream at the first move, tracks the offset from the down point, and
 * classifies the gesture on release before resetting that offset. Callbacks are set only through
 * setCallback; until then every gesture only logs.
 */
package com.telmezo.android.renvolix.avatar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import logging.Logger2
import kotlin.math.abs

class AvatarMovementGestureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "AvatarMovement"

    /**
     * Pixel distance that both offsets must stay under for a release to count as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * A straight swipe needs more than this many pixels on its main axis and less on the other
     * axis; these are raw pixels, not scaled by density.
     */
    private val SWIPE_THRESHOLD = 100

    /**
     * A diagonal swipe needs both offsets beyond this, so it can never coincide with a straight
     * swipe, whose off-axis offset stays under 100.
     */
    private val SWIPE_CENTER_THRESHOLD = 150
    private var downX = 0f
    private var downY = 0f
    /**
     * Offset from the down point, updated on each move this view handles and reset after each
     * release, so a gesture with no handled move reads as zero.
     */
    private var diffX = 0f
    private var diffY = 0f

    private var clickCall: (() -> Unit)? = null
    private var toTopCall: (() -> Unit)? = null
    private var toBottomCall: (() -> Unit)? = null
    private var toBottomLeftCenterCall: (() -> Unit)? = null
    private var toBottomRightCenterCall: (() -> Unit)? = null
    private var toTopLeftCenterCall: (() -> Unit)? = null
    private var toTopRightCenterCall: (() -> Unit)? = null
    private var toLeftCall: (() -> Unit)? = null
    private var toRightCall: (() -> Unit)? = null


    init {
        // Full-size clickable child that consumes the initial touch-down
        View(context).also {
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also { lp ->
                it.layoutParams = lp
                // The empty listener makes the child clickable so it accepts ACTION_DOWN; if
                // nothing consumed the down event, the container would not be sent the later moves
                // and the release.
                it.setOnClickListener { }
                lp.topToTop = ConstraintSet.PARENT_ID
                lp.bottomToBottom = ConstraintSet.PARENT_ID
                lp.leftToLeft = ConstraintSet.PARENT_ID
                lp.rightToRight = ConstraintSet.PARENT_ID
            }
            addView(it)
        }
    }


    private fun onSwipeBottomLeft() {
        Logger2.tag(TAG).debug("onSwipeBottomLeft")
        toBottomRightCenterCall?.invoke()
    }

    private fun onSwipeBottomRight() {
        Logger2.tag(TAG).debug("onSwipeBottomRight")
        toBottomLeftCenterCall?.invoke()
    }

    private fun onSwipeDown() {
        Logger2.tag(TAG).debug("onSwipeDown")
        toBottomCall?.invoke()
    }

    private fun onSwipeLeft() {
        Logger2.tag(TAG).debug("onSwipeLeft")
        toLeftCall?.invoke()
    }

    private fun onSwipeRight() {
        Logger2.tag(TAG).debug("onSwipeRight")
        toRightCall?.invoke()
    }

    private fun onSwipeTopLeft() {
        Logger2.tag(TAG).debug("onSwipeTopLeft")
        toTopRightCenterCall?.invoke()
    }

    private fun onSwipeTopRight() {
        Logger2.tag(TAG).debug("onSwipeTopRight")
        toTopLeftCenterCall?.invoke()
    }

    private fun onSwipeUp() {
        Logger2.tag(TAG).debug("onSwipeUp")
        toTopCall?.invoke()
    }

    /**
     * Returning false on down lets the child take it; returning true on the first move sends the
     * child a cancel and routes the rest of the gesture to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                return true
            }

            MotionEvent.ACTION_UP -> {
                clickCall?.invoke()
                return true
            }

        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                Logger2.debug("$TAG ACTION_DOWN")
            }

            MotionEvent.ACTION_MOVE -> {
                diffX = event.x - downX
                diffY = event.y - downY
            }

            // Example: diffX 200 and diffY -40 give a right swipe. diffX -180 and diffY -170 skip
            // both axis branches because 170 is not under 100, then match top-right below. diffX
            // 120 and diffY 130 match nothing and are beyond the slop, so no tap fires either.
            MotionEvent.ACTION_UP -> {
                if (abs(diffX) > abs(diffY) && abs(diffY) < SWIPE_THRESHOLD) {
                    if (abs(diffX) > SWIPE_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else if (abs(diffX) < abs(diffY) && abs(diffX) < SWIPE_THRESHOLD) {
                    if (abs(diffY) > SWIPE_THRESHOLD) {
                        if (diffY > 0) {
                            onSwipeDown()
                        } else {
                            onSwipeUp()
                        }
                    }
                }
                // Signed comparisons; y grows downward, so a negative diffY means the finger moved
                // up.
                if (diffX < -SWIPE_CENTER_THRESHOLD && diffY < -SWIPE_CENTER_THRESHOLD) {
                    onSwipeTopRight()
                }
                if (diffX > SWIPE_CENTER_THRESHOLD && diffY < -SWIPE_CENTER_THRESHOLD) {
                    onSwipeTopLeft()
                }
                if (diffX < -SWIPE_CENTER_THRESHOLD && diffY > SWIPE_CENTER_THRESHOLD) {
                    onSwipeBottomRight()
                }
                if (diffX > SWIPE_CENTER_THRESHOLD && diffY > SWIPE_CENTER_THRESHOLD) {
                    onSwipeBottomLeft()
                }

                // A release with no handled move keeps both offsets at zero and counts as a tap.
                if (abs(diffX) < touchSlop && abs(diffY) < touchSlop) {
                    clickCall?.invoke()
                }

                diffX = 0f
                diffY = 0f
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Replaces all nine callbacks at once.
     */
    fun setCallback(click: () -> Unit,
                    left: () -> Unit,
                    top: () -> Unit,
                    right: () -> Unit,
                    bottom: () -> Unit,
                    topLeft: () -> Unit,
                    topRight: () -> Unit,
                    bottomLeft: () -> Unit,
                    bottomRight: () -> Unit
    ) {
        clickCall = click
        toRightCall = right
        toLeftCall = left
        toTopCall = top
        toBottomCall = bottom

        toTopLeftCenterCall = topLeft
        toTopRightCenterCall = topRight
        toBottomLeftCenterCall = bottomLeft
        toBottomRightCenterCall = bottomRight
    }
}

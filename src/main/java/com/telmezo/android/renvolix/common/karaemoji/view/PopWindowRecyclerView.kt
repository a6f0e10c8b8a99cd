/*
 * Turns a one-second press-and-hold on this RecyclerView into a preview mode. If the finger has
 * not moved 20px by then, the child under it gets show() when it is a GifPreviewFrameLayout. While
 * the mode lasts, sliding hands the preview to whichever child is under the finger, and
 * onTouchEvent consumes events so the list does not scroll. Lifting, cancelling or detaching
 * resets the last previewed child and dismisses PokeGifPreviewPopWindow for the hosting Activity.
 * The moved and triggered flags live in the companion object, so every instance in the process
 * shares them.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlin.math.abs

class PopWindowRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Holds the child currently previewed, so it can be reset when another child takes over or the
     * gesture ends.
     */
    private var lastView: View? = null
    /**
     * Runs 1000 ms after a down; it does nothing once the view is detached, the finger has moved,
     * or preview mode has already started.
     */
    private val delayAction = Runnable {
        if (isAttachedToWindow && !moved && !sTriggerPop) {
            // The flag is set before the lookup, so preview mode begins even when no preview child
            // lies under the finger.
            sTriggerPop = true
            findViewByTouch(downX, downY)?.let {
                if(it is GifPreviewFrameLayout) {
                    lastView = it
                    it.show()
                }
            }
        }
    }

    companion object {
        private var moved = false
        private var sTriggerPop = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let { event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    moved = false
                    sTriggerPop = false
                    downX = event.x
                    downY = event.y
                    (lastView as? GifPreviewFrameLayout)?.reset()
                    lastView = null
                    // Clearing any pending countdown first keeps only one timer running per
                    // gesture.
                    removeCallbacks(delayAction)
                    postDelayed(delayAction, 1000)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Either axis reaching 20px counts; for example, dx 25 and dy 3 sets moved. It
                    // stays true until the next down, and moving after the trigger does not end
                    // preview mode.
                    if (abs(event.x - downX) >= 20 || abs(event.y - downY) >= 20) {
                        moved = true
                    }
                    // 滑动查找
                    if (sTriggerPop) {
                        findViewByTouch(event.x, event.y)?.let { view ->
                            if (view != lastView) {
                                (view as? GifPreviewFrameLayout)?.show()
                                (lastView as? GifPreviewFrameLayout)?.reset()
                            }
                            // A child that is not a preview is stored too, so sliding back onto a
                            // preview child shows it again.
                            lastView = view
                        }
                    }

                }

                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP-> {
                    // Cancelling the countdown here means a tap shorter than one second never
                    // enters preview mode.
                    removeCallbacks(delayAction)
                    (lastView as? GifPreviewFrameLayout)?.reset()
                    (ActivityUtils.findActivity(context) as? Activity)?.let { activity->
                        PokeGifPreviewPopWindow.dismiss(activity)
                    }
                    lastView = null
                }

            }
        }
        // Every event still reaches the normal dispatch; this override only watches the gesture.
        return super.dispatchTouchEvent(ev)
    }

    private var downX = 0f
    private var downY = 0f
    /**
     * Scans the attached children in order and returns the first whose bounds contain the point,
     * edges included, so a point on a shared edge goes to the lower index.
     */
    private fun findViewByTouch(x: Float, y: Float): View? {
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            if (x <= childView.right && x >= childView.left && y >= childView.top && y <= childView.bottom) {
                // 在范围内
                return childView
            }
        }

        // 没找到
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (ActivityUtils.findActivity(context) as? Activity)?.let { activity ->
            PokeGifPreviewPopWindow.dismiss(activity)
        }
        lastView = null
        removeCallbacks(delayAction)
        // These flags are shared, so clearing them here also affects any other instance.
        sTriggerPop = false
        moved = false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // While preview mode is on, every event is consumed.
        if (sTriggerPop) {
            // 消费掉 touch 事件，防止 recyclerview滑动
            return true
        }
        return super.onTouchEvent(e)
    }
}

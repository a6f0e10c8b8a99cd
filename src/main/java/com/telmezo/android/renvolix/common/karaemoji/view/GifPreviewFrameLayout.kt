/*
 * Shows a popup preview of a gif or apng while a bound view is long-pressed, and removes it when
 * the finger lifts. The preview path must be set with setPreviewPath before a long press, or no
 * popup appears. hasLongPress links the two listeners: the long-click listener sets it, and the
 * touch listener then waits for UP or CANCEL to reset the background, clear the popups and clear
 * the flag.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.dp
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.ActivityUtils

class GifPreviewFrameLayout : FrameLayout {
    private var gifPath: String? = null
    private var isApng = false
    /**
     * Touch release is handled, and consumed, only while this is true.
     */
    private var hasLongPress = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    fun bindLongPressView(view: View?) {
        // Returning true consumes the long click so no other long-click handling runs.
        view?.setOnLongClickListener {
            show()
            hasLongPress = true
            true
        }
        view?.setOnTouchListener(
            OnTouchListener { v, event ->
                if (hasLongPress) {
                    // Move events fall through, so only lifting or cancelling the touch ends the
                    // preview.
                    if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        reset()
                        val activity = ActivityUtils.findFragmentActivity(context)
                        activity?.let {
                            PokeGifPreviewPopWindow.clearPopups(it)
                        }
                        hasLongPress = false
                        return@OnTouchListener true
                    }
                }
                // Returning false lets the view keep its own touch handling, which long-press
                // detection needs.
                return@OnTouchListener false
            }
        )
    }

    fun reset() {
        // A resource id of 0 removes the background set by show.
        setBackgroundRes(0)
    }

    fun setPreviewPath(path: String?, isApng: Boolean = false) {
        this.gifPath = path
        this.isApng = isApng
    }

    fun show() {
        DebugLog.logDebug("show invoke ${gifPath.isNullOrBlank()}")
        ActivityUtils.findFragmentActivity(context)?.let { activity ->
            val location = IntArray(2)
            getLocationInWindow(location)
            setBackgroundRes(2131235024)
            gifPath?.let {
                // The popup anchors at this layout's horizontal centre and top edge in window
                // coordinates. At location (100, 400) with width 60 the anchor is (130, 400), with
                // a 5dp offset passed along.
                PokeGifPreviewPopWindow.show(activity, it, location[0] + measuredWidth / 2, location[1], context.dp(5), isApng)
            }
        }
    }
}

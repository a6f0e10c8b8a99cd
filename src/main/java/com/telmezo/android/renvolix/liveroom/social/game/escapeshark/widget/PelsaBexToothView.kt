/*
 * Frame view that accepts a press only where its bitmap background has a nonzero pixel, so presses
 * on see-through parts go unclaimed and can reach views underneath. A release inside the view's
 * bounds also runs resetViewStateCallback. reset swaps the data and clears the cached bitmap and
 * size, so the next press reads the background again.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import logging.Logger2
import app.game.view.GameViewData

class PelsaBexToothView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle) : FrameLayout(context, attrs, defStyleAttr) {
    var isClicked = false
    var data: GameViewData? = null
    var currBitmap: Bitmap? = null
    /**
     * -1 in either size means the bitmap and size have not been captured yet.
     */
    var currWidth = -1
    var currHeight = -1

    var resetViewStateCallback: () -> Unit = EmptyResetCallback
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()

        // Runs on any release within bounds, edges included, before super handles the event.
        if (action == MotionEvent.ACTION_UP && x <= width && y <= height && x >= 0 && y >= 0) {
            resetViewStateCallback()
        }

        // Only ACTION_DOWN goes on to the pixel test; every other action returns super's result.
        when (action) {
            MotionEvent.ACTION_DOWN -> {
            }
            else -> return super.onTouchEvent(event)
        }

        // The cast requires a BitmapDrawable background; a null or different drawable throws here.
        if (currWidth == -1 || currHeight == -1) {
            val background = background as BitmapDrawable
            currBitmap = background.bitmap
            currWidth = width
            currHeight = height
        }

        var fx = -1
        var fy = -1
        if (currBitmap != null) {
            // Scales view coordinates to bitmap pixels: with the view 200 wide and the bitmap 100
            // wide, x=150 gives 150/200*100=75.
            fx = (x.toFloat() / currWidth * currBitmap!!.width).toInt()
            fy = (y.toFloat() / currHeight * currBitmap!!.height).toInt()
        }
        //边界处理
        if (currBitmap == null || fx < 0 || fy < 0 || fx > currBitmap!!.width || fy > currBitmap!!.height) return false

        //不到边界会出现java.lang.IllegalArgumentException: x must be < bitmap.width() 异常
        var alpha = -1
        try {
            // A coordinate equal to the bitmap's width or height passes the check above but makes
            // getPixel throw, so the press is declined.
            alpha = currBitmap?.getPixel(fx, fy) ?: 0
        } catch (e: Exception) {
            Logger2.error(e)
            return false
        }
        //alpha值=0  透明区域      ①
        //alpha值=255完全不透明区域  ②
        //alpha值 在0-255之间 半透明 ③
        return alpha != 0
    }

    /**
     * Also called when the view is reused for other data; resetting the sentinels forces the next
     * press to capture the bitmap again.
     */
    fun reset(data: GameViewData, isClicked: Boolean) {
        backgroundTintList = null
        this.isClicked = isClicked
        currBitmap = null
        currWidth = -1
        currHeight = -1
        this.data = data
    }
}

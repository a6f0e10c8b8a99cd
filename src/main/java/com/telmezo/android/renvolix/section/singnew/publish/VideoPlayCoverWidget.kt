/*
 * Plays the frame bitmaps of a VideoSelectFrames in a loop, like a short animation. refresh stores
 * the data, makes the view visible, starts again from frame 0 and posts the first message. The
 * handler shows the current frame, moves the index forward with wrap-around, and posts itself
 * again 166 ms later. Detaching the view or setting it to GONE drops the data and removes pending
 * messages, which ends the loop.
 */
package com.telmezo.android.renvolix.section.singnew.publish

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.telmezo.android.renvolix.data.bean.VideoSelectFrames
import com.telmezo.android.renvolix.section.save.AnimManager
import com.telmezo.android.renvolix.utils.setVisible

class VideoPlayCoverWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attributeSet, 0) {
    internal var data: VideoSelectFrames? = null
    internal var currentIndex: Int = 0

    fun refresh(data: VideoSelectFrames) {
        // While animation is disabled, refresh leaves the previous data and any running loop as
        // they are.
        if (!AnimManager.isEnabled()) {
            return
        }
        this.data = data
        setVisible(this)
        currentIndex = 0
        // Pending messages are removed first so only one loop runs; without this, repeated refresh
        // calls would stack loops and cycle faster.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.sendEmptyMessageDelayed(0, 166)
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // With no data or no frames the handler returns without posting again, so the loop
            // stays stopped until the next refresh.
            if (data == null || data?.frames.isNullOrEmpty()) {
                return
            }
            when (msg.what) {
                0 -> {
                    // The check above ensures that frames is non-null here.
                    data?.frames!!.let { frames ->
                        this@VideoPlayCoverWidget.setImageBitmap(frames[currentIndex])
                        // With 3 frames the index goes 0, 1, 2, 0, and so on.
                        currentIndex++
                        if (currentIndex >= frames.size) {
                            currentIndex = 0
                        }
                    }
                    // Posting from inside the handler keeps the loop going until its messages are
                    // removed.
                    sendEmptyMessageDelayed(0, 166)
                }
            }
        }
    }

    private fun cleared() {
        // This clears frames on the data object the caller passed in, not only on this view's
        // reference to it.
        this.data?.frames = null
        this.data = null
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleared()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE clears the data; INVISIBLE leaves the loop running.
        if (visibility == View.GONE) {
            cleared()
        }
    }
}

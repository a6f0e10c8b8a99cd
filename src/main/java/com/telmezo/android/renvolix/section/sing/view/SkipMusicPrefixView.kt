/*
 * Shows a strip with a skip action and a close button. onPopStart slides it in from the left over
 * 150 ms and hides it at the end of a second animation set to 5000 ms. Close removes the view from
 * its parent, and skipPrefixListener forwards skip taps to whatever listener the caller assigns.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.databinding.LayoutMusicPrefixSkipBinding
import com.telmezo.android.renvolix.utils.removeFromParent

class SkipMusicPrefixView : RelativeLayout {
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mViewBinding = LayoutMusicPrefixSkipBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        // skipPrefixListener is still null at this point; its setter reattaches the listener once
        // one is assigned.
        mViewBinding.textJump.setOnClickListener(skipPrefixListener)
        mViewBinding.imageClose.setOnClickListener {
            removeFromParent(this@SkipMusicPrefixView)
        }
    }

    var skipPrefixListener: View.OnClickListener? = null
        set(value) {
            field = value
            mViewBinding.textJump.setOnClickListener(value)
        }

    val duration: Long
        get() = 5000

    fun onPopStart() {
        // Setting x stores translationX = -width - left, so translating by width brings the strip
        // to x = 0 in its parent.
        x = -1f * width
        visibility = View.VISIBLE
        animate()
            .translationXBy(width.toFloat())
            .setDuration(150)
            .start()
        // A second run on the same animator, with a 150 ms delay and a 5000 ms duration, that
        // hides the view in its end action.
        animate()
            .setDuration(5000)
            .withEndAction {
                visibility = View.GONE
            }
            .setStartDelay(150)
            .start()
    }

    fun onPopEnd() {
        removeFromParent(this)
    }

    private val mViewBinding: LayoutMusicPrefixSkipBinding
}

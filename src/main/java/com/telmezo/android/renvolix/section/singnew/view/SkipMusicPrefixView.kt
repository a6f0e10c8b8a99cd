/*
 * A sliding banner with a jump text and a close icon, run as a PopupItem2. The queue calls
 * onPopStart, waits getDuration(), then calls onPopEnd, which detaches the view; the close icon
 * detaches it earlier.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.databinding.LayoutMusicPrefixSkipBinding
import com.telmezo.android.renvolix.utils.removeFromParent

class SkipMusicPrefixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), PopupItem2 {

    private val mViewBinding: LayoutMusicPrefixSkipBinding = LayoutMusicPrefixSkipBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter rebinds the click, because init already bound the initial null value.
     */
    var skipPrefixListener: OnClickListener? = null
        set(value) {
            field = value
            mViewBinding.textJump.setOnClickListener(value)
        }

    private fun initView() {
        mViewBinding.textJump.setOnClickListener(skipPrefixListener)
        mViewBinding.imageClose.setOnClickListener {
            removeFromParent()
        }
    }

    override fun getDuration(): Long = 5000L

    override fun onPopEnd() {
        removeFromParent()
    }

    override fun onPopStart() {
        // Starting one width to the left and translating by one width ends the slide at x = 0; an
        // unmeasured view has width 0 and does not move.
        x = width * -1f
        visibility = View.VISIBLE
        animate().translationXBy(width.toFloat()).setDuration(150).start()
        // Reuses the view's animator for a 5000 ms pass with no property change after the 150 ms
        // slide; its only effect is hiding the view when it ends.
        animate().setDuration(5000)
            .withEndAction {
                visibility = View.GONE
            }
            .setStartDelay(150)
            .start()
    }

    init {
        initView()
    }
}

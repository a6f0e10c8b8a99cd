/*
 * Banner with a skip action and a close button. Once inflated, it binds its layout, wires both
 * buttons and runs an animation that ends by hiding the view and detaching it from its parent.
 */
package com.telmezo.android.renvolix.section.singsing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutMusicPrefixSkipV2Binding
import com.telmezo.android.renvolix.utils.removeFromParent

class SkipMusicPrefixViewV2: RelativeLayout {
    private var skipPrefixListener: View.OnClickListener? = null

    private lateinit var mViewBinding: LayoutMusicPrefixSkipV2Binding

    constructor(context: Context?): this(context, null)

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0): super(context, attrs, defStyle)

    /**
     * Places the view one width to the left and slides it right by that width over 150 ms; a
     * second animation, delayed 150 ms and lasting 5000 ms, ends by setting GONE and detaching the
     * view.
     */
    private fun hide() {
        x = -1F * width
        visibility = View.VISIBLE
        animate().translationXBy(width.toFloat()).setDuration(150).start()
        animate().setDuration(5000).withEndAction {
            visibility = View.GONE
            removeFromParent(this)
        }.setStartDelay(150).start()
    }

    private fun initView() {
        mViewBinding.textJump.setOnClickListener(skipPrefixListener)

        mViewBinding.imageClose.setOnClickListener {
            removeFromParent(this)
        }
        hide()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutMusicPrefixSkipV2Binding.bind(this)
        initView()
    }

    /**
     * This needs the binding, so call it only after inflation, or the lateinit access throws.
     */
    fun setSkipPrefixListener(l: View.OnClickListener?) {
        skipPrefixListener = l
        mViewBinding.textJump.setOnClickListener(l)
    }

    fun getSkipPrefixListener(): View.OnClickListener? {
        return skipPrefixListener
    }

    companion object {
        fun inflate11(context: Context?): SkipMusicPrefixViewV2? {
            // The view is inflated without a parent, and null is returned if the layout's root is
            // not this class.
            return LayoutInflater.from(context).inflate(R.layout.layout_music_prefix_skip_v2, null, false) as? SkipMusicPrefixViewV2
        }
    }
}

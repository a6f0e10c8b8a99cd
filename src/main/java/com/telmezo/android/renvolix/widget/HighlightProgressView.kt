/*
 * Shows a progress bar across the screen width, with a highlighted segment between a start line
 * and an end line. Each setter multiplies a 0-to-1 fraction by the screen width to get pixels. The
 * start and end setters store those pixels in startOffset and endOffset, and setCurrentProgress
 * uses them to size the solid segment, so the line positions should be set before progress is
 * pushed.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.databinding.HightSeekProgressBinding
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import kotlin.math.max
import logging.Logger2

class HighlightProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val mViewBinding: HightSeekProgressBinding =
        HightSeekProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pixel x of the start line, set by setStartLinePosition; it is also used as the left margin
     * of the solid segment.
     */
    var startOffset = 0f

    var endOffset = 0f

    fun hideHighlightView() {
        mViewBinding.solidView.setInvisible()
        mViewBinding.startView.setInvisible()
        mViewBinding.endView.setInvisible()
    }

    /**
     * The solid segment grows from startOffset and is capped at the end line plus 2dp. For
     * example, with a 1000px screen, start 200 and end 600, progress 0.4 gives width 200, 0.7
     * gives 400 plus 2dp, and 0.15 hides the segment.
     */
    fun setCurrentProgress(progress: Float) {
        val pro = UIUtils.getScreenWidth(context) * progress
        val proParams = mViewBinding.progressView.layoutParams as LayoutParams
        proParams.width = pro.toInt()
        mViewBinding.progressView.layoutParams = proParams;
        val solidParams = mViewBinding.solidView.layoutParams as LayoutParams
        if ((pro - startOffset) <= 0) {
            mViewBinding.solidView.setInvisible()
        } else if ((pro - startOffset) > (endOffset - startOffset)) {
            mViewBinding.solidView.setVisible()
            solidParams.width =
                (max((endOffset - startOffset + context.dpIntToPxWithContext(2)), 0f)).toInt()
            mViewBinding.solidView.layoutParams = solidParams
        } else {
            mViewBinding.solidView.setVisible()
            solidParams.width = (max((pro - startOffset), 0f)).toInt()
            mViewBinding.solidView.layoutParams = solidParams
        }
    }

    fun setEndLinePosition(progress: Float) {
        this.endOffset = UIUtils.getScreenWidth(context) * progress
        mViewBinding.endView.translationX = endOffset
        Logger2.i("==============>setEndProgress: $endOffset")
    }

    fun setStartLinePosition(progress: Float) {
        this.startOffset = UIUtils.getScreenWidth(context) * progress
        mViewBinding.startView.translationX = startOffset
        val paramsSolid = mViewBinding.solidView.layoutParams as LayoutParams
        paramsSolid.leftMargin = startOffset.toInt()
        Logger2.i("==============>setStartProgress: $startOffset")
    }

    fun showHighlightView() {
        mViewBinding.solidView.setVisible()
        mViewBinding.startView.setVisible()
        mViewBinding.endView.setVisible()
    }

}

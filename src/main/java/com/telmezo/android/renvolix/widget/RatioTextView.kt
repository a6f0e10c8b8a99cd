/*
 * A text view that is measured normally, then measured again so its height equals the measured
 * width divided by ratio. The ratio is read from XML through the RatioImageView styleable. A ratio
 * of 0, the default, keeps the normal measurement.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.R

class RatioTextView @kotlin.jvm.JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context!!, attrs, defStyleAttr) {

    /**
     * 0 means no ratio is applied.
     */
    var ratio: Float = 0.0f

    init {
        attrs?.let {
            init(it)
        }
    }

    private fun init(attrs: AttributeSet) {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView)
        this.ratio = obtainStyledAttributes.getFloat(0, ratio)
        obtainStyledAttributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass finds the width from the content and the parent spec; the second pass
        // fixes both dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-measure with a height derived from the measured width
        if (this.ratio != 0.0f) {
            val measuredWidth = measuredWidth
            // For example, a measured width of 400 with ratio 0.5 gives a height of 800.
            val measuredHeight = (measuredWidth.toFloat() / ratio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    fun setmRatio(ratio: Float) {
        // Unlike setting ratio directly, this requests layout so the new ratio is used in the next
        // measure.
        this.ratio = ratio
        requestLayout()
    }
}

/*
 * A LinearLayout whose height is set from its width and a ratio read from XML, with a default of
 * 1, so both dimensions are measured exactly.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.telmezo.android.renvolix.R

class RatioLinearLayout : LinearLayout {

    /**
     * Width divided by height; 0 turns off the forced sizing. Changing it does not request a new
     * layout.
     */
    var ratio = 1F

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Attributes are read only when attrs is given, so views created in code keep the ratio at 1.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        attrs?.let {
            init(it)
        }
    }

    private fun init(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RatioLinearLayout)
        // Index 0 of the styleable array; if the attribute is missing, the current value is kept.
        ratio = array.getFloat(0, ratio)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height follows the width divided by the ratio
        if (ratio != 0f) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // For example, width 900 and ratio 1.5 give height 600; both specs become EXACTLY
            // whatever mode the parent gave.
            val height = (width / ratio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }

}

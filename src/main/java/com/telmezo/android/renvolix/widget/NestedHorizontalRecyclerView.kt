/*
 * RecyclerView whose width is measured without the parent's width limit.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class NestedHorizontalRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // AT_MOST with a huge size drops that limit; shr 2 keeps the size within a measure spec's
        // 30 size bits.
        val makeMeasureSpec: Int = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(makeMeasureSpec, heightSpec)
    }
}

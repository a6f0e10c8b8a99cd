/*
 * Guide overlay that inflates its own layout and removes itself from its parent when tapped.
 * addBeyond places it directly above a target view that sits in a RelativeLayout, matching the
 * target's left and right edges and shifting it right by a margin taken from a center x. For any
 * other parent nothing is added.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.basic.utils.UIUtils

class LatencyAlignGuideView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.layout_latency_guide, this)
        // A tap anywhere on the overlay removes it.
        setOnClickListener { removeFromParent(this) }
    }

    fun addBeyond(view: View, centerX: Int) {
        view.run {
            val parentView = parent
            // Only RelativeLayout parents support the ALIGN and ABOVE rules used here.
            when (parentView) {
                is RelativeLayout -> {
                    val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, id)
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, id)
                    layoutParams.addRule(RelativeLayout.ABOVE, id)
                    // Margin is centerX minus 110dp, floored at 0 and truncated; at density 2,
                    // centerX 400 gives 400 - 220 = 180.
                    centerX.minus(UIUtils.dp2px(110f, this@LatencyAlignGuideView.context)).run {
                        layoutParams.leftMargin = if (this > 0) toInt() else 0
                    }
                    this@LatencyAlignGuideView.layoutParams = layoutParams
                    parentView.addView(this@LatencyAlignGuideView)
                }
                else -> {
                    return@run
                }
            }
        }
    }
}

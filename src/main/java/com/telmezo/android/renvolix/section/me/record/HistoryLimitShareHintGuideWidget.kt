/*
 * Subclasses HintBubbleView: each constructor passes straight to the parent, and the companion's
 * inflate builds an instance from a layout resource.
 */
package com.telmezo.android.renvolix.section.me.record

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.telmezo.basic.view.HintBubbleView

class HistoryLimitShareHintGuideWidget : HintBubbleView {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    companion object {

        // Inflates with no parent view, so the root's layout params are not applied; returns null
        // when the inflated root is not this class.
        fun inflate(context: Context): HistoryLimitShareHintGuideWidget? {
            return LayoutInflater.from(context).inflate(2131560132, null)
                    as? HistoryLimitShareHintGuideWidget
        }
    }

}

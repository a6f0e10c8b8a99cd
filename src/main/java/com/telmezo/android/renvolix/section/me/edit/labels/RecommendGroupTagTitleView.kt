/*
 * A ConstraintLayout that shows a group title. All constructors lead to the three-argument one,
 * with a default style of 0. The binding is attached only in onFinishInflate, so refresh works
 * only after the view has been inflated from XML; before that, the lateinit binding throws.
 */
package com.telmezo.android.renvolix.section.me.edit.labels

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.databinding.ItemRecommendGroupTagTitleWidgetBinding

class RecommendGroupTagTitleView : ConstraintLayout {

    private lateinit var mViewBinding: ItemRecommendGroupTagTitleWidgetBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = ItemRecommendGroupTagTitleWidgetBinding.bind(this)
    }

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attributeSet: AttributeSet?) : this(ctx, attributeSet, 0)

    constructor(ctx: Context, attributeSet: AttributeSet?, defStyleAtrr: Int) : super(ctx, attributeSet, defStyleAtrr)

    fun refresh(title: String?) {
        mViewBinding.groupLabelTitle.text = title
    }
}

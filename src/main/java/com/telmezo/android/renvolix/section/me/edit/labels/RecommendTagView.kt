/*
 * A text view that shows one recommended hashtag and reports clicks on it to a registered
 * listener. The tag is stored in refresh and read again on each click, so the callback always
 * receives the tag that was set last.
 */
package com.telmezo.android.renvolix.section.me.edit.labels

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.databinding.ItemRecommendTagWidgetBinding

class RecommendTagView : AppCompatTextView {

    private var mTag: Hashtag? = null
    private var listener: OnRecommendLabelClickListener? = null

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attributeSet: AttributeSet?) : this(ctx, attributeSet, 0)
    constructor(ctx: Context, attributeSet: AttributeSet?, defStyleAtrr: Int) : super(ctx, attributeSet, defStyleAtrr)

    /**
     * This is assigned only in onFinishInflate, so refresh works only on an instance inflated from
     * XML. On a view built in code this lateinit stays unset, and refresh throws.
     */
    private lateinit var mViewBinding: ItemRecommendTagWidgetBinding

    private fun initView() {
        setOnClickListener {
            // Clicks that arrive before the first refresh are ignored.
            if (mTag != null) {
                listener?.onTagClick(mTag!!)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = ItemRecommendTagWidgetBinding.bind(this)
        initView()
    }

    fun refresh(tag: Hashtag) {
        this.mTag = tag
        mViewBinding.recommendLabelText.text = tag.tag
    }

    fun setOnClickRecommendLabelListener(listener: OnRecommendLabelClickListener) {
        this.listener = listener
    }

    interface OnRecommendLabelClickListener {
        fun onTagClick(mTag: Hashtag)
    }
}

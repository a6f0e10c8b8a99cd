/*
 * Builds a vertical list of recommended hashtag groups, each shown as a title row followed by a
 * wrapping container of clickable tag views. refresh walks the groups and calls buildTitleView and
 * buildLabelContainerView for each one, and the container calls buildLabelView for every tag. Each
 * tag view passes its click through an inner listener to the one listener stored here, so a caller
 * registers a single callback for all tags.
 */
package com.telmezo.android.renvolix.section.me.edit.labels

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.GroupHashtag
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.widget.KaraFloatLayout

class RecommendTagContainerView : LinearLayout {

    /**
     * One callback shared by all tag views built here; while it is null, clicks are dropped.
     */
    private var listener: RecommendTagView.OnRecommendLabelClickListener? = null

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attributeSet: AttributeSet?) : this(ctx, attributeSet, 0)
    constructor(ctx: Context, attributeSet: AttributeSet?, defStyleAtrr: Int) : super(ctx, attributeSet, defStyleAtrr)

    /**
     * The view is inflated with this as parent so the XML layout params resolve, but it is not
     * attached. Those params are then replaced with wrap-content sizes, a 20dp top margin and a
     * 17dp left margin.
     */
    private fun buildTitleView(title: String): RecommendGroupTagTitleView {
        val view = LayoutInflater.from(context).inflate(R.layout.item_recommend_tag_title, this, false)
                as RecommendGroupTagTitleView
        val layoutParams = LayoutParams(
                LayoutSizes.wrapContent,
                LayoutSizes.wrapContent)
        layoutParams.topMargin = DpUtils.dip(context, 20)
        layoutParams.leftMargin = DpUtils.dip(context, 17)
        view.layoutParams = layoutParams
        view.refresh(title)
        return view
    }

    /**
     * Returns null for a null or empty list, so the caller adds only the title for that group.
     */
    private fun buildLabelContainerView(tags: List<Hashtag>?): KaraFloatLayout? {
        if (tags.isNullOrEmpty()) {
            return null
        }
        val recommendLabelContainerView = KaraFloatLayout(context)
        // Tags are spaced 15dp apart, and rows are 13dp apart.
        recommendLabelContainerView.childHorizontalSpacing = DpUtils.dip(recommendLabelContainerView.context, 15)
        recommendLabelContainerView.childVerticalSpacing = DpUtils.dip(recommendLabelContainerView.context, 13)
        recommendLabelContainerView.gravity = Gravity.START
        // The container spans the parent width, less 16dp on each side, and sits 13dp below its
        // title.
        val layoutParams = LayoutParams(
                LayoutSizes.matchParent,
                LayoutSizes.wrapContent
        )
        layoutParams.topMargin = DpUtils.dip(context, 13)
        layoutParams.leftMargin = DpUtils.dip(context, 16)
        layoutParams.rightMargin = DpUtils.dip(context, 16)
        recommendLabelContainerView.layoutParams = layoutParams
        tags?.forEach {
            recommendLabelContainerView.addView(buildLabelView(it))
        }
        return recommendLabelContainerView
    }

    private fun buildLabelView(tag: Hashtag): RecommendTagView {
        val recommendLabelView = LayoutInflater.from(context).inflate(R.layout.item_recommend_tag_widget, this, false)
                as RecommendTagView
        recommendLabelView.refresh(tag)
        recommendLabelView.setOnClickRecommendLabelListener(object : RecommendTagView.OnRecommendLabelClickListener {
            override fun onTagClick(mTag: Hashtag) {
                // The field is read when the tag is clicked, not when the view is built, so a
                // listener set after refresh still receives clicks.
                listener?.onTagClick(mTag)
            }
        })
        return recommendLabelView
    }

    fun refresh(groupHashtags: List<GroupHashtag>?) {
        // A null or empty list returns before removeAllViews, so the groups shown before stay on
        // screen.
        if (groupHashtags.isNullOrEmpty()) {
            return
        }
        removeAllViews()
        groupHashtags.forEach {
            // A group with a null name still gets a title row, with empty text.
            val titleView = buildTitleView(it.tagGroup.orEmpty())
            val labelContainerView = buildLabelContainerView(it.tags)
            addView(titleView)
            labelContainerView?.let {
                addView(labelContainerView)
            }
        }
    }

    fun setOnClickRecommendLabelListener(listener: RecommendTagView.OnRecommendLabelClickListener) {
        this.listener = listener
    }
}

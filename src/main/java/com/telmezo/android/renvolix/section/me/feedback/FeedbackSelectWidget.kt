/*
 * A selectable option tile that shows one feedback option's text and switches between selected and
 * normal styling when tapped, reporting each change to a registered listener. After inflation,
 * onFinishInflate binds the layout and installs the click handler. Then setDataForQuestionnaire or
 * setDataForSongScore stores the item, sets its text and resets the tile to unselected without
 * firing the callback. callSelected is the one path for every state change: it picks styles by
 * visitSource, applies them, and notifies the listener only when an item is set and needCallBack
 * is true.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.data.bean.FeedBackReportItem
import com.telmezo.android.renvolix.data.bean.SongFeedBackReportItem
import com.telmezo.android.renvolix.databinding.LayoutFeedbackSelectWidgetBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.R

class FeedbackSelectWidget @JvmOverloads constructor(ctx: Context, attributeSet: AttributeSet? = null, defStyleAtrr: Int = 0) : FrameLayout(ctx, attributeSet, defStyleAtrr) {
    companion object {

        const val VISIT_SOURCE_SONG_DETAIL = 0
        const val VISIT_SOURCE_FEEDBACK_QUESTIONNAIRE = 1

        /**
         * Returns null when the context is null or the inflated root is not this class. The root
         * is inflated without a parent, so the caller must add it to a container.
         */
        fun inflate8(context: Context?): FeedbackSelectWidget? {
            if (context == null) return null
            return LayoutInflater.from(context).inflate(R.layout.layout_feedback_select_widget, null, false) as? FeedbackSelectWidget
        }
    }

    private var item: FeedBackReportItem? = null
    private var listener: OnSelectListener? = null
    /**
     * Assigned only in onFinishInflate, so callSelected and both data setters need an instance
     * created by layout inflation; otherwise they throw UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding : LayoutFeedbackSelectWidgetBinding
    private var visitSource = VISIT_SOURCE_SONG_DETAIL
    /**
     * All four style fields are overwritten at the start of every callSelected before they are
     * read, so their initial values are never applied.
     */
    private var textColorSelected = 2131100017
    private var bgSelected = R.drawable.ic_bg_select_fb
    private var textColorNormal = 2131101535
    private var bgNormal = 2131235152

    private fun initView() {
        setOnClickListener {
            // Toggles from the view's current state, so an unselected tile becomes selected and
            // the reverse, with the listener notified.
            callSelected(!it.isSelected)
        }
    }

    fun callSelected(isSelected: Boolean, needCallBack: Boolean = true) {
        super.setSelected(isSelected)
        // Colors and backgrounds depend on where the widget is shown
        if(visitSource == VISIT_SOURCE_SONG_DETAIL) {
            textColorSelected = R.color.color_44
            bgSelected = R.drawable.ic_bg_score_select
            textColorNormal = R.color.color_16
            bgNormal = R.drawable.ic_bg_score_normal
            mViewBinding.scoreFeedbackSelectIcon.setImageResource(R.drawable.icon_question_select_grey)
        } else {
            textColorSelected = R.color.color_5
            bgSelected = R.drawable.ic_bg_select_fb
            textColorNormal = R.color.color_3
            bgNormal = R.drawable.ic_bg_fb
            mViewBinding.scoreFeedbackSelectIcon.setImageResource(R.drawable.ic_select_fb)
        }
        // When selected, the check icon is shown; in the normal state it is made gone, so it takes
        // no space.
        if (isSelected) {
            mViewBinding.scoreFeedbackText?.setTextColorRes(textColorSelected)
            mViewBinding.scoreFeedbackText?.setBackgroundRes(bgSelected)
            mViewBinding.scoreFeedbackSelectIcon?.setVisible()
        } else {
            mViewBinding.scoreFeedbackText?.setTextColorRes(textColorNormal)
            mViewBinding.scoreFeedbackText?.setBackgroundRes(bgNormal)
            mViewBinding.scoreFeedbackSelectIcon?.setGone()
        }
        // The data setters pass false here, so filling the tile does not report a deselection the
        // user never made.
        if (needCallBack) {
            item?.let { item ->
                listener?.selectFeedback(isSelected, item)
            }
        }
    }

    fun getItemData(): FeedBackReportItem? {
        return item
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutFeedbackSelectWidgetBinding.bind(this)
        initView()
    }

    /**
     * visitSource is stored even when item is null, and it changes the styling of later calls; a
     * null item leaves the previous item, text and selection untouched.
     */
    fun setDataForQuestionnaire(item: FeedBackReportItem?, visitSource: Int) {
        this.visitSource = visitSource
        item?.let {
            this.item = it
            mViewBinding.scoreFeedbackText?.text = it.text?: ""
            callSelected(isSelected = false, needCallBack = false)
        }
    }

    fun setDataForSongScore(item: SongFeedBackReportItem?) {
        item ?: return
        // Converts the song item so the listener receives the same type from both setters.
        // visitSource is not touched, so the tile keeps the default song-detail styling unless a
        // questionnaire call changed it earlier.
        this.item = FeedBackReportItem(option_id = item.optionId, text = item.text)
        mViewBinding.scoreFeedbackText?.text = item.text?: ""
        callSelected(isSelected = false, needCallBack = false)
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    interface OnSelectListener {
        fun selectFeedback(isSelected: Boolean, item: FeedBackReportItem)
    }
}

/*
 * Shows a set of reason options as selectable chips and a free-text box, then reports the chosen
 * reasons for one question. Call showDialog with the data before the view is created, because
 * onViewCreated builds one chip per stored option. Chip taps and text edits both update the shared
 * selected list or text, and after each change updateCommitState decides whether commit is
 * allowed. A commit sends one report, dismisses the dialog on success and shows an error toast on
 * failure. onDestroyView disposes the pending request.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FeedBackReportItem
import com.telmezo.android.renvolix.data.bean.FeedbackServiceReportBody
import com.telmezo.android.renvolix.databinding.LayoutFeedbackQuestionnaireDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable

/**
 * The questionnaire shown after a low service rating (layout layout_feedback_questionnaire_dialog):
 * the rating's reason options as selectable chips (FeedbackSelectWidget) plus a free "other" text;
 * commit reports them for the question (FeedbackServiceReportBody, report type feedback) and
 * closes the dialog. The close button just closes it.
 */
class FeedbackQuestionnaireDialog : KaraDialogFragment<LayoutFeedbackQuestionnaireDialogBinding>() {

    /**
     * Empty until showDialog runs; onViewCreated reads it to build the chips.
     */
    private var options: List<FeedBackReportItem> = emptyList()
    private var qid: Long? = null
    private var visitSource = FeedbackStarWidget.VISIT_SOURCE_FEEDBACK
    /**
     * Holds the selected items in tap order. Deselecting removes the first equal item.
     */
    private val selected = mutableListOf<FeedBackReportItem>()
    /**
     * Kept so onDestroyView can cancel a report that is still in flight.
     */
    private var disposable: Disposable? = null

    override fun bindingView(): LayoutFeedbackQuestionnaireDialogBinding =
        LayoutFeedbackQuestionnaireDialogBinding.inflate(layoutInflater)

    /** Shows the dialog for question qid with its reason options; visitSource picks the refer. */
    fun showDialog(
        activity: FragmentActivity?,
        tag: String,
        data: List<FeedBackReportItem>?,
        qid: Long?,
        visitSource: Int
    ): Boolean {
        // A null list gives no chips, so only the other text can enable commit.
        options = data.orEmpty()
        this.qid = qid
        this.visitSource = visitSource
        // Clears the selection left over when the same instance is shown again.
        selected.clear()
        return showDialog(activity, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.feedbackStarClose.setOnClickListener { dismissDialog() }
        // Clearing the container first stops a recreated view from showing each chip twice.
        mViewBinding.feedbackContainer.removeAllViews()
        options.forEach { option ->
            val widget = FeedbackSelectWidget.inflate8(context) ?: return@forEach
            widget.setDataForQuestionnaire(option, visitSource)
            widget.setOnSelectListener(object : FeedbackSelectWidget.OnSelectListener {
                override fun selectFeedback(isSelected: Boolean, item: FeedBackReportItem) {
                    // Each chip adds or removes its own item, and the commit state is then
                    // recomputed.
                    if (isSelected) selected.add(item) else selected.remove(item)
                    updateCommitState()
                }
            })
            mViewBinding.feedbackContainer.addView(widget)
        }
        mViewBinding.feedbackCommit.setOnClickListener { report() }
        mViewBinding.feedbackOtherEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCommitState()
            }
        })
        // Sets the starting state. With no selection and empty text, commit is disabled at 0.4
        // alpha.
        updateCommitState()
    }

    private fun updateCommitState() {
        // Text made only of whitespace does not count, so "   " alone keeps commit disabled.
        val enable = selected.isNotEmpty() || !mViewBinding.feedbackOtherEdit.text.isNullOrBlank()
        mViewBinding.feedbackCommit.isEnabled = enable
        mViewBinding.feedbackCommit.alpha = if (enable) 1f else 0.4f
    }

    private fun report() {
        // Works on a copy so that appending the other text leaves selected unchanged.
        val reasons = selected.toMutableList()
        // The free text goes along as one more reason without an option id.
        val other = mViewBinding.feedbackOtherEdit.text?.toString()?.trim().orEmpty()
        // Trimming turns "  slow  " into "slow". Whitespace-only text adds no reason.
        if (other.isNotEmpty()) reasons.add(FeedBackReportItem(option_id = 0L, text = other))
        val body = FeedbackServiceReportBody(
            refer = if (visitSource == FeedbackStarWidget.VISIT_SOURCE_CHAT) {
                FeedbackServiceReportBody.REFER_VIP_HELPER
            } else {
                FeedbackServiceReportBody.REFER_FEEDBACK
            },
            report_type = FeedbackServiceReportBody.REPORT_TYPE_FEEDBACK,
            qid = qid,
            reason = reasons
        )
        // On success the dialog closes. On failure it shows a toast and stays open, so the user
        // can commit again.
        disposable = HttpManager.instance.api.feedbackServiceResultReport(body)
            .unwrapOnMainThread()
            .subscribe({ dismissDialog() }, { e -> toastErrorFragmentDefault(e) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here keeps a late response from dismissing or touching a dialog whose view is
        // gone.
        disposable?.dispose()
    }

    companion object {
        /**
         * Creates the dialog with no data; options, qid and visitSource arrive through showDialog.
         */
        fun newInstance(): FeedbackQuestionnaireDialog = FeedbackQuestionnaireDialog()
    }
}

/*
 * Carries a show flag, report items and a qid for a questionnaire dialog.
 */
package com.telmezo.android.renvolix.data.bean

data class FeedbackQuestionnaireDialogEvent(
    var show: Boolean? = null,
    var data: MutableList<FeedBackReportItem>? = null,
    var qid: Long? = null
)

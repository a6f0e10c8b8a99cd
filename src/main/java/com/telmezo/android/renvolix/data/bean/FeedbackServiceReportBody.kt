/*
 * Holds a feedback report (source, report type, qid, score and reason items), with every field
 * nullable and defaulting to null.
 */
package com.telmezo.android.renvolix.data.bean

data class FeedbackServiceReportBody (
    var refer: String? = null,
    var report_type: Int? = null,
    var qid: Long? = null,
    var score: Int? = null,
    var reason: MutableList<FeedBackReportItem>? = null
) {
    /**
     * The Int constants match the type of report_type, and the String constants match the type of
     * refer.
     */
    companion object {
        const val REPORT_TYPE_STAR = 1
        const val REPORT_TYPE_FEEDBACK = 2
        const val REFER_FEEDBACK_H5 = "feedback_h5"
        const val REFER_FEEDBACK = "feedback"
        const val REFER_VIP_HELPER = "vip_helper"
    }
}

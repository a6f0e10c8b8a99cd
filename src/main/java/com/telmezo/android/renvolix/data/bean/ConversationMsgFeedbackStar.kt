package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 客服星级评分
 */
data class ConversationMsgFeedbackStar(
        @SerializedName("qid")
        var qid: Long? = null,
        @SerializedName("service_score")
        var serviceScore: Int? = null,
        @SerializedName("service_feedback_option")
        var options: List<FeedBackReportItem>? = null
) : BaseConversationMsg()

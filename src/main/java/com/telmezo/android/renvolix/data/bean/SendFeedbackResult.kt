/*
 * Holds a feedback-send reply, whose err_msg defaults to an empty string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SendFeedbackResult(@SerializedName("err_msg") var errMsg: String? = "")

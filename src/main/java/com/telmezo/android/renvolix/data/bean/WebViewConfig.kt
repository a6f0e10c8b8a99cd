/*
 * Gson-mapped configuration with constructor defaults of mode 0, one error-message prefix and a
 * seven-day retry interval.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class WebViewConfig(
    @SerializedName("mode") val mode: Int = 0,
    @SerializedName("err_msg_list") val errMsgList: List<String> = listOf("dlopen failed:"),
    @SerializedName("failed_retry_interval_day") val failedRetryIntervalDay: Int = 7
)

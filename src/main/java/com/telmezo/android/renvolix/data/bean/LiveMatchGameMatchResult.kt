/*
 * Gson callback model for a match result, carrying a room id, a numeric action code, a URL to
 * open, tracking parameters and error text. Every field is nullable, so a missing action equals
 * none of the codes below.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Live match game 匹配结果的回调
 */
data class LiveMatchGameMatchResult(
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("action")
    val action: Int? = null,
    @SerializedName("open_url")
    val openUrl: String? = null,
    @SerializedName("track_parameters")
    val trackParameters: TrackParameters? = null,
    @SerializedName("err_message")
    val errMsg: String? = null,
) {
    /**
     * Values the action field may take: 1 is a timeout, 10 a failure, and 2 to 4 are successes
     * that differ in how the room and mic are joined.
     */
    companion object {
        /**
         * 1匹配超时
         */
        const val RESULT_CODE_MATCH_TIMEOUT = 1

        /**
         * 2匹配成功发起者仅加入房间
         */
        const val RESULT_CODE_ONLY_JOIN = 2

        /**
         * 3匹配成功发起者加入房间并请求上麦
         */
        const val RESULT_CODE_JOIN_AND_REQUEST_MIC = 3

        /**
         * 4匹配成功发起者加入房间并且自动上麦
         */
        const val RESULT_CODE_JOIN_AND_MIC_ON = 4

        /**
         * 10 匹配失败
         */
        const val RESULT_CODE_MATCH_FAIL = 10
    }
}

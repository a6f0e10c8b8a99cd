/*
 * Holds AI-recommended duet and multi-singer chorus songs from JSON, plus a state, error text and
 * visit source held in plain fields without SerializedName.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ChorusAIRecommend(
        /**
         * AI 推荐的双人合唱歌曲
         */
        @SerializedName("double")
        var double: List<MV>?,
        /**
         * AI 推荐的多人合唱歌曲
         */
        @SerializedName("multi")
        var multi: List<MV>?
) {
    /**
     * State
     */
    var state: Int = 0
    /**
     * Error message
     */
    var errorMessage: String? = null
    /**
     * VISIT SOURCE
     */
    var visitSource: Int = 0

    /**
     * Values for visitSource, whose field defaults to 0, the local playback value.
     */
    companion object {
        /**
         * 本地播放
         */
        const val VISIT_SOURCE_LOCAL_PLAYBACK = 0
        /**
         * 歌曲预览
         */
        const val VISIT_SOURCE_PREVIEW = 1
        /**
         * AI合唱模式
         */
        const val VISIT_SOURCE_AI_CHORUS_MODE = 2
    }
}

/*
 * Holds match settings: an enabled flag, a time-limited flag, start and end offsets and display
 * text.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MatchConfig(
    @SerializedName("enabled")
    var enabled: Int = -1,
    @SerializedName("time_limited")
    var timeLimited: Int = 0,
    @SerializedName("start_offset")
    var startOffset: Long = 0,
    @SerializedName("end_offset")
    var endOffset: Long = 0,
    @SerializedName("text")
    var text: String = ""
) {
    companion object {
        /**
         * The enabled value meant as on; the default -1 differs from both this and 0.
         */
        const val MATCH_ENABLE = 1
    }
}

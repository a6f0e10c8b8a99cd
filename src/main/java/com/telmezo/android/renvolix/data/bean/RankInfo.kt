/*
 * Holds a Gson-mapped rank record and formats its score for display.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RankInfo(
        @SerializedName("cur_rank")
        var curRank: Int = -1,
        @SerializedName("rank_type")
        val rankUpType: Int = 0,
        @SerializedName("score")
        val score: Int = -1
) {
    /**
     * Scores from 1 to 9999 show as they are, larger ones are cut down to one decimal with K or M,
     * and zero or below (including the default -1) gives an empty string.
     */
    fun getScoreStr(): String {
        return when (score) {
            in 1..9999 -> score.toString()
            in 10000..999999 -> {
                // Round down to one decimal place in thousands
                val thousands = Math.floor(score / 100.0) / 10
                // For 12345, floor(123.45) is 123, and 123 divided by 10 is 12.3, giving 12.3K.
                val kVal = String.format("%.1f", thousands)
                "${kVal}K"
            }
            in 1000000..Int.MAX_VALUE -> {
                // Round down to one decimal place in millions
                val millions = Math.floor(score / 100000.0) / 10
                val mVal = String.format("%.1f", millions)
                "${mVal}M"
            }
            else -> ""
        }
    }
}

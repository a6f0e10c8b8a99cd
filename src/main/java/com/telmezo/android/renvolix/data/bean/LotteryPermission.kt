/*
 * Gson-mapped remaining and maximum counts, both 0 when their keys are absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LotteryPermission(
        @SerializedName("remain_cnt")
        val remainCnt: Int = 0,

        @SerializedName("max_cnt")
        val maxCnt: Int = 0
)

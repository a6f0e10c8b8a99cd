/*
 * Gson-decoded common ad settings; timeInterval stays 10 unless time_interval is present.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RewardAdCommon(
    @SerializedName("time_interval")
    var timeInterval: Long = 10
)

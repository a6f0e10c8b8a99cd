/*
 * Holds a guide trial's used and remaining counts and a newbie flag, read from JSON by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvGuidesTrialInfo(
    @SerializedName("cnt_trial_used") var cntTrialUsed: Int = 0,
    @SerializedName("cnt_trial_remain") var cntTrialRemain: Int = 0,
    @SerializedName("is_newbie") var isNewBie: Boolean = false,
    var state: Int = 0
)

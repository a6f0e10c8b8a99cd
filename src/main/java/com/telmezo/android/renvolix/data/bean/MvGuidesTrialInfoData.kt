/*
 * Wraps the trial info found under the guide_trial_info JSON key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvGuidesTrialInfoData(@SerializedName("guide_trial_info") var guideTrialInfo: MvGuidesTrialInfo? = null)

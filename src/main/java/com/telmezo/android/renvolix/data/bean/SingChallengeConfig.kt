/*
 * Gson-mapped config holding two nullable flags for showing the challenge entrance on the tab and
 * on sing detail.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingChallengeConfig(
        @SerializedName("tab_display_entrance") val tabDisplayEntrance: Boolean? = null,
        @SerializedName("sing_detail_display_entrance") val singDetailDisplayEntrance: Boolean? = null
)

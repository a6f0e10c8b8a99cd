/*
 * Gson response model whose "list" field holds the family push switch entries, or null when
 * absent.
 */
package com.telmezo.android.renvolix.section.me.pushsetting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FamilyPushSwitchesResponse(
    @SerializedName("list") val list: List<FamilyPushSwitch>? = null
)

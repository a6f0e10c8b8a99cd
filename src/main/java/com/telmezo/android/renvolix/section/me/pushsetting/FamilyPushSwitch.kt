/*
 * Gson-mapped per-family push setting, used for rows in the loaded list and as the toggle request
 * body.
 */
package com.telmezo.android.renvolix.section.me.pushsetting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FamilyPushSwitch(@SerializedName("name")val familyName: String? = null, @SerializedName("family_id")val familyId: Long? = null, @SerializedName("status")var familyPushStatus: Int = 1)

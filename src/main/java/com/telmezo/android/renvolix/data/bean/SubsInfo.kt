/*
 * Gson maps the group, p_id, pe, renew_status, intro_type and provider keys onto these mutable
 * properties, and each stays null when its key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SubsInfo(
    @SerializedName("group") var group: String? = null,
    @SerializedName("p_id") var pId: String? = null,
    @SerializedName("pe") var pe: Long? = null,
    @SerializedName("renew_status") var renewStatus: String? = null,
    @SerializedName("intro_type") var introType: Int? = null,
    @SerializedName("provider") var provider: String? = null,
)

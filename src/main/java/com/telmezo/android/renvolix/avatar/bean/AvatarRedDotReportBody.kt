/*
 * Red-dot report body whose fields Gson writes under the names type, priv_key and priv_id.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarRedDotReportBody(
    @SerializedName("type")
    val type: Int,
    @SerializedName("priv_key")
    val privKey: String? = null,
    @SerializedName("priv_id")
    val privId: String? = null
)

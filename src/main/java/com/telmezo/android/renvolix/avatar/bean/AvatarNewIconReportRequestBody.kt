/*
 * Report body that Gson writes as "priv_key", a "priv_ids" list and a numeric "product_id", all
 * optional.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarNewIconReportRequestBody(

    @SerializedName(value = "priv_key")
    val privKey: String? = null,

    @SerializedName(value = "priv_ids")
    val privIds: MutableList<String>? = null,

    @SerializedName(value = "product_id")
    val productId: Long? = null
)

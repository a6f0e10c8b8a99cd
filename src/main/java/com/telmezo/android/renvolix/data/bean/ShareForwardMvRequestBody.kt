/*
 * Request body that Gson serializes under the mv_id and description keys; description is null
 * unless one is given.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ShareForwardMvRequestBody(
    @SerializedName("mv_id")
    val mvId: Long,
    @SerializedName("description")
    val description: String? = null
)

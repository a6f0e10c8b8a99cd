/*
 * Request body whose only field Gson serializes under the key "name".
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName

data class LiveFansClubRenameRequestBody(
    @SerializedName("name")
    val name: String
)

/*
 * Gson response carrying an optional public_expire integer, which is null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvVisibleResponse(
    @SerializedName("public_expire") val publicExpire: Int? = null
)

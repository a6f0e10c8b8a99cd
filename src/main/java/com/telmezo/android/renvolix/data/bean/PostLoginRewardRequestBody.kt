/*
 * Gson-mapped request body carrying an optional day number under the key day.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class PostLoginRewardRequestBody (
    @SerializedName("day") val day : Int? = null
)

/*
 * Member level and membership values, each left null when the JSON omits it.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicMember(
    @SerializedName("member_level") val memberLevel: Int? = null,
    @SerializedName("member_ship") val memberShip: Int? = null
)

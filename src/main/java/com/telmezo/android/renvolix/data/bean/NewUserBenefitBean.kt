/*
 * Wraps the "list" array, each element parsed through NewUserBenefitDeserializer.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class NewUserBenefitBean(
    @SerializedName("list")
    val list: List<NewUserBenefit>? = null
)

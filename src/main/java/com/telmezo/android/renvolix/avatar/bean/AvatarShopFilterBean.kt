/*
 * Gson bean that pairs a filter's display name with its value string.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarShopFilterBean (

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("value")
    val value: String? = null
)

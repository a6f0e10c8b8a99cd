/*
 * Gson-mapped avatar model settings with two strings under "boy" and "girl" and two string lists;
 * any key missing from the JSON leaves its field null.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

data class AvatarModelConfig(

    @SerializedName(value = "boy")
    val boy: String? = null,

    @SerializedName(value = "girl")
    val girl: String? = null,

    @SerializedName(value = "valid_propertys")
    val validPropertys: MutableList<String>? = null,

    @SerializedName(value = "invalid_packages")
    val invalidPackages: MutableList<String>? = null
)

/*
 * Gson-mapped entry settings made of a title, a description and a list of PreferInfo entries, each
 * null when its JSON key is missing.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

data class LoungeEnterSettingBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("prefer_info")
    val preferInfo: List<PreferInfo>? = null
)

/*
 * Gson-mapped level data with HamGiftInfo entries, an upgrade flag, display texts and a link.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so callers must handle absent values, gifts
 * included.
 */
data class HamburgerInfo(
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("gifts")
    val gifts: List<HamGiftInfo>? = null,
    @SerializedName("upgrade")
    val upgrade: Boolean? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("smell")
    val smell: Int? = null,
    @SerializedName("banner_title")
    val bannerTitle: String? = null,
    @SerializedName("open_url")
    val openUrl: String? = null
)

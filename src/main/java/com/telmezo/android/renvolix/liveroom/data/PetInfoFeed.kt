/*
 * Carries a pet URL, a cover URL and background colours from JSON; as a plain class it has no
 * generated equals or copy.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

class PetInfoFeed(
    @SerializedName("pet_url")
    val petUrl: String? = null,
    @SerializedName("pet_cover_url")
    val petCoverUrl: String? = null,
    @SerializedName("bg_color")
    val bgColor: List<String>? = null
)

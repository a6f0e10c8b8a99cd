/*
 * Gson model for a promotion banner's image, the background color of its title, and its animation
 * image.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson builds the object through the generated no-arg
 * constructor and keeps these URLs when a key is missing.
 */
data class Promotion(
    @SerializedName("banner_image")
    val boxImage: String = "https://cdn.media.example/int/pic/1710320762_1b9848cc1113fc26b5b169117f1c01e6.png",
    @SerializedName("banner_title_back_color")
    val bannerTitleBackColor: String? = null,
    @SerializedName("animation_image")
    val boxAnimationImage: String = "https://cdn.media.example/int/other/1710320754_d68fb2d7dd8a91e5787001e8eb9edb92.webp"
)

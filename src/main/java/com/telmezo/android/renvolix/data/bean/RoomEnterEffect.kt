/*
 * Gson bean for a room entry effect: border, background and text colors, icon, image, video id,
 * join count and name, with numeric join style codes declared beside it. Every constructor field
 * has a default, so Gson can build it with JSON keys absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Seven style codes, 1 through 7, listed out of numeric order.
 */
const val JOIN_STYLE_1 = 1
const val JOIN_STYLE_7 = 7
const val JOIN_STYLE_3 = 3
const val JOIN_STYLE_4 = 4
const val JOIN_STYLE_6 = 6
const val JOIN_STYLE_2 = 2
const val JOIN_STYLE_5 = 5

data class RoomEnterEffect(
    @SerializedName("id")
    val id: Long = -1,
    @SerializedName("border_colors")
    val borderColors: List<String>? = null,
    @SerializedName("bg_colors")
    val bgColors: List<String>? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("icon")
    val icon: ImageInfo? = null,
    @SerializedName("star_type")
    val starType: Int = 0,
    @SerializedName("effect_type")
    val effectType: Int = 0,
    @SerializedName("join_num")
    val joinNum: Int = 0,
    @SerializedName("effect_video_id")
    val videoId: Long? = null,
    @SerializedName("join_num_border_color")
    val joinNumBorderColor: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: ImageInfo? = null,
) : UserPrivilegeResource {
    /**
     * All three UserPrivilegeResource members return null, ignoring id, name, icon and image, so
     * code using the interface gets nothing from an entry effect.
     */
    override val imageInfo: ImageInfo?
        get() = null
    override val privId: Int?
        get() = null
    override val resName: String?
        get() = null
}

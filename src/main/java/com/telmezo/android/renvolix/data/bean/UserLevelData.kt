/*
 * Carries a user's level state from JSON: raw experience, the current and next level with their
 * bounds, and two hide flags that arrive as integers.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserLevelData(
    @SerializedName("start_level")
    val startLevel: Int,
    val exp: Int,
    @SerializedName("current_level")
    val currentLevel: UserLevel,
    @SerializedName("next_level")
    val nextLevel: UserLevel,
    @SerializedName("original_level")
    val originalLevel: String,
    @SerializedName("is_hide_sing")
    val isHideSing: Int,
    @SerializedName("is_hide_social")
    val isHideSocaial: Int,
    /** The level page's url. */
    @SerializedName("url")
    val url: String? = null
)

/*
 * Holds display settings for a challenge's load, play and result screens, mapped from snake_case
 * JSON keys by Gson via SerializedName; every property is nullable and defaults to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so a key
 * absent from the JSON leaves its property null.
 */
data class ChallengeConfig(
    @SerializedName("load_poke_image")
    var loadPokeImage: String? = null,
    @SerializedName("load_play_image")
    var loadPlayImage: String? = null,
    @SerializedName("load_button_title")
    var loadButtonTitle: String? = null,
    @SerializedName("load_button_title_color")
    var loadButtonTitleColor: String? = null,
    @SerializedName("load_back_colors")
    var loadBackColors: List<String>? = null,
    @SerializedName("load_tint_color")
    var loadTintColor: String? = null,
    @SerializedName("load_title_line_color")
    var loadTitleLineColor: String? = null,
    @SerializedName("play_mode_title")
    var playModeTitle: String? = null,
    @SerializedName("play_button_title")
    var playButtonTitle: String? = null,
    @SerializedName("result_success_image")
    var resultSuccessImage: String? = null,
    @SerializedName("result_fail_image")
    var resultFailImage: String? = null,
    @SerializedName("result_button_title")
    var resultButtonTitle: String? = null
)

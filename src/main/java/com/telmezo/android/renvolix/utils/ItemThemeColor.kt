package com.telmezo.android.renvolix.utils

import com.google.gson.annotations.SerializedName

/**
 * One theme of ThemeConfig's JSON: its name and its colours by key ("color_1" to "ffffff").
 */
data class ItemThemeColor(
    @SerializedName("theme_name")
    var themeName: String? = null,
    @SerializedName("theme_colors")
    var themeColors: HashMap<String, String>? = null
)

/*
 * Gson-mapped bundle of include rules: page-screen rules, click rules and a version number, 0 by
 * default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AutoTrackIncludeFilter(
    @SerializedName("page_screen_include")
    val pageScreenInclude: List<AutoTrackPageScreen>? = null,

    @SerializedName("click_include")
    val clickInclude: List<AutoTrackClickFilter>? = null,

    @SerializedName("current_version")
    val currentVersion: Int = 0
)

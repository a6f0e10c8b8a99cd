/*
 * Gson-bound event shown for a tab; every field is nullable and defaults to null, so any key may
 * be missing and callers must check before use.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TabDisplayEvent(
    @SerializedName("image")
    val image: ImageInfo? = null,

    @SerializedName("open_url")
    val openUrl: String? = null,

    @SerializedName("project_name")
    val projectName: String? = null,

    @SerializedName("track_label")
    val trackLabel: String? = null,

    @SerializedName("login_required")
    val loginRequired: Boolean? = null
)

/*
 * Gson-mapped splash click target: a URL to open plus an optional x, y, width and height, each
 * null when its key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SplashClickInfo(
    @SerializedName("open_url")
    var openUrl: String? = null,
    @SerializedName("x")
    var x: Int? = null,
    @SerializedName("y")
    var y: Int? = null,
    @SerializedName("width")
    var width: Int? = null,
    @SerializedName("height")
    var height: Int? = null
)

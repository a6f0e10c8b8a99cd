/*
 * Gson-mapped pattern, script and user agent strings, each optional and null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class WebHook(
    @SerializedName("pattern") val pattern: String? = null,
    @SerializedName("js") val js: String? = null,
    @SerializedName("user_agent") val userAgent: String? = null
)

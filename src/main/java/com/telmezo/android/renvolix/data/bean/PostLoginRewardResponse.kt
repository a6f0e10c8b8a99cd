/*
 * Gson-mapped reply with optional text, url and open_url strings, where any absent key stays null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class PostLoginRewardResponse (
    @SerializedName("text") val text : String? = null,
    @SerializedName("url") val url : String? = null,
    @SerializedName("open_url") val openUrl : String? = null
)

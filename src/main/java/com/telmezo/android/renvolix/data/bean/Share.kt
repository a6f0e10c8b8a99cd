/*
 * Maps the JSON content and link strings; both are null by default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Share(
        @SerializedName("content") var content: String? = null,
        @SerializedName("link") var link: String? = null)

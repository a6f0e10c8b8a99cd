/*
 * Request payload that Gson writes as an items array of strings.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicLoungeRequestBody(
    @SerializedName("items") val items: List<String>
)

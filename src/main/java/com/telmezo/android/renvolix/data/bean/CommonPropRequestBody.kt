/*
 * Gson request body holding a pk_type, an optional map of values to set, and keys to delete.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CommonPropRequestBody(
        @SerializedName("pk_type") var pkType: Int,
        @SerializedName("set") var setData: Map<String, Any>? = null,
        @SerializedName("delete") var delData: List<String>? = null
)

/*
 * Update body carrying an activity id, its public_type and optional user strings sent as "users".
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicActivityUpdateRequestBody(
        @SerializedName("id") val id: String,
        @SerializedName("public_type") val publicType: Int,
        @SerializedName("users") var users: List<String>? = null)

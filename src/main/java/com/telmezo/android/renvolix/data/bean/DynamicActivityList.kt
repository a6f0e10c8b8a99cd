/*
 * Models one activity entry read from JSON, which a custom deserializer builds rather than default
 * field mapping; equality and hashing rest only on id, so other fields never matter.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson routes this type through DynamicActivityListDeserializer instead of its reflective field
 * mapping.
 */
@JsonAdapter(DynamicActivityListDeserializer::class)
data class DynamicActivityList(
    @SerializedName("id") val id: String? = null,
    @SerializedName("time") val time: Long? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("extra") val extra: Any? = null,
    @SerializedName("user") var user: User? = null,
    @SerializedName("top") var top: Int? = null,
    @SerializedName("public_type") var publicType: Int? = null,
    @SerializedName("public_users")
    var publicUsers: ArrayList<User>? = null) {

    // Two entries are the same when their ids match.
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is DynamicActivityList) {
            if (other === this) true else other.id == id
        } else {
            false
        }
    }

    /**
     * Matches equals: entries with equal ids hash alike, and two null ids also count as equal,
     * both hashing to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}

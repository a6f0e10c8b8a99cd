/*
 * Gson model of one recommendation entry, parsed through RecommendItemDeserializer, with an
 * untyped payload and identity based only on idStr.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(RecommendItemDeserializer::class)
data class RecommendItem(
    @SerializedName("data") var data: Any? = null,
    @SerializedName("id_str") var idStr: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("badges") var badges: List<RecommendBadge>? = null,
    @SerializedName("Ctime") var createTime: Long? = null
) {
    /**
     * Declared in the body, so it is left out of copy, toString and componentN.
     */
    var rankShowStr: String? = null

    /** The payload as the type the caller expects (a ClassCastException when it isn't). */
    @Suppress("UNCHECKED_CAST")
    fun <T> recInfo(): T = data as T

    /**
     * Compares idStr only, so two items that both have a null idStr are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is RecommendItem && other.idStr == idStr
    }

    /**
     * Matches equals by hashing idStr alone, giving 0 when it is null.
     */
    override fun hashCode(): Int = idStr?.hashCode() ?: 0
}

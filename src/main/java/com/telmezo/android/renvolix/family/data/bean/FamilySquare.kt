/*
 * Describes one titled section of the family square: a list of user items, a has-more flag, and a
 * type naming the section kind.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName

data class FamilySquare(
    @SerializedName("has_more") val hasMore: Boolean? = null,
    @SerializedName("list") val list: List<FamilyUserItem>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: String? = null
) {
    /**
     * These are the known values of type; a string matching none of them is still stored as
     * received.
     */
    companion object {
        const val TYPE_CREATE_FAMILY = "create_family"
        const val TYPE_FRIEND_FAMILY = "friend_family"
        const val TYPE_JOINED_FAMILY = "joined_family"
        const val TYPE_REC_FAMILY = "rec_family"
    }
}

/*
 * Holds one tag entry read by Gson from the "tag" and "type" keys, with value equality over both
 * fields.
 */
package com.telmezo.android.renvolix.section.ktv.home

import com.google.gson.annotations.SerializedName

class FriendTag(
        @SerializedName("tag")
        val tag: String? = null,
        @SerializedName("type")
        val type : Int? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FriendTag) return false

        if (tag != other.tag) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so tag null and type 2 give 31 * 0 + 2 = 2.
        var result = tag?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FriendTag(tag=$tag, type=$type)"
    }

}

/*
 * Gson-mapped key/value pair with a completeness check.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AgeExtraSubTab(
        @SerializedName("key")
        var key: String? = null,
        @SerializedName("value")
        var value: String? = null
) {
    fun valid(): Boolean {
        // False if either key or value is null or empty.
        return key?.isNotEmpty() == true && value?.isNotEmpty() == true
    }

    override fun equals(other: Any?): Boolean {
        // Equal only when both key and value match.
        return other != null && other is AgeExtraSubTab && other.key == key && other.value == value
    }
}

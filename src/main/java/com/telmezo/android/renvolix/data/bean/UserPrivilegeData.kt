/*
 * Models one privilege category from the server; it is built through UserPrivilegeDeserializer
 * because each entry's resource class depends on key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(UserPrivilegeDeserializer::class)
data class UserPrivilegeData(
    @SerializedName("key") val key: String? = null,
    @SerializedName("used") val used: Int? = null,
    @SerializedName("has") val has: List<UserPrivilege>? = null
) {

    fun getFirstPrivilege(): UserPrivilege? {
        // A null used falls back to the first owned entry.
        return if (used == null) {
            has?.firstOrNull()
        } else {
            has?.find { it.privId == used }
        }
    }
}

/*
 * Wraps the record found under the JSON key member; null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MemberBean(
    @SerializedName("member")
    var member: Member? = null
)

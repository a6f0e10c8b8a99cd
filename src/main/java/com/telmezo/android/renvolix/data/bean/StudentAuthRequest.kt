/*
 * Request body for student authentication, serialized by Gson with snake_case keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Mutable vars let callers fill in the fields after construction.
 */
data class StudentAuthRequest (
        @SerializedName("birthday") var birthday: Long? = null,
        @SerializedName("school_name") var schoolName: String = "",
        @SerializedName("school_email") var schoolEmail: String = ""
)

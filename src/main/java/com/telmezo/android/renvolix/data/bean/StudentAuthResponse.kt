/*
 * Gson-mapped student authentication reply carrying a uid alongside birthday, school name and
 * school email.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Strings default to empty but stay nullable, so an explicit JSON null still yields null.
 */
data class StudentAuthResponse (
        @SerializedName("uid") var uid: String? = "",
        @SerializedName("birthday") var birthday: Long? = null,
        @SerializedName("school_name") var schoolName: String? = "",
        @SerializedName("school_email") var schoolEmail: String? = ""
)

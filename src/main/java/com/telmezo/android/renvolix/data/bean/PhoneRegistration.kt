/*
 * Gson-mapped flags telling whether the phone and the email are registered and whether each has a
 * password set.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PhoneRegistration(
        @SerializedName("is_registered") var registered: Boolean = false,
        @SerializedName("password_setted") var hasPwd: Boolean = false,

        @SerializedName("is_email_registered") var hasEmailRegistered: Boolean = false,
        @SerializedName("email_password_setted") var hasEmailPwd: Boolean = false
)

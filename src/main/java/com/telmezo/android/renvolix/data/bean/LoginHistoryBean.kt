/*
 * Gson-mapped response that wraps a LoginHistory list with two fast-login flags.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Nullable Booleans tell an absent key apart from false.
 */
data class LoginHistoryBean (
        @SerializedName("login_history")
        var loginHistory: List<LoginHistory>?=null,

        @SerializedName("include_fast_login")
        var includeFastLogin: Boolean?=null,

        @SerializedName("fast_login_deleted")
        var fastLoginDeleted: Boolean?=null
)

/*
 * Gson-mapped is_register flag, false when the constructor default is used.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class BannerRegister(
        @SerializedName("is_register")
        var isRegister: Boolean = false
)

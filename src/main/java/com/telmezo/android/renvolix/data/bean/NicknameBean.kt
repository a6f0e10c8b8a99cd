/*
 * Gson-mapped holder for an array of nickname strings, null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class NicknameBean(
    @SerializedName("nicknames")
    var nicknames: Array<String>? = null
)

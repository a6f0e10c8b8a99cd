/*
 * Holds a PK snapshot: both PkUserInfo sides, a countdown, a status code and an open URL.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

/**
 * status takes PkInfoStatus codes, and both of its helpers return false for null.
 */
data class PkInfo(
    @SerializedName("owner")
    val owner: PkUserInfo? = null,
    @SerializedName("pk_user")
    val pkUser: PkUserInfo? = null,
    @SerializedName("countdown")
    val countDown: Long? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("open_url")
    val openUrl: String? = null
)

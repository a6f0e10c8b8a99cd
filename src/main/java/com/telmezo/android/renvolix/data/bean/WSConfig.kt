/*
 * Holds optional read, write, connect and ping settings from JSON; each stays null when its key is
 * absent, and units are not set here.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class WSConfig(
    @SerializedName("read_timeout") val readTimeout: Long? = null,
    @SerializedName("write_timeout") val writeTimeout: Long? = null,
    @SerializedName("connect_timeout") val connectTimeout: Long? = null,
    @SerializedName("ping_interval") val pingInterval: Long? = null
)

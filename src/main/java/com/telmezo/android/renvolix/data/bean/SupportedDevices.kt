/*
 * Gson-bound flags for lounge, live and chat support; every parameter has a default, so absent
 * keys stay false.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SupportedDevices(
    @SerializedName("lounge") var lounge: Boolean? = false,
    @SerializedName("live") var live: Boolean? = false,
    @SerializedName("chat") var chat: Boolean? = false
)

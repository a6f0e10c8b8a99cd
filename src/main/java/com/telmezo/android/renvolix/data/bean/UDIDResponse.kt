/*
 * Response describing the device's identifier together with flags, a canary and session fields.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The constructor requires udid and canary, and both may still be null. eFlags defaults to an
 * empty string rather than null.
 */
data class UDIDResponse(
    @SerializedName("udid") var udid: String?,
    @SerializedName("e_flags") var eFlags: String? = "",
    @SerializedName("canary") var canary: Canary?,
    @SerializedName("dtype") var dtype: Long? = null,
    @SerializedName("anonymous_uid") var anonymousUid: String? = null,
    @SerializedName("poke_session_id") var pokeSessionId: String? = null
)

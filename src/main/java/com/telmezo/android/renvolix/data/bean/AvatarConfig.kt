/*
 * Gson-mapped avatar settings made of an open flag, supported devices, a live flag and a position,
 * with defaults used when a Kotlin caller leaves them out.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Kotlin already names the isOpen getter isOpen() on the JVM, so the same-named function in the
 * body takes the JVM name isOpenNow to avoid a signature clash; both return the property.
 */
data class AvatarConfig(@SerializedName("is_open")
                        var isOpen: Boolean = true,
                        @SerializedName("device_is_supported")
                        var supportedDevices: SupportedDevices? = SupportedDevices(),
                        @SerializedName("avatar_live")
                        val avatarLive: Boolean? = false,
                        @SerializedName("avatar_position")
                        val avatarPosition: AvatarPosition? = null) {

    /** isOpen, for the callers that call it. */
    @JvmName("isOpenNow")
    fun isOpen(): Boolean = isOpen
}

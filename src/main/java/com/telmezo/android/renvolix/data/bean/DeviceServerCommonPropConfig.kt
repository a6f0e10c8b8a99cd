/*
 * Gson-mapped pair of optional DeviceServerCommonProp entries, read from the "uid" and "udid"
 * keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DeviceServerCommonPropConfig(
    @SerializedName("uid") val uidData: DeviceServerCommonProp? = null,
    @SerializedName("udid") val udidData: DeviceServerCommonProp? = null)

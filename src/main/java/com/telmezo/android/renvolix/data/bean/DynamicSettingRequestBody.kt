/*
 * Request payload that sends settings under dynamic_settings; unlike the response wrapper, list is
 * non-null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicSettingRequestBody(
    @SerializedName("dynamic_settings")
    val list: List<DynamicSetting>
)

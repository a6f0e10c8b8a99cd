/*
 * Wraps the dynamic_settings array; list stays null when that key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicSettingBean(
    @SerializedName("dynamic_settings")
    var list: List<DynamicSetting>? = null
)

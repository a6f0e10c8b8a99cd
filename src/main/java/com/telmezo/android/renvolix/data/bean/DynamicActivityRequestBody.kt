/*
 * Request body that sends a list of Long ids under the key "items".
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicActivityRequestBody(@SerializedName("items") val items: List<Long>)

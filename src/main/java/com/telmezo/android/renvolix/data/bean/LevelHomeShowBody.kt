/*
 * Gson request body carrying an optional level type and an optional action string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LevelHomeShowBody(@SerializedName("level_type") var levelType: Int? = null, @SerializedName("action") var action: String? = null)

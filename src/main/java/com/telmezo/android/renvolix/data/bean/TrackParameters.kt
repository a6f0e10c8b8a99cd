/*
 * Holds the match logic type string from JSON, and stays null when that key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TrackParameters(
    @SerializedName("match_logic_type") val matchLogicType: String? = null
)

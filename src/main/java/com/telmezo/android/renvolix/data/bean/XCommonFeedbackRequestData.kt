/*
 * Holds one feedback submission as Gson maps it, each property tied to a fixed JSON key. Every
 * parameter has a default, so an empty instance can be built first and then filled field by field.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XCommonFeedbackRequestData(
    @SerializedName("type") var type: Int = 0,
    @SerializedName("parent") var parent: Int = 0,
    @SerializedName("content") var content :String = "",
    @SerializedName("contact") var contact :String = "",
    @SerializedName("category") var category: String? = null,
    @SerializedName("attachment") var attachment :String = "",
    @SerializedName("extra") var extra :String = "",
    @SerializedName("tid") var tid :Int = 0,
    @SerializedName("song_info") var songInfo: String = "",
) {
}

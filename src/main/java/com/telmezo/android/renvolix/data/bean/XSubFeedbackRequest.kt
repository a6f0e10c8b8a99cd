/*
 * Gson serializes this id-and-title pair, and the defaults allow a no-argument constructor.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XSubFeedbackRequest(
        @SerializedName("id")
        var id: Long = 0L,
        @SerializedName("title")
        var title: String = ""
)

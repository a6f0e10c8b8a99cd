/*
 * Request body for saving one history record. Both fields are required, and recordUrl is a plain
 * string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CustomTagHistoryRequestBody(
        @SerializedName("record_url")val recordUrl: String,
        @SerializedName("record_content")val recordContent: List<String>
)

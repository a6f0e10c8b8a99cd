/*
 * One saved tag history record: an image plus the list of text contents that goes with it.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CustomTagHistory(
        @SerializedName("record_url")val recordUrl: ImageInfo? = null,
        @SerializedName("record_content")val recordContent: List<String>? = null
)

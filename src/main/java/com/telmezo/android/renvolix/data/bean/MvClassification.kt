/*
 * One MV category from JSON: a numeric id that defaults to zero, a name, an address to open, and
 * an icon.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvClassification(
        @SerializedName("classify_id") var classifyId: Int = 0,
        @SerializedName("classify_name") var classifyName: String? = null,
        @SerializedName("open_url") var openUrl: String? = null,
        @SerializedName("icon") var icon: ImageInfo? = null
)

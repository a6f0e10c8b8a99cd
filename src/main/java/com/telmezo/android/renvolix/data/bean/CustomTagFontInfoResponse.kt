/*
 * Wraps the list of tag fonts read from the font_resouce JSON key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CustomTagFontInfoResponse(
        @SerializedName("font_resouce")val fontResources: List<CustomTagFontInfo>? = null
)

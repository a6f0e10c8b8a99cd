/*
 * Gson model that keeps update_info as an unparsed string and defines two key names for the cover
 * fields.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ProfileUpdate(
    @SerializedName("update_info")
    var infoStr: String?
) {
    companion object {
        const val COVER_URI = "cover_uri"
        const val IS_AVATAR_COVER = "is_avatar_cover"
    }
}

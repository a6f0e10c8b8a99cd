/*
 * Describes a user's cover as parsed by Gson from snake_case keys, with optional image info at
 * normal and large sizes.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserCover(
    @SerializedName("cover_type")
    val coverType: Int = 0,
    @SerializedName("cover_uri")
    val coverInfo: ImageInfo? = null,
    @SerializedName("cover_title")
    val coverTitle: String? = null,
    @SerializedName("cover_desc")
    val coverDesc: String? = null,
    /**
     * 0 未使用
     * 1 使用
     */
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("large_cover_uri")
    val largeCoverInfo: ImageInfo? = null
) {
    /**
     * Named values for status; status is the only var, so it can still be changed after parsing,
     * for example set to USED.
     */
    companion object {
        const val NOUSE = 0
        const val USED = 1
    }
}

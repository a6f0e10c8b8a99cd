/*
 * Gson-mapped share payload with text, link, image, error message and an MV value; every field is
 * nullable and has no default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ShareMeta(
    @SerializedName("content") var content: String?,
    @SerializedName("link") var link: String?,
    @SerializedName("img") var image: ImageInfo?,
    @SerializedName("err_msg") var errorMsg: String?,
    @SerializedName("share_mv_info") var mv: MV?
)

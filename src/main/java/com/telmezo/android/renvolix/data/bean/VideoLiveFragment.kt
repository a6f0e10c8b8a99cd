/*
 * Carries the creation time, video URL, title, cover image and id of one live video fragment; Gson
 * maps each field from the JSON key named in its annotation.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class VideoLiveFragment(@SerializedName("video_ctime") var ctime: Long? = null,
                             @SerializedName("video_url") var url: String? = null,
                             @SerializedName("title") var title: String? = null,
                             @SerializedName("picture_url") var cover: ImageInfo? = null,
                             @SerializedName(value = "id") var id: String? = null)

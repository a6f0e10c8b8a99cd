/*
 * Wraps the sing_videos_bg list of SingVideoBg entries read from JSON, which is null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TVXConfig (
    @SerializedName("sing_videos_bg") var singVideosBg: List<SingVideoBg>? = null // 播放影片的背景圖
)

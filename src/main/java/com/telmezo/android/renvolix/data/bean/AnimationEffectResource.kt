/*
 * Gson-mapped animation effect; an id of -1L and a playType of -1 mark unset values.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

//无效的 id 可设定为 -1L
data class AnimationEffectResource(
        @SerializedName("id")
        val id: Long = -1L,
        @SerializedName("url")
        val url: String? = null,

        @SerializedName("play_type")
        val playType: Int = -1,
        @SerializedName("duration")
        var duration: Long = 0,
        @SerializedName("position")
        val position: String? = null
) {
        /**
         * Declared in the body, so equals, hashCode, copy and toString leave it out.
         */
        var localFilePath: String? = null
}

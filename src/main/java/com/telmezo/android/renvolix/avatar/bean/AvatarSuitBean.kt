/*
 * Gson model for an avatar suit, with the suit image, grade, sex type and a current/total pair.
 * The Int fields start at 0, so they stay 0 when their keys are missing.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarSuitBean {
    @SerializedName("suit_id")
    var suitId: Long? = null
    /**
     * current and total are two separate counts, and nothing here keeps current within total.
     */
    @SerializedName("current")
    var current: Int = 0
    @SerializedName("total")
    var total: Int = 0
    @SerializedName("image")
    var suitImage: ImageInfo? = null
    @SerializedName("grade")
    var grade: Int = 0
    @SerializedName("sex_type")
    var sexType: Int = 0
    @SerializedName("grade_icon")
    var gradeIcon: ImageInfo? = null
}

/*
 * Holds the lounge detail payload that Gson fills from JSON, binding each property to the key
 * named in its SerializedName annotation. The level fields (level, curExp, nextExp, levelMax,
 * isLevelProtect) sit beside grading, tag, countdown, owner and counter fields in one flat object.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.User

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. When a key is
 * absent, the Int counters curExp, nextExp, level, online, member, status and audit read 0, and
 * every other property reads null. As a data class, two instances with equal fields compare equal.
 */
data class LoungeDetailInfo (
        @SerializedName("lid") val loungeId: Long? = null,
        @SerializedName("level_icon") val levelIcon: ImageInfo? = null,
        @SerializedName("cur_exp") val curExp: Int = 0,
        @SerializedName("level_max") val levelMax: Boolean? = null,
        @SerializedName("nxt_exp") val nextExp: Int = 0,
        @SerializedName("is_level_protect") val isLevelProtect: Boolean? = null,
        @SerializedName("grading_text") val gradingText: String? = null,
        @SerializedName("grading_point") val gradingPoint: Int? = null,
        @SerializedName("show_grading_point") val showGradingPoint: Boolean? = null,
        @SerializedName("member_tag") val memberTag: String? = null,
        @SerializedName("lg_tag") val lgTag: String? = null,
        @SerializedName("countdown") val countdown: Long? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("user") val user: User? = null,
        @SerializedName("level") val level: Int = 0,
        @SerializedName("icon") val icon: ImageInfo? = null,
        @SerializedName("online") val online: Int = 0,
        @SerializedName("member") val member: Int = 0,
        @SerializedName("status") val status: Int = 0,
        @SerializedName("audit") val audit: Int = 0,
        @SerializedName("show") val show: String? = null
)

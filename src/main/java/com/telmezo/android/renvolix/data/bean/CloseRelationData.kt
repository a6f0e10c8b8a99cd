/*
 * Holds a close-relation payload that Gson maps from snake_case JSON keys onto camelCase
 * properties. It has no behaviour of its own: only flags, counts, descriptive text, URLs, a user
 * and image references.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a payload
 * that omits a key leaves false, 0 or null. The trailing counts, flags and ids are nullable, which
 * keeps "absent" distinct from zero or false.
 */
data class CloseRelationData(
    @SerializedName("is_event_active")
    val isEventActive: Boolean = false,
    @SerializedName("is_other_visible")
    val isOtherVisible: Boolean = false,
    @SerializedName("is_show_relation")
    val isShowRelation: Boolean = false,
    @SerializedName("open_url")
    val openUrl: String? = null,
    @SerializedName("relation_user")
    val relationUser: User? = null,
    @SerializedName("relation_type")
    val relationType: Int = 0,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("relation_degree")
    val relationDegree: Int = 0,
    @SerializedName("icon_mine")
    val iconMine: ImageInfo? = null,
    @SerializedName("relation_icon")
    val relationIcon: ImageInfo? = null,
    @SerializedName("relation_desc")
    val relationDesc: String? = null,
    @SerializedName("icon_profile")
    val iconProfile: ImageInfo? = null,
    @SerializedName("color_hex")
    val colorHex: String? = null,
    @SerializedName("relation_times")
    val relationTimes: Int? = null,
    @SerializedName("is_show_relation_times")
    val isShowRelationTimes: Boolean? = null,
    @SerializedName("bless_url")
    val blessUrl: String? = null,
    @SerializedName("relation_id")
    val relationId: Int? = null,
)

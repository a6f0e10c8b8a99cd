/*
 * Gathers a room's box state from one JSON object: the box list, the latest box, the task boxes,
 * the activity banners and a KtvBoxGroup read from lg_play_box.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.XConfig

/**
 * Every field is nullable with a null default, so callers must check each one. Gson matches Kotlin
 * names such as ktvBox2 and tUid to their JSON keys only through SerializedName.
 */
data class RoomBoxBean(
    @SerializedName("lg_play_box")
    val ktvBox2: KtvBoxGroup? = null,
    @SerializedName("box_list")
    val boxList: List<RoomBox>? = null,
    @SerializedName("current_state")
    val currentState: Int? = null,
    @SerializedName("latest_box")
    val latestBox: RoomBox? = null,
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("t_uid")
    val tUid: String? = null,
    @SerializedName("xid")
    val xid: Int? = null,
    @SerializedName("is_automatic_sliding")
    val isAutomaticSliding: Boolean? = null,
    @SerializedName("task_box_list")
    val taskBoxList: List<RoomTask>? = null,
    @SerializedName("room_activity_banner")
    val roomActivityBannerList: List<XConfig.RoomActivityBanner>? = null
)

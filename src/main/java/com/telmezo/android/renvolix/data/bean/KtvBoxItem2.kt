/*
 * Gson-mapped holder for one box entry; every property is nullable and defaults to null, so keys
 * missing from the JSON stay null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names, e.g. "button_type" fills type. activeTask has no
 * annotation, so Gson matches it by the key "activeTask".
 */
data class KtvBoxItem2(
    @SerializedName("box_id") var boxId: String? = null,
    @SerializedName("style") var style: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("pic") var pic: String? = null,
    @SerializedName("pic_tag") var picTag: String? = null,
    @SerializedName("current") var current: Int? = null,
    @SerializedName("total") var total: Int? = null,
    @SerializedName("button_type") var type: Int? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("current_dur") var alreadyTime: Int? = null,
    @SerializedName("rewards") var rewards: List<KtvBoxItemReward2>? = null,
    var activeTask: KtvBoxActiveTask? =null
)

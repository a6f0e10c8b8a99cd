package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * KTV宝箱详情信息
 */
data class KtvBoxInfoBean2(
    /**
     * 等级信息
     */
    @SerializedName("lg_hierarchy") var ktvLevel: KtvLevelBean? = null,
    @SerializedName("items") val boxItems: List<KtvBoxItem2>? = null,
    @SerializedName("tips") val tips: String? = null,
    @SerializedName("is_white_uid") val isWhiteUid: Boolean? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("active_task") val activeTask: KtvBoxActiveTask? = null
)

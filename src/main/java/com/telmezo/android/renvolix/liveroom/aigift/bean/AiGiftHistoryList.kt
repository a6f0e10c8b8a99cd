package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

/**
 * 历史列表
 */
data class AiGiftHistoryList (
        @SerializedName("items")
        var items : List<AiGiftHistoryBean>? = null,
        @SerializedName("pagination")
        var pagination : Pagination? = null,
        var historyType : Int = 0
)

/*
 * Gson-parsed page of inspiration items with its pagination info; both stay null when absent.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

/**
 * 灵感库实体
 */
class AiGiftInspirationBean {

    @SerializedName("items")
    var items: List<AiGiftInspirationItemBean>? = null

    @SerializedName("pagination")
    var pagination: Pagination? = null
}

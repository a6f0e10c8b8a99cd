package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName

/**
 *  灵感词下拉列表Bean
 */
class AiGiftInspirationWordBean {
    //文本
    @SerializedName("keywords")
    var keywords: String? = null
    //分类type
    var type: Int? = null
}

package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName

class AiGiftInfoBean{

    @SerializedName("title")
    var title : String? = null
    /**
     * Falls back to 0 when display_type is missing, while the other fields fall back to null.
     */
    @SerializedName("display_type")
    var displayType : Int = 0

    @SerializedName("wait")
    var wait : String? = null

    @SerializedName("keywords")
    var keywords : String? = null

    @SerializedName("items")
    var items: List<AiGiftItemBean>? = null

}

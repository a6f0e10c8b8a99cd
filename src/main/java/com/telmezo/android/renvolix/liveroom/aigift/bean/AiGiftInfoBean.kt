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

    /**
     * Made (AiGiftManager.PROCESSING_FINISHED_SUCCESS, the default) or still in the making
     * (PROCESSING_IN_PROGRESS), as the send sheet shows it. JSON name is a placeholder.
     */
    @SerializedName("aigc_status")
    var aigcStatus: Int = 0

}

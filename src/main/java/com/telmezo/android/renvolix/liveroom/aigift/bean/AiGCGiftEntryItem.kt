/*
 * Gift entry parsed by Gson: gift id, content text, banner picture and selectable models; any key
 * missing from the JSON stays null.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName

class AiGCGiftEntryItem(
        @SerializedName("models")
        var models : List<AiGCGiftModelItem>? = null,
        @SerializedName("gift_id")
        var giftId : Long? = null,
        @SerializedName("content")
        var content : String? = null,
        @SerializedName("banner_pic")
        var bannerPic : String? = null
)

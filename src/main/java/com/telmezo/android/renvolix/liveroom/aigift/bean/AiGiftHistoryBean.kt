/*
 * Holds one history record of a generated gift, parsed by Gson. It carries the ids, the picture,
 * the users involved, a transaction id, a coin amount, a timestamp, the keywords and a status.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.User

data class AiGiftHistoryBean (
        @SerializedName("gift_id")
        var giftId : Long? = null,
        @SerializedName("aigc_id")
        var aigcId : String? = null,
        @SerializedName("aigc_gid")
        var aigcGid : String? = null,
        val pic : ImageInfo? = null,
        val receiver : User? = null,
        val giver : User? = null,
        val author : User? = null,
        @SerializedName("tx_id")
        val txId : String? = null,
        @SerializedName("display_type")
        val displayType : Int = 0,
        @SerializedName("coin")
        val coin : Int = 0,
        val ts : Long? = null,
        val keywords : String?  = null,
        val status : Int? = null
){
    /**
     * Declared outside the constructor, so the equals, hashCode, copy and toString of this data
     * class ignore the selection.
     */
    var isSelected = false
}

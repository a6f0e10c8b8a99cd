/*
 * Holds a Gson-mapped gift configuration whose two lookups scan giftsHd when it is non-null, else
 * gifts, for the first entry whose giftId equals both the requested id and its own id.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class GiftConfig(
    @SerializedName("version") val version: Int = -1,

    @SerializedName("gifts") var gifts: List<GiftRes>? = null,
    @SerializedName("gifts_hd") var giftsHd: List<GiftRes>? = null,
    @SerializedName("gift_resources") var giftResources: JsonObject? = null
) {

    // HD gifts take precedence when present
    val giftsData:List<GiftRes>?
        get() = giftsHd ?: gifts

    /**
     * Returns null when no entry matches or neither list is set.
     */
    fun getItemByGiftId(giftId:Long): GiftRes? {
        this.giftsData?.forEach { item ->
            if (item.giftId == giftId && item.giftId == item.id){
                return item
            }
        }
        return null
    }

    fun getVideoIdByGiftId(giftId:Long):Long{
       // A match returns its id from inside forEach; otherwise the let block yields -1.
       return this.giftsData?.forEach { item ->
            if (item.giftId == giftId && item.giftId == item.id){
                return item.id
            }
        }.let { return -1 }
    }
}

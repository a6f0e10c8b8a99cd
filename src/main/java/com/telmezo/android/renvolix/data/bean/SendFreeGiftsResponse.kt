/*
 * Maps a free-gift send reply to a GiftStat and the gift_list entries, both of them nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SendFreeGiftsResponse(@SerializedName("stat") var stat: GiftStat? = null,
                                 @SerializedName("gift_list") var gifList: ArrayList<SendPaidResponseGift>? = null)

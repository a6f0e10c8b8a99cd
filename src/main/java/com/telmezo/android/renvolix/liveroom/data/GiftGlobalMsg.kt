/*
 * Gson-mapped record of a gift count sent between two users from a room, with a link.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

/**
 * A plain class rather than a data class, so equality is by reference, not field values.
 */
class GiftGlobalMsg(
        @SerializedName("from_room_id")
        var fromRoomId: String?, //房间id
        @SerializedName("from_user")
        var fromUser: User?, //赠送者
        @SerializedName("to_user")
        var toUser: User?, //被赠送者
        @SerializedName("gift_id")
        var giftId: Long, //礼物id
        @SerializedName("count")
        var count: Int,//礼物数量
        @SerializedName("open_url")
        var openUrl: String? = "" //打开本地 链接
)

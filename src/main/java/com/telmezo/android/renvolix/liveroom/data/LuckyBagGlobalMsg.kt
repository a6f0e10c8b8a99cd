/*
 * Gson-mapped message carrying a sending user, a gift id, an amount, the originating room's name
 * and id, and a URL.
 */
package com.telmezo.android.renvolix.liveroom.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

/**
 * fromUser has no default, so Kotlin creates no no-arg constructor; Gson then skips constructors,
 * and missing keys leave openUrl null rather than empty.
 */
@Keep
class LuckyBagGlobalMsg(
        @SerializedName("from_user")
        var fromUser: User?,
        @SerializedName("gift_id")
        var giftId: Long = 0L,
        @SerializedName("o_amount")
        var amount: Int = 0,
        @SerializedName("from_room_name")
        var fromRoomName: String? = null,
        @SerializedName("from_room_id")
        var fromRoomId: String? = null,
        @SerializedName("open_url")
        var openUrl: String? = ""
)

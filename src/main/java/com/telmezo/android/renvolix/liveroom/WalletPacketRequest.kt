/*
 * Gson message body with an optional packet id, serialized under "packet_id".
 */
package com.telmezo.android.renvolix.liveroom

import com.google.gson.annotations.SerializedName

data class LuckyBagMsgBody(
    @SerializedName("packet_id")
    private val packetId: String? = null
) {
    override fun toString(): String = "LuckyBagMsgBody(packet_id=$packetId)"
}

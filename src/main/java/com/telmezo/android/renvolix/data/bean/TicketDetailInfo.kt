/*
 * Gson wrapper whose ticket key holds a nested TicketInfo, which is null when the key is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TicketDetailInfo(
    @SerializedName("ticket")
    var ticket: TicketInfo? = null
)

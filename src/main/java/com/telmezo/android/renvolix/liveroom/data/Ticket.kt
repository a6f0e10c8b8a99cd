/*
 * Wraps a single ticket count from the "ticket" JSON key, defaulting to 0.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class Ticket(
		@SerializedName("ticket")
		var ticket:Int=0
)

/*
 * Gson reads friends_living into friendLiving, which stays false when the key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class StatusLive(
		@SerializedName("friends_living")
		var friendLiving: Boolean = false
)

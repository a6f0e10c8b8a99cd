/*
 * Pairs a user with a to_user, both read by Gson; either stays null when absent.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class ToUserAndUserData(

	@field:SerializedName("to_user")
	val toUser: User? = null,

	@field:SerializedName("user")
	val user: User? = null
)

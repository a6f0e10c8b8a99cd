/*
 * Gson model pairing a male and a female string, both declared non-null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AvatarMakeUp(
	@SerializedName("male")
	var male: String,
	@SerializedName("female")
	var female: String
)

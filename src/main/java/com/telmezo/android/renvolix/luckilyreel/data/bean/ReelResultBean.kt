/*
 * Gson model of one reel result, where every field is nullable so any absent key stays null.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReelResultBean(
	@SerializedName("uid")
	val uid: String?,
	@SerializedName("num")
	val num: Int?,
	@SerializedName("coin")
	val coin: Int?,
	@SerializedName("style")
	val style: Int?
)

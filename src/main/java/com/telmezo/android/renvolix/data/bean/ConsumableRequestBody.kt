/*
 * Holds a consumable purchase request, with each property written by Gson under the snake_case key
 * in its annotation.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Callers must pass token, productID and orderID, while every other field has a default.
 */
data class ConsumableRequestBody(

	@SerializedName("ab_group_cons")
	val abGroupCons: String = "b",

	@SerializedName("token")
	val token: String,

	@SerializedName("product_id")
	val productID: String,

	@SerializedName("order_id")
	val orderID: String,

	@SerializedName("scene")
	val scene: String? = null,

	@SerializedName("source_id")
	val sourceID: String? = null,

	@SerializedName("song_id")
	val songID: Long? = null,

	@SerializedName("guide_recharge")
	val guideRecharge: Int? = null

)

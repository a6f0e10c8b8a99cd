/*
 * Holds SDK settings that Gson reads from the JSON keys named on each property; every property is
 * a var, so values can change after parsing.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

/**
 * The Int properties have no defaults, so Kotlin callers must always pass them.
 */
data class SdkConfig(
	@SerializedName("sdk_id")
	var sdkId: String,

	@SerializedName("sdk_type")
	var sdkType: Int,

	@SerializedName("domain")
	var domain: String = "",

	@SerializedName("group_id")
	var group_id: String = "",

	@SerializedName("nd_select")
	var nd_select: Int,

	@SerializedName("rs_port")
	var rs_port: Int,

	@SerializedName("pis_port")
	var pis_port: Int,

	@SerializedName("play_stream_mode")
	var play_stream_mode: Int,

	@SerializedName("pull_url")
	var pull_url: String = "",

	@SerializedName("push_url")
	var push_url: String = ""
)

/*
 * Gson request body that reports a chat reward event within a scene.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ChatRewardReportBody(@SerializedName("scene")var scene:Int, @SerializedName("event") var event: Int)

/*
 * Gson request body that pairs a chat id with a status.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ChatTopRequest(@SerializedName("cid")var cid:String?=null, @SerializedName("status")var status:Int?=null)

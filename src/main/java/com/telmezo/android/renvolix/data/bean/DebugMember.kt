/*
 * Gson-mapped uid with its latest expiration; either value may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DebugMember(@SerializedName("uid") val uid:String?,
                       @SerializedName("latest_expiration") val latestExpiration:Long?)

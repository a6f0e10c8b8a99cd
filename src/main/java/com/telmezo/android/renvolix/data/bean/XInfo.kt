/*
 * A Gson-mapped record of a platform code, tag, unread flag and user list, where platform defaults
 * to -1 and unread to false.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class XInfo (
    @SerializedName("platform")
    var platform:Int = -1,
    @SerializedName("tag")
    var tag:String?,
    @SerializedName("unread")
    var unread:Boolean = false,
    @SerializedName("users")
    var users:List<User>?
)

/*
 * One active user parsed by Gson: uid, duration, relation code and an optional full User.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ActiveUser(
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("duration")
    var duration: Long = 0,
    @SerializedName("relation")
    var relation: Int = 0,
    @SerializedName("user")
    var user: User? = null,
)

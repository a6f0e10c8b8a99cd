/*
 * Gson wrapper for a list of ActiveUser entries under the users key.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ActiveUsers(
    @SerializedName("users")
    var users: ArrayList<ActiveUser>? = null
)

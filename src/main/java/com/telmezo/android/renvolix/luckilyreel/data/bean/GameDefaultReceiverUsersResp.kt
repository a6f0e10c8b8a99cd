/*
 * Gson response holding the receiver users from the "users" key; null when absent.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

@Keep
class GameDefaultReceiverUsersResp(
    @SerializedName("users") val users: List<User>?
)

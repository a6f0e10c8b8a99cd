/*
 * Gson response holding the default reward receiver from "reward_user"; null when absent.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

@Keep
class GameDefaultReceiverUserResp(
    @SerializedName("reward_user") val user: User?
)

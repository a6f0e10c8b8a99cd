/*
 * Gson data class for sign-in setup, holding the counts from "sign_total" and "signed_cnt" and the
 * reward items under "reward_list".
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameSignInInitBean(
    @SerializedName("sign_total")
    val signTotal: Int?,

    @SerializedName("signed_cnt")
    val signedCnt: Int?,

    @SerializedName("reward_list")
    val list: List<GameSignInRewardItemBean>?
)

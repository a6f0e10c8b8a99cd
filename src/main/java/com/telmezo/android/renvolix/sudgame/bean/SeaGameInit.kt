/*
 * Bundles the sent-gift coin total as a string with an optional Wallet, reward User and list of
 * SeaGameConfig options. Wallet and config have no annotation, so their JSON keys match the
 * property names.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.Wallet

@Keep
class SeaGameInit(
        @SerializedName("total_send_gift_coin")
        val totalSendGiftCoin: String,
        val wallet: Wallet?,
        @SerializedName("reward_user")
        val rewardUser: User?,
        val config: List<SeaGameConfig>?
)

/*
 * Stake result holding per-item SeaStakeResultItem entries, the total win as an Int, the sent-gift
 * coin total as a String and an optional Wallet.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Wallet

@Keep
class SeaStakeResponse(
        @SerializedName("stake_result")
        val stakeResult: List<SeaStakeResultItem>?,
        @SerializedName("total_win_coin")
        val totalWinCoin: Int,
        @SerializedName("total_send_gift_coin")
        val totalSendGiftCoin: String,
        val wallet: Wallet?
)

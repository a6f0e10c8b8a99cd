/*
 * Trial-play state parsed by Gson, plus a local flag for whether the result was sent.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LuckyScrollsTrialData(
    @SerializedName("is_new_user") var isNewUser: Boolean,
    @SerializedName("trial_wallet") val trialWallet: TrialWallet,
    @SerializedName("trial_ticket") val trialTicket: TrialTicket,
    @SerializedName("trial_wallet_increase") val trialWalletIncrease: Int = 0// 试玩金额增加值
) {
    /**
     * True only when the ticket balance is exactly 0, so a negative balance counts as having
     * chances.
     */
    fun isNoChance(): Boolean {
        return trialTicket.balance == 0
    }
    /**
     * A property form for Kotlin callers; the JvmName avoids a JVM signature clash with
     * isNoChance().
     */
    val isNoChance: Boolean @JvmName("isNoChanceValue") get() = isNoChance()

    // 结果是否已发送
    var isSendResult = false
}

/*
 * Describes one payment channel as Gson reads it from JSON: the channel name, whether it is
 * enabled, its status text, the toast for when it is disabled, and any reward items.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConsumablePayChannel(
    @SerializedName("channel")
    var channel: String? = null,
    @SerializedName("open_url")
    var openUrl: String? = null,
    @SerializedName("enable")
    var enable: Boolean = false,
    @SerializedName("reward_items")
    var rewardItems: MutableList<ConsumableRewardItem>? = null,
    @SerializedName("disable_toast")
    var disableToast: String? = null,
    @SerializedName("status_text")
    var statusText: String? = null
) {
    /**
     * Named string values for the channel field.
     */
    companion object {
        const val PAY_CHANNEL_GMO = "gmo"
        const val PAY_CHANNEL_STRIPE = "stripe"
        const val PAY_CHANNEL_GOOGLE = "google"
        const val PAY_CHANNEL_PAYPAY = "paypay"
    }
}

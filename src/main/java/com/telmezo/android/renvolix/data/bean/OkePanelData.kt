/*
 * Gson model of a gift panel response that groups remaining, asset, effect and recent gift lists
 * with a preview item, a wallet, and end_time and now values.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and the JSON key toy fills okeData.
 */
data class OkePanelData(
  @SerializedName("remain") val remain: List<RemainGiftForOke>? = null,
  @SerializedName("end_time") val endTime: Long? = null,
  @SerializedName("now") val now: Long? = null,
  @SerializedName("assets") val assets: List<CommonGiftItemForOke>? = null,
  @SerializedName("preview") val preview: CommonGiftItemForOke? = null,
  @SerializedName("effect") val effect: List<CommonGiftItemForOke>? = null,
  @SerializedName("recent") val recent: List<CommonGiftItemForOke>? = null,
  @SerializedName("wallet") val wallet: Wallet? = null,
  @SerializedName("toy") val okeData: OkeItemData? = null
)

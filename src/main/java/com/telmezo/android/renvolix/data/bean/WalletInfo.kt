/*
 * Groups the gift list, wallet, income and anchor info from one response; only the update
 * timestamp is mutable, defaulting to 0.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class WalletInfo(
  @SerializedName("gift") val giftPossess: List<GiftPossess>? = null,
  @SerializedName("wallet") val wallet: Wallet? = null,
  @SerializedName("income") val income: Income? = null,
  //自壓变动都要记录时间
  @SerializedName("lastest_update_ts")
  var lastestUpdateTs: Long? = 0,
  @SerializedName("anchor_info") val anchorInfo: AnchorInfo? = null
)

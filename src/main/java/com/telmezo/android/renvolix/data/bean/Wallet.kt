/*
 * Holds one user's balances as Gson-mapped nullable fields: a coin total with free, rebate and
 * paid parts, gem amounts and silver coins.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Wallet(
  @SerializedName("uid") var uid: String? = null,
  /**coin金额*/
  @SerializedName("coin_amount")
  var coinAmount: Long? = null,
  //以下字段都是金币的类型
  @SerializedName("coin_amount_free")
  var coinAmountFree: Long? = null,     //免费Coins
  @SerializedName("coin_amount_sp")
  var coinAmountSp: Long? = null,    //回饋Coins
  @SerializedName("coin_amount_buy")
  var coinAmountBuy: Long? = null,   //付費Coins
  /**获取gem diamond amount*/
  @SerializedName("gem_amount")
  var gemAmount: Long? = null,
  @SerializedName("allow_yen_gem_amount")
  var allowYenGemAmount: Long? = null, //玩家可提款的diamond数量
  @SerializedName("silver_coins")
  var silverAmount: Long? = null //硬币
) {
  /**
   * Passes each field positionally in constructor order, so a new field must be added here or the
   * copy gets its default null.
   */
  fun deepCopy(): Wallet {
    return Wallet(
        uid, coinAmount, coinAmountFree, coinAmountSp, coinAmountBuy, gemAmount, allowYenGemAmount, silverAmount
    )
  }
}

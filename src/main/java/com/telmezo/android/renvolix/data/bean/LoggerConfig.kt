/*
 * A Gson-mapped flag for reporting one extra purchase event with a different price.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so it has no copy or value equality.
 */
class LoggerConfig(
    /*
     * 是否额外上报一次价格不同的购买事件
     *  true  需要上报
     */
    @SerializedName("firebase_additional_purchase_price_report")
    val firebaseAdditionalPurchasePriceReport: Boolean = true
)

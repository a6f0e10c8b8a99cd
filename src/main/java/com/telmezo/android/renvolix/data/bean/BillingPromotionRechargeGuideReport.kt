/*
 * Wraps a single refer string, which is serialized under the key "refer".
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class BillingPromotionRechargeGuideReport(@SerializedName("refer") val refer: String)

/*
 * Room type converter that stores a Purchase as its d() and h() values joined by a pipe, then
 * splits them back into the Purchase constructor.
 */
package com.telmezo.android.renvolix.section.billing

import androidx.room.TypeConverter
import com.android.billingclient.api.Purchase

class PurchaseConverter {
    @TypeConverter
    fun fromPurchase(purchase: Purchase): String {
        return "${purchase.d()}|${purchase.h()}"
    }

    @TypeConverter
    fun toPurchase(data: String): Purchase {
        val (json, signature) = data.split('|')
        return Purchase(json, signature)
    }
}

/*
 * Reports a purchase outcome: success flag, nullable product, server response and PurchaseError,
 * plus whether it was a retry; compared by value.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.ServerBillResponse

data class NonConsumablePurchaseEvent(
            val isSuccess: Boolean,
            val nonConsumable: BillingProduct?,
            val response: ServerBillResponse?,
            val exception: PurchaseError?,
            val isRetry: Boolean
    )

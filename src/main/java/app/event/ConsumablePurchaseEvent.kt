/*
 * Bundles a purchase outcome: a success flag, a nullable consumable, a nullable server response
 * and error, and a retry flag.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.ServerBillResponse

data class ConsumablePurchaseEvent(
    val isSuccess: Boolean,
    val consumable: Consumable?,
    val response: ServerBillResponse?,
    val exception: PurchaseError?,
    val isRetry: Boolean
)

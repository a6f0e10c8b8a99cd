/*
 * Success callback for the consumable purchase call. It passes the response to the repository,
 * shows any server message in a dialog on the current activity, and logs the raw response.
 */
package com.telmezo.android.renvolix.common.billing

import com.android.billingclient.api.Purchase
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.BuyConsumableGoogleResponse
import com.telmezo.android.renvolix.utils.showMessageDialog

internal class BuyConsumableSuccessHandler(
    private val repository: BillingRepository,
    private val purchase: Purchase,
    private val retryTimes: Int
) : (BuyConsumableGoogleResponse) -> Unit {
    override fun invoke(response: BuyConsumableGoogleResponse) {
        DebugLog.logDebug("buyConsumableGoogle success")
        // The repository handling runs first, so the dialog and the log follow it whatever the
        // message contains.
        repository.handleConsumableSuccess(
            purchase = purchase,
            response = response,
            retryTimes = retryTimes
        )
        // A dialog appears only when the response carries msg and an activity is current. Any
        // exception while showing it is swallowed, so the log line below still runs.
        response.msg?.let {
            try {
                KaraBaseActivity.currentActivity?.let { activity ->
                    activity.showMessageDialog(
                        msg = it,
                        link = response.openUrl
                    )
                }
            } catch (e: Exception) {
            }
        }
        BillingManager.logEvent(
            "disburseConsumableEntitlements success",
            response.toString()
        )
    }
}

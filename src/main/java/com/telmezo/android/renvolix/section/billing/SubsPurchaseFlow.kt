/*
 * Starts a subscription purchase through the billing view model. On success it reports an event
 * built from the activity's extras plus site and type entries, then shows a loading dialog.
 */
package com.telmezo.android.renvolix.section.billing

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.utils.LoadingDialog

suspend fun subsPurchaseFlow(activity: BillingActivity, product: BillingProduct) {

    val isSuccess = with(activity.billingViewModel) {
        makeSubsPurchase(activity, product, AccountManager.isIdentityVerified())
    }

    if (isSuccess) {
        BillingManager2.reportEvent(1, activity.refer, HashMap<String, String>().apply {

            activity.extras?.let {
                putAll(it)
            }

            // A type of mv_gif is changed to avatar_gif on the activity before reporting, so the
            // event records type avatar_gif with site mv.
            if (activity.type == "mv_gif") {
                activity.type = "avatar_gif"
                put("site", "mv")
            } else if (activity.type == "avatar_gif") {
                put("site", "avatar")
            }
            put("type", activity.type.toString())
        })
        LoadingDialog.showSafely(activity)
    }
}

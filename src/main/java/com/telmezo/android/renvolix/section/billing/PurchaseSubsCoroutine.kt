/*
 * Starts a subscription purchase for CoinCreditNewFragment. It converts the Consumable into a
 * BillingProduct and passes it to the billing view model with the activity and the account's
 * identity-verified flag.
 */
package com.telmezo.android.renvolix.section.billing

import android.app.Activity

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.Consumable

internal suspend fun CoinCreditNewFragment.purchaseSubsCoroutine(ctx: Activity, data: Consumable) {
    billingViewModel.makeSubsPurchase(ctx, data.convertBillingProduct(), AccountManager.instance.isIdentityVerified())
}

/*
 * Handles both buttons of the limited special gift charge popup. Every click is logged as yes or
 * no. A confirm opens the recharge screen and asks the gift panel to close.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.app.Dialog
import android.content.Context
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity

internal class ChargePopupCallback(
    private val context: Context,
    private val viewModel: GiftViewModel
) : Function2<Boolean, Dialog, Unit> {
    override fun invoke(confirm: Boolean, dialog: Dialog) {
        AppLog.logEvent("popup", "click", hashMapOf(
            "popup_name" to "limited_special_gift_charge",
            "btn_name" to if (confirm) "yes" else "no"
        ))
        if (confirm) {
            // The coin balance defaults to 0 when the wallet has not loaded yet. The panel close
            // is posted only after the recharge screen has been started.
            GoldenCoinActivity.start(context,
                (AccountManager.walletLiveData.value?.coinAmount) ?: 0,
                "charge_pop", viewModel.extras, limitSpecialGiftSite = "charge_pop")
            viewModel.closeGiftPanel.postValue(true)
        }
    }
}

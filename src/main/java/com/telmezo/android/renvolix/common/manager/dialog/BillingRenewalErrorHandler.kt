/*
 * Error callback that releases the manager's pop-dialog lock, shows a default error toast when the
 * activity is a MainActivity, and then goes on to offer the billing renewal dialog. The renewal
 * callbacks keep the view model's renewal flag in step with that dialog: showing sets it, and
 * dismissing or purchasing clears it and also dismisses the alert.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.utils.ToastUtils

internal class BillingRenewalErrorHandler(
    private val manager: LaunchAlertManager,
    private val act: FragmentActivity,
    private val alert: LaunchAlert
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Released first, before the toast and the renewal dialog, so the lock is already cleared
        // for the rest of this error path.
        manager.viewModel.checkPopDialogLock = false
        (act as? MainActivity)?.let {
            ToastUtils.toastErrorDefault(it, p1)
        }
        BillingManager2.instance.showRenewalDialog(
            act,
            act.lifecycleScope,
            onShow = { manager.viewModel.billingRenewalDialogShow = true },
            onDismiss = {
                alert.dismiss()
                manager.viewModel.billingRenewalDialogShow = false
            },
            onPurchase = {
                alert.dismiss()
                manager.viewModel.billingRenewalDialogShow = false
            }
        )
    }
}

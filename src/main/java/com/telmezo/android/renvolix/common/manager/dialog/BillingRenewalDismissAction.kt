/*
 * Callback that clears the renewal-dialog flag in the view model first, then dismisses the alert
 * it was built with.
 */
package com.telmezo.android.renvolix.common.manager.dialog

internal class BillingRenewalDismissAction(
    private val manager: LaunchAlertManager,
    private val alert: LaunchAlert
) : () -> Unit {
    override fun invoke() {
        manager.viewModel.billingRenewalDialogShow = false
        alert.dismiss()
    }
}

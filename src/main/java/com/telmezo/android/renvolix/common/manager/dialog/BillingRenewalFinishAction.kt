/*
 * Callback that dismisses the alert first, then clears the renewal-dialog flag, which is the
 * reverse order of BillingRenewalDismissAction.
 */
package com.telmezo.android.renvolix.common.manager.dialog

internal class BillingRenewalFinishAction(
    private val alert: LaunchAlert,
    private val manager: LaunchAlertManager
) : () -> Unit {
    override fun invoke() {
        alert.dismiss()
        manager.viewModel.billingRenewalDialogShow = false
    }
}

/*
 * Callback that only sets the renewal-dialog flag in the manager's view model to true, leaving any
 * alert alone.
 */
package com.telmezo.android.renvolix.common.manager.dialog

internal class BillingRenewalDeferredShowAction(
    private val manager: LaunchAlertManager
) : () -> Unit {
    override fun invoke() {
        manager.viewModel.billingRenewalDialogShow = true
    }
}

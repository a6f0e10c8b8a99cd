/*
 * Adapts a LaunchAlert into a no-argument callback that dismisses it when invoked.
 */
package com.telmezo.android.renvolix.common.manager.dialog

internal class AlertDismissAction(
    private val alert: LaunchAlert
) : () -> Unit {
    override fun invoke() {
        alert.dismiss()
    }
}

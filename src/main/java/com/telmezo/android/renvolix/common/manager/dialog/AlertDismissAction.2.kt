/*
 * Dismisses the given launch alert when invoked; no other effects.
 */
package com.telmezo.android.renvolix.common.manager.dialog

class AlertDismissAction(
    private val alert: LaunchAlert,
) : Action {
    override fun invoke() {
        alert.dismiss()
    }
}

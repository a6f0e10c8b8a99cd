/*
 * Skips the given launch alert by dismissing it when invoked.
 */
package com.telmezo.android.renvolix.common.manager.dialog

class AlertSkipAction(
    private val alert: LaunchAlert,
) : Action {
    override fun invoke() {
        alert.dismiss()
    }
}

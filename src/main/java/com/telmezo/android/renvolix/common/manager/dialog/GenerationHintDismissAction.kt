/*
 * No-argument callback that only dismisses the given alert, the same as AlertDismissAction.
 */
package com.telmezo.android.renvolix.common.manager.dialog

internal class GenerationHintDismissAction(
    private val alert: LaunchAlert
) : () -> Unit {
    override fun invoke() {
        alert.dismiss()
    }
}

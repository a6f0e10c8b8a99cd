package com.telmezo.android.renvolix.common.manager.dialog

/**
 * When the new-user benefit dialog closes, its alert node hands over to the next one.
 */
class NewUserBenefitDismissAction(
    private val alert: LaunchAlert,
) : Action {
    override fun invoke() {
        alert.dismiss()
    }
}

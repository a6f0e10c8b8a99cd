/*
 * Callback for the cancel button of the unregistered-reminder popup: it records a popup click
 * tagged with button name cancel, then dismisses the dialog it was invoked with.
 */
package com.telmezo.android.renvolix.section.ktv.create

import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker

private object CancelPopupClickHandler: (PokeDialog) -> Unit {
    override fun invoke(it: PokeDialog) {
        AnalyticsTracker.logEvent(
            "popup",
            "click",
            mapOf(
                "popup_name" to "unregistered_reminder",
                "btn_name" to "cancel"
            )
        )
        it.dismissDialog()
    }
}

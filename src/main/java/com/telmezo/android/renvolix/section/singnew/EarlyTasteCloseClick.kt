/*
 * Logs a click on the early_taste popup's close button as an analytics event, and takes no other
 * action.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.log.AnalyticsTracker

internal object EarlyTasteCloseClick : () -> Unit {

    override fun invoke() {
        AnalyticsTracker.logEvent(
            "popup", "click", hashMapOf(
                "popup_name" to "early_taste",
                "btn_name" to "close"
            )
        )
    }
}

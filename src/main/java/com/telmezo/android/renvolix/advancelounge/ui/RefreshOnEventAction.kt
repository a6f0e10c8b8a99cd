/*
 * Reloads the lounge detail, then posts a new DescUiState on the shared event bus.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import app.eventbus.EventBusHelper
import events.DescUiState

internal class RefreshOnEventAction(private val activity: LoungeDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.getLoungeDetail()
        EventBusHelper.instance.post(DescUiState())
    }
}

/*
 * Turns a visibility update response into a MomentVisibleRefreshEvent and posts it on the shared
 * event bus.
 */
package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.data.bean.MvVisibleResponse
import app.event.MomentVisibleRefreshEvent
import app.eventbus.EventBusHelper

/**
 * Dispatches a [MomentVisibleRefreshEvent] after MV visibility is updated.
 */
internal class MvVisibilityUpdater(
    private val mvVisibleType: Int,
    private val mvId: String
) : (MvVisibleResponse) -> Unit {
    override fun invoke(it: MvVisibleResponse) {
        // Inverts the requested type: 1 maps to 0, and any other value, such as 0 or 2, maps to 1.
        val type = if (mvVisibleType == 1) 0 else 1
        // A non-numeric mvId becomes 0L instead of throwing.
        val event = MomentVisibleRefreshEvent(mvId.toLongOrNull() ?: 0L, type, it.publicExpire)
        EventBusHelper.instance.post(event)
    }
}

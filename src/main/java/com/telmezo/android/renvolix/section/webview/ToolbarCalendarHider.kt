/*
 * A one-argument function that hides BrowserActivity's toolbar calendar button on the UI thread,
 * only when called with 1; any other value does nothing.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.utils.setVisibleOrGone

internal class ToolbarCalendarHider(private val activity: BrowserActivity) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        if (value == 1) {
            activity.runOnUiThread {
                hideCalendarButton(activity)
            }
        }
    }

    private fun hideCalendarButton(activity: BrowserActivity) {
        activity.toolbar_calendar_btn?.setVisibleOrGone(false)
    }
}

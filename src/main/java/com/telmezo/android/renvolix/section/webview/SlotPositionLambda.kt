/*
 * Coroutine body that posts an analytics event, waits half a second, then works out the slot
 * view's top position and reports it in a second event. The toolbar height is used only when the
 * host activity is a BrowserActivity and the toolbar view is found; otherwise the web view's
 * window position is used.
 */
package com.telmezo.android.renvolix.section.webview

import android.view.View
import analytics.AnalyticsTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SlotPositionLambda(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsTracker.post("event_change_slot_view_position_original", null)
        val delay: Long = 500
        delay(delay)
        val toolbarHeight = fragment.activity?.run { if (this is BrowserActivity) this.findViewById<View>(R.id.browser_toolbar)?.height else null }
        // Posting to the web view runs the measurement on its UI thread; if the web view is null,
        // nothing is reported and the flag stays unset.
        fragment.mViewBinding.browserWv?.post { fragment.updateSlotViewPosition(toolbarHeight) }
    }

    private fun BrowserFragment.updateSlotViewPosition(toolbarHeight: Int?) {
        val location = intArrayOf(0, 0)
        mViewBinding.browserWv?.getLocationInWindow(location)
        // A found toolbar height wins over the measured top; for example, height 120 with a
        // secondary dimension of 40 reports 80.
        val top = toolbarHeight ?: location[1]
        AnalyticsTracker.post("event_change_slot_view_position", top - AppResourceCache.getDimenSecondary().toInt())
        hasUpdateGiftAnimationTop = true
    }

}

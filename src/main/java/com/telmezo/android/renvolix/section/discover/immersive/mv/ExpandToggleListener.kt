/*
 * Logs an ExpandLayout's expand and collapse events through GiftTracker, tagging each one with the
 * possibly null MV and the fragment's network log extras.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.widget.ExpandLayout
import tracking.GiftTracker

class ExpandToggleListener(private val mv: MV?, private val fragment: ImmersiveMvFragment):
    ExpandLayout.OnExpandStateChangeListener{
    /**
     * The extras are read from the fragment when each event fires, not when the listener is built.
     */
    override fun onCollapse() {
        GiftTracker.logCollapse(mv, fragment.logExtraFromNet)
    }

    override fun onExpand() {
        GiftTracker
            .logExpand(mv, fragment.logExtraFromNet)
    }
}

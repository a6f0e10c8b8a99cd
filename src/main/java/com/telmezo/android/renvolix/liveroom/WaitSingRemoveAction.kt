/*
 * Closes the wait-sing overlay by removing the fragment tagged LiveRoomWaitSingFragment, if
 * present, then hiding its container.
 */
package com.telmezo.android.renvolix.liveroom

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.setGone

class WaitSingRemoveAction(
    private val fragment: LiveRoomFragment
) : () -> Unit {
    override fun invoke() {
        fragment.childFragmentManager.findFragmentByTag("LiveRoomWaitSingFragment")?.let {
            removeFragment(fragment, it, false)
        }
        // The container is hidden even when no fragment was found; with no view, hiding is
        // skipped.
        fragment.view?.findViewById<View>(R.id.live_room_top_overlay_container)?.setGone()
    }
}

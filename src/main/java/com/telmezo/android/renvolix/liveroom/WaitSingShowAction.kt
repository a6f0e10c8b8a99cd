/*
 * Opens the wait-sing overlay on the host fragment, handing it a WaitSingRemoveAction that closes
 * the same overlay later.
 */
package com.telmezo.android.renvolix.liveroom

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.setVisible

class WaitSingShowAction(
    private val helper: LiveRoomBottomBarHelper
) : () -> Unit {
    override fun invoke() {
        // Nothing happens when the host has no fragment.
        helper.getHost().gFragment()?.let { fragment ->
            fragment.childFragmentManager.findFragmentByTag("LiveRoomWaitSingFragment")?.let {
                removeFragment(fragment, it, false)
            }
            fragment.view?.findViewById<View>(R.id.live_room_top_overlay_container)?.setVisible()
            // The remove action is built on the same host fragment, so it finds this fragment by
            // tag and hides this container.
            addFragment(
                parent = fragment,
                child = LiveRoomWaitSingFragment.newInstance(
                    removeAction = WaitSingRemoveAction(fragment)
                ),
                containerId = R.id.live_room_top_overlay_container,
                canBack = true,
                tag = "LiveRoomWaitSingFragment"
            )
        }
    }
}

/*
 * Implements ViewBindingOwner with empty bodies, so binding a view model, resume, pause and
 * attaching to a container have no effect.
 */
package app.liveroom.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.liveroom2.ViewBindingOwner

class LiveRoomViewBinder : ViewBindingOwner {
    override fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun attachToContainer(viewGroup: ViewGroup) {
        // nothing to do
    }
}

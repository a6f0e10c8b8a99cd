/*
 * Shows the edit room guide popup once the view lifecycle is resumed, and only for normal rooms.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

internal class ResumedGuideLauncher(
    private val model: ViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val presenter: BasicPresenter
) : ((Int?) -> Unit) {
    override fun invoke(hasMember: Int?) {
        if (!(model as LiveRoomViewModel).isNormalRoom) return
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // hasMember must be non-null for a normal room, since the non-null assertion throws
            // inside the coroutine.
            presenter.initEditRoomGuidePopupWindowGuide(hasMember!!)
        }
    }
}

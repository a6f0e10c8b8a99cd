/*
 * Refreshes the back and forward icons on every emission. The emitted value is ignored, and each
 * icon instead reads canBack or canForward from the view model.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import com.telmezo.android.renvolix.R
import kotlinx.coroutines.flow.FlowCollector

class NavButtonStateCollector(private val activity: LiveRoomCoverCustomTagActivity) :
    FlowCollector<Boolean?> {
    private fun updateNavButtons(b: Boolean?) {
        activity.mViewBinding.customBack.setImageResource(if (activity.viewModel.canBack()) R.mipmap.show_other_menu else R.mipmap.not_show_other_menu)
        activity.mViewBinding.customForward.setImageResource(if (activity.viewModel.canForward()) R.mipmap.forward else R.mipmap.not_forward)
    }

    override suspend fun emit(value: Boolean?) {
        updateNavButtons(value)
    }
}

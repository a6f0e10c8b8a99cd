package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.liveroom.view.KtvBoxView
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.launch

/**
 * The room's treasure-box entry (fragment_live_room's box view), one of the bottom component's
 * presenters: the entry shows while the social behave state says the box is on.
 */
class KtvBoxPresenter {

    private var boxView: KtvBoxView? = null

    fun bindViewBinding(viewBinding: FragmentLiveRoomBinding) {
        boxView = viewBinding.box
    }

    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        if (model !is LiveRoomViewModel) return
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.socialSession.socialBehaveUiStateFlow.collect { state ->
                    boxView?.setVisibleOrGone(state.isBox)
                }
            }
        }
    }

    fun release() {
        boxView = null
    }
}

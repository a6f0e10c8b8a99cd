package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

/**
 * Base of the live room's presenters that LiveRoomBottomComponent drives: it gets the room binding
 * first, then the room view model with the view's lifecycle owner, and is released with the view.
 */
abstract class BaseFragmentPresenter {

    lateinit var mViewBinding: FragmentLiveRoomBinding
    lateinit var viewModel: LiveRoomViewModel
    lateinit var viewLifecycleOwner: LifecycleOwner

    open fun bindViews(viewBinding: FragmentLiveRoomBinding) {
        mViewBinding = viewBinding
    }

    /**
     * A model that is not the room view model is not kept.
     */
    open fun attachViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        this.viewLifecycleOwner = viewLifecycleOwner
        if (model is LiveRoomViewModel) {
            viewModel = model
        }
    }

    open fun release() {
    }
}

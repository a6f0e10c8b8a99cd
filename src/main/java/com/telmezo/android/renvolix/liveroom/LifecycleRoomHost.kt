package com.telmezo.android.renvolix.liveroom

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding

/**
 * A room host that the room's bottom component drives through the fragment's life: it gets the
 * room binding, then the view model with the view's lifecycle owner, and is destroyed with the view.
 */
interface LifecycleRoomHost : RoomHost {
    fun attachUi(viewBinding: FragmentLiveRoomBinding)
    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner)
    fun destroy()
}

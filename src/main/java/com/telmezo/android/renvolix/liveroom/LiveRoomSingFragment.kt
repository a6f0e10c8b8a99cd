package com.telmezo.android.renvolix.liveroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomSingBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The room's sing page (fragment_live_room_sing), as the app component injects it. Nothing in
 * the files opens it yet, so it only shows its layout.
 */
@AndroidEntryPoint
class LiveRoomSingFragment : Hilt_LiveRoomSingFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return FragmentLiveRoomSingBinding.inflate(inflater, container, false).root
    }
}

package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.databinding.FragmentMatchReserveBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The room's match reserve sheet (fragment_match_reserve), as the app component injects it.
 * Nothing in the files opens it yet, so it only shows its layout.
 */
@AndroidEntryPoint
class LiveRoomMatchReserveFragment : Hilt_LiveRoomMatchReserveFragment<FragmentMatchReserveBinding>() {
    override fun bindingView(): FragmentMatchReserveBinding = FragmentMatchReserveBinding.inflate(layoutInflater)
}

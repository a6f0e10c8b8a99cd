/*
 * Writes a room's total, owner and reward gem counts into three text views; a null count or null
 * gems object sets that text to null.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.databinding.FragmentLiveRoomFinishCenterBinding
import com.telmezo.android.renvolix.liveroom.data.RoomGems

internal class GemsBinder(private val binding: FragmentLiveRoomFinishCenterBinding) : (RoomGems) -> Unit {


    override fun invoke(gems: RoomGems) {
        binding.tvTotalNum?.text = gems.gems?.total?.toString()
        binding.tvReceiveNum?.text = gems.gems?.owner?.toString()
        binding.tvRewardNum?.text = gems.gems?.reward?.toString()
    }


}

/*
 * Builds the carriage-coming chat row's view holder by inflating its generated binding with the
 * parent's context and passing along the room show type.
 */
package com.telmezo.android.renvolix.liveroom.carriage.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.databinding.ItemLiveRoomChristmasCarriageComingBinding
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType as ShowType

object ChristmasCarriageComingViewHolderFactory {
fun createChristmasCarriageComingViewHolder(
    parent: ViewGroup,
    showType: Int
): ChristmasCarriageComingViewHolder {
    // Inflated without attaching to the parent, because the list attaches item views itself.
    val binding = ItemLiveRoomChristmasCarriageComingBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
    return ChristmasCarriageComingViewHolder(binding, showType)
}
}

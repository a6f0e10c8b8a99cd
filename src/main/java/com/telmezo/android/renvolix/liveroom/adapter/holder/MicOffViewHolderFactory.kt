/*
 * MicOffViewHolderFactory is declared as an object, so callers use it directly with no companion.
 * It wraps a generated sing end binding, inflated unattached under parent, in a MicOffViewHolder
 * with the given scope.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.databinding.ItemLiveRoomSingEndBinding
import kotlinx.coroutines.CoroutineScope

object MicOffViewHolderFactory {
    fun createMicOffViewHolder(parent: ViewGroup, coroutineScope: CoroutineScope): MicOffViewHolder {
        val binding = ItemLiveRoomSingEndBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MicOffViewHolder(binding, coroutineScope)
    }
}

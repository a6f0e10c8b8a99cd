/*
 * Creates a SingEndViewHolder by inflating the generated received gift item binding unattached
 * under parent and passing it with the scope.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.databinding.ItemLiveRoomReceivedGiftBinding
import kotlinx.coroutines.CoroutineScope

class SingEndViewHolderFactory {

    companion object {
        fun createSingEndViewHolder(parent: ViewGroup, coroutineScope: CoroutineScope): SingEndViewHolder {
            // This binding class is the received gift item binding, so the holder is bound to that
            // layout's views.
            val binding = ItemLiveRoomReceivedGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SingEndViewHolder(binding, coroutineScope)
        }
    }
}

/*
 * Creates an EnterSongListViewHolder from a generated view binding rather than from a raw inflated
 * view.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.databinding.ItemLiveRoomEnterSongListBinding

class EnterSongListViewHolderFactory {

    companion object {
        fun createEnterSongListViewHolder(parent: ViewGroup): EnterSongListViewHolder {
            // The binding inflates against parent without attaching, so parent only shapes the
            // root's layout params.
            val binding = ItemLiveRoomEnterSongListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EnterSongListViewHolder(binding)
        }
    }
}

/*
 * Creates a DiceViewHolder from a single dice layout. Unlike most factories here, the show type
 * does not choose the layout. It is still handed to the holder along with the scope and the
 * glideWith value.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

class DiceViewHolderFactory {

    companion object {
        fun createDiceViewHolder(parent: ViewGroup,
                                 glideWith: Any?,
                                 coroutineScope: CoroutineScope,
                                 showType: Int): DiceViewHolder {
            // The same dice layout is inflated for every show type value, including the two live
            // room types.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_liver_room_dice, parent, false)
            return DiceViewHolder(view, glideWith, coroutineScope, showType)
        }
    }
}

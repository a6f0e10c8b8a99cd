/*
 * Builds a ColorTipViewHolder for a chat row. It picks one of two layouts by show type and passes
 * the scope, the glideWith value and the show type to the holder unchanged.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

class ColorTipViewHolderFactory {

    companion object {
        fun createColorTipViewHolder(parent: ViewGroup, coroutineScope: CoroutineScope, glideWith: Any?, showType: Int): ColorTipViewHolder {
            // The two live room show types get the ok emoji layout, and every other value gets the
            // color tip layout. With attachToRoot false, parent only supplies layout params and
            // the view is not added to it here.
            val view = if (showType != RoomShowType.liveRoomAltType &&
                    showType != RoomShowType.liveRoomType) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_livermsg_color_tip, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_liver_room_ok_emoji, parent, false)
            }
            return ColorTipViewHolder(view, coroutineScope, glideWith, showType)
        }
    }
}

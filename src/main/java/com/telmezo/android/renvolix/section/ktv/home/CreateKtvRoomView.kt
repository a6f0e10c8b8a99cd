/*
 * Shows the create-room entry, which switches between a create prompt and a continue-singing
 * prompt. refresh stores the room id and tag, then picks the text, icon and background from the id
 * alone.
 */
package com.telmezo.android.renvolix.section.ktv.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.RoomTag
import com.telmezo.android.renvolix.databinding.CreateKtvRoomViewBinding

class CreateKtvRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mViewBinding = CreateKtvRoomViewBinding.inflate(LayoutInflater.from(context), this, true)
    var roomId: String? = null

    var currentTag: RoomTag? = null

    /**
     * Call again whenever the user's room changes, because the look is set only here and never on
     * inflation.
     */
    fun refresh(roomId: String?, currentTag: RoomTag? = null) {
        this.roomId = roomId
        this.currentTag = currentTag

        // A null, empty or whitespace-only id counts as no room, so the create look is shown and
        // the tag has no effect on it.
        if (roomId.isNullOrBlank()) {
            mViewBinding.createKtvBt.text = context.getString(R.string.karaoke_ktv_feed_create_room_2)
            mViewBinding.ivCreateIcon.setImageResource(R.drawable.icon_small_plus)
            setBackgroundResource(R.drawable.bg_create_room)
        } else {
            mViewBinding.createKtvBt.text = context.getString(R.string.karaoke_continue_sing)
            mViewBinding.ivCreateIcon.setImageResource(R.drawable.icon_previous)
            setBackgroundResource(R.drawable.bg_create_room_sing)
        }
    }
}

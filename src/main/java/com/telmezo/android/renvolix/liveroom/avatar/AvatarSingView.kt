/*
 * Renders the avatar sing icon from an AvatarSingIconUiState: the action icon turns yellow or gray
 * with openAction, and the background, icon and text forward taps to the state's callbacks.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.AvatarSingIconLayoutBinding
import com.telmezo.android.renvolix.liveroom.AvatarSingIconUiState
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog

class AvatarSingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mViewBinding = AvatarSingIconLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setUiState(data: AvatarSingIconUiState) {
        // A hidden state leaves the view untouched, keeping the icon and listeners set by the last
        // shown state.
        if (!data.show) {
            return
        }
        if (data.openAction) {
            mViewBinding.actionIv.setImageResource(R.drawable.bg_live_room_avatar_sing_yellow)
        } else {
            mViewBinding.actionIv.setImageResource(R.drawable.bg_live_room_avatar_sing_gray)
        }
        // Returning here keeps the listeners bound to an earlier state's callbacks, so an
        // onlyChangeOpenState update only swaps the icon.
        if (data.onlyChangeOpenState) {
            return
        }
        mViewBinding.bg.setOnClickListener {
            LiveRoomLog.logClickSingStart()
            data.singCall.invoke()
        }
        // Icon and text both call openActionCall, so tapping either one toggles the action.
        mViewBinding.actionIv.setOnClickListener {
            data.openActionCall()
        }
        mViewBinding.actionTv.setOnClickListener {
            data.openActionCall()
        }
    }

}

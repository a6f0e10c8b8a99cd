/*
 * Shows one mic user's screen name under an avatar, with an optional role tag. The layout is
 * inflated once when the view is built. setData then fills it from a RoomChatMic: it sets the name
 * text, installs a click handler that hands the user to the LiveRoomViewModel, and chooses the tag
 * from the model's owner and presenter checks.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.AvatarOnMicUserNameViewBinding
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible

class AvatarOnMicUserNameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the layout's children are added straight into
     * this ConstraintLayout.
     */
    private val mViewBinding = AvatarOnMicUserNameViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Safe to call again on rebind, since each call replaces the click listener and resets the
     * tag. A null current gives null name text and passes a null user to every check.
     */
    fun setData(model: LiveRoomViewModel, current: RoomChatMic?) {
        mViewBinding.avatarMicUserName.text = current?.user?.screenName
        mViewBinding.root.setOnClickListener {
            // Logs only when the tapped user is the signed-in account, but onClickUser runs for
            // every tap.
            if (AccountManager.instance.isSameUser(current?.user)) {
                LiveRoomLog.logClickAvatar("avatar")
            }
            model.onClickUser(current?.user)
        }

        // The owner check runs first, so a user who is both owner and presenter gets the host
        // label.
        if (model.isOwner(current?.user)) {
            mViewBinding.avatarMicUserTag.setVisibleOrInvisible(true)
            mViewBinding.avatarMicUserTag.setBackgroundResource(R.drawable.live_user_off_mic_label_bg)
            mViewBinding.avatarMicUserTag.setTextRes(R.string.host)
        } else if (model.isPresenter(current?.user)) {
            mViewBinding.avatarMicUserTag.setVisibleOrInvisible(true)
            mViewBinding.avatarMicUserTag.setBackgroundResource(R.drawable.live_user_off_mic_label_bg)
            mViewBinding.avatarMicUserTag.setTextRes(R.string.guest)

        } else {
            mViewBinding.avatarMicUserTag.setVisibleOrInvisible(false)
        }
    }
}

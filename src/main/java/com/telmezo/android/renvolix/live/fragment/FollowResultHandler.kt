/*
 * Applies a follow result from the profile card: it sets the button icon and re-enables the
 * button, stores the relation on the user and on the room user's extra, and publishes the change
 * through view model state and two event bus events. The owner's follow state changes only when
 * this user is the room owner, and the room is told over LiveRoomApi only when a room id exists
 * outside lounge detail.
 */
package com.telmezo.android.renvolix.live.fragment

import android.widget.TextView
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.utils.postValueIfChanged

internal class FollowResultHandler(
    private val view: TextView,
    private val user: User,
    private val fragment: LiveUserProfileFragment
) : (FollowResult) -> Unit {
    override fun invoke(followResult: FollowResult) {
        // Relation 3 gives the friend icon, 1 the following icon, and anything else, null
        // included, the follow icon.
        val drawableResId = when (followResult.relation) {
            3 -> R.drawable.icon_friend_fans
            1 -> R.drawable.icon_following
            else -> R.drawable.icon_follow
        }
        view.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0)
        view.isEnabled = true
        user.relation = followResult.relation
        fragment.viewModel.followChangedUser.value = user
        if (user.uid == (fragment.viewModel.owner.value as? User)?.uid) {
            fragment.viewModel.followOwnerState.postValueIfChanged(followResult.relation ?: -1)
        }
        EventBusHelper.post(ProfileUpdateEvent(user.uid))
        EventBusHelper.post(FollowChangedEvent(user, true))
        fragment.viewProfileModel.roomUser?.apply {
            extra?.relation = followResult.relation
        }?.also {
            fragment.modifyFollowButton(true, it)
        }
        user.uid.takeIf { it.isNotEmpty() && !fragment.roomId.isNullOrEmpty() && !fragment.isForLoungeDetail() }?.let {
            fragment.roomId?.let { roomId -> LiveRoomApi.sendToUserAction(roomId, it, 0) }
        }
    }

}

/*
 * Callback that sets the user's relation to 1 and asks the adapter to rebind that row with a
 * "follow" payload. It then shows the follow success toast.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.toastAppResource
import app.liveroom2.VerticalUser

internal class FollowAction(
    private val verticalUser: VerticalUser,
    private val presenter: SocialPresenter,
    private val pos: Int
) : () -> Unit {
    override fun invoke() {
        verticalUser.relation = 1
        presenter.userAdapter?.notifyItemChanged(pos, "follow")
        toastAppResource(R.string.liveroom_user_follow_success)
    }
}

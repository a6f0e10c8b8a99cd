/*
 * Binds one row showing a user's avatar, duration and a follow button whose label and color depend
 * on the relation code. Tapping the button sends logged-out viewers to login, or calls
 * followUsers2 for users not yet followed; the relation in the reply is written back onto the
 * ActiveUser and redrawn through changeFollowView. The button is disabled while a request is
 * pending and re-enabled on success or error. Tapping the avatar opens that user's profile.
 */
package com.telmezo.android.renvolix.liveroom

import android.annotation.SuppressLint
import android.graphics.Color
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ActiveUser
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemLiveRoomFinishUsersBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.invisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.TimeUtils
import app.stats.VisitTracker

class UsersViewHolder(val view: ItemLiveRoomFinishUsersBinding) : KaraViewHolder<ItemLiveRoomFinishUsersBinding>(view) {

    /**
     * Sets only label and color; visibility is left to bind. Example: status 2 gets the accent
     * color and the add_follow label.
     */
    fun changeFollowView(status: Int) {
        // relations 1 and 3 show the followed state
        if (status == 1 || status == 3) {
            view.tvFollowStatus?.setTextColor(Color.parseColor("#66ffffff"))
            view.tvFollowStatus?.setText(R.string.follower)

        } else {
            view.tvFollowStatus?.setTextColor(Color.parseColor("#54E1FF"))
            view.tvFollowStatus?.setText(R.string.add_follow)
        }
    }

    @SuppressLint("CheckResult")
    private fun followUser(data: ActiveUser, position: Int, isOwner: Boolean, ownerId: String, roomId: String) {

        // data.user must be non-null here, which holds when called from bind since bind returns
        // early on a null user; a blank uid returns before the button is disabled, so it stays
        // usable.
        if (data.user!!.uid.isEmpty()) return

        // Blocks repeat taps until the request answers; both result callbacks enable it again.
        view.tvFollowStatus?.isEnabled = false
        HttpManager.getApi().followUsers2(data.user!!.uid, roomId = roomId)
            .unwrapOnMainThread()
            .subscribe({
                // A null relation in the reply counts as 0, which shows the not-followed state.
                data.relation = it.relation ?: 0
                changeFollowView(it.relation ?: 0)
                view.tvFollowStatus?.isEnabled = true
                // The logged index is one-based, so position 0 is sent as "1"; user_type is "0"
                // for the owner and "1" otherwise.
                VisitTracker.logFollow("ktv_finish", ownerId, extras = hashMapOf("user_type" to if (isOwner) "0" else "1", "index" to (position + 1).toString()))
            }, {
                App.instance().toastErrorDefault(it)
                view.tvFollowStatus?.isEnabled = true
            })
    }

    private fun unFollowUser(data: ActiveUser, position: Int, isOwner: Boolean, ownerId: String) {
        if (data.user!!.uid.isEmpty()) return

        view.tvFollowStatus?.isEnabled = false
        // Confirmation goes through showUnfollowPopup with a User holding only the uid; all three
        // callbacks re-enable the button, and the first also stores the new relation and logs the
        // unfollow.
        FollowDialogs.showUnfollowPopup(itemView.context, User().apply { uid = data.user!!.uid },
            {
                data.relation = it.relation ?: 0
                changeFollowView(it.relation
                    ?: 0)
                view.tvFollowStatus?.isEnabled = true
                VisitTracker.logUnfollow("ktv_finish", ownerId, extras = hashMapOf("user_type" to if (isOwner) "0" else "1", "index" to (position + 1).toString()))
            }, { err ->
            App.instance().toastErrorDefault(err)
            view.tvFollowStatus?.isEnabled = true
        }, new@{
            view.tvFollowStatus?.isEnabled = true
        })
    }

    /**
     * Returns null when the row has no user, leaving its views untouched; otherwise returns the
     * result of setting the avatar listener, which is null when ivUserAvatar is null.
     */
    fun bind(data: ActiveUser, position: Int, isOwner: Boolean, ownerId: String, roomId: String): Unit? {

        val user = data.user ?: return null

        // 第一个item间距特殊处理
        if (position == 0) {
            // Position 0 gets 12dp left and 10dp right; every later row gets 10dp on both sides.
            itemView.setPadding(itemView.context.dpIntToPxWithContext(12).toInt(), 0, itemView.context.dpIntToPxWithContext(10).toInt(), 0)
        } else {
            itemView.setPadding(itemView.context.dpIntToPxWithContext(10).toInt(), 0, itemView.context.dpIntToPxWithContext(10).toInt(), 0)
        }

        view.ivUserAvatar?.loadStaticImage(data.user!!.avatarUrl, 0)
        view.tvDuration?.text = TimeUtils.getDurationTimeStr(data.duration)

        // For the signed-in account's own row the button is made invisible instead of shown.
        if (AccountManager.isDifferentUser(data.user!!)) {
            view.tvFollowStatus?.visible()

            if (data.relation == 1 || data.relation == 3) {
                view.tvFollowStatus?.setTextColor(Color.parseColor("#66ffffff"))
            } else {
                view.tvFollowStatus?.setTextColor(Color.parseColor("#54E1FF"))
            }
        } else {
            view.tvFollowStatus?.invisible()
        }

        // Runs for every row, so the color chosen just above is set again along with the label.
        changeFollowView(data.relation)

        view.tvFollowStatus?.setOnClickListener {
            // A logged-out tap opens login with an empty extras map, and only when the context
            // resolves to an activity.
            if (!AccountManager.isLoggedIn()) {
                val map = HashMap<String, String>()
                it.context.findActivity()?.let { activity ->
                    LoginActivity.start(activity, "room_finish", map, fromGuide = false)
                }
            } else if (data.relation != 1 && data.relation != 3) {
                followUser(data, position, isOwner, ownerId, roomId)
            } else {
                // For a user already followed, a tap only resets the followed color and sends no
                // request.
                view.tvFollowStatus?.setTextColor(Color.parseColor("#66ffffff"))
            }
        }

        return view.ivUserAvatar?.setOnClickListener {
            // Reads data.user when tapped, not the user captured at the top of bind.
            data.user?.let { ProfileActivity.openProfile(it, itemView.context, "") }
        }
    }
}

/*
 * Binds one game participant into a vertical list row, filling in the avatar, name, role and
 * activity labels, follow icon and game-state tag. A row whose GameUser or user is null returns
 * before any view is touched. Clicks go back through the action callback: code 0 carries the user
 * for the avatar, and code 1 carries a user-position pair for the follow icon. clearImage releases
 * only the avatar image.
 */
package com.telmezo.android.renvolix.sudgame

import android.annotation.SuppressLint
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.UserLabelItem
import com.telmezo.android.renvolix.data.bean.UserLabelLocal
import com.telmezo.android.renvolix.databinding.SudGameUserListItemVerticalBinding
import com.telmezo.android.renvolix.section.ktv.user.label.UserLabelViewFactory
import com.telmezo.android.renvolix.sudgame.bean.GameUser
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer

class GameUsersHolderVertical(val v: SudGameUserListItemVerticalBinding)
    : KaraViewHolder<SudGameUserListItemVerticalBinding>(v) {

    @SuppressLint("SetTextI18n")
    fun bind(data: GameUser?, position: Int, action: (Int, Any) -> Unit) {
        val v = this.v
        if (data?.user == null) {
            return
        }
        // Copies the relation onto the user so the follow-icon choice below and the user passed to
        // callbacks both carry it.
        data.user!!.relation = data.relation
        v.ivAvatar.setAvatar(data.user!!.avatarUrl, data.user!!.avatarModifiers)
        v.ivAvatar.setOnClickListener {
            action.invoke(0, data.user!!)
        }
        v.itemUserListKtvName?.let {
            it.controlShowItem(showLabel = false)
            it.setData(data.user, 14f, vipSize = MemberBadgeDrawer.BadgeSize.SMALL)
        }

        // 用户标签显示
        v.userListKtvActivityMedalRlv?.let {
            val labels = ArrayList<UserLabelItem>()
            // At most one role label is added, with singer ahead of admin and admin ahead of
            // member; activity labels come after it.
            if (data.user!!.isSinger == true) {
                labels.add(UserLabelLocal(roomMemberType = 2))
            } else if (data.user!!.isAdmin == true) {
                labels.add(UserLabelLocal(roomMemberType = 1))
            } else if (data.user!!.isMember == true) {
                labels.add(UserLabelLocal(roomMemberType = 3))
            }
            labels.addAll(data.user!!.getActivityLabelsByNumber())
            // Clears labels from the previous binding first, so a reused row does not build up
            // duplicate label views.
            it.removeAllViews()
            if (labels.size > 0) {
                it.setVisible()
                for (i in 0 until labels.size) {
                    // Labels the factory returns null for are skipped, so the container can be
                    // visible yet empty.
                    UserLabelViewFactory.createView(it.context, labels[i])?.let { labelView ->
                        it.addView(labelView)
                    }
                }
            } else {
                it.setGone()
            }
        }

        // The follow icon shows only when isDifferentUser returns true; otherwise INVISIBLE hides
        // it but keeps its space.
        if (AccountManager.isDifferentUser(data.user)) {
            // Relation 3 and relation 1 each get their own background, and any other value falls
            // back to the default one.
            val res = when (data.user!!.relation) {
                3 -> 2131231748
                1 -> 2131232274
                else -> 2131232273
            }
            v.ivFollow.setBackgroundResource(res)
            v.ivFollow.visibility = View.VISIBLE
        } else {
            v.ivFollow.visibility = View.INVISIBLE
        }

        // 设置人的显示状态
        when (data.playerStatus) {
            "IDLE" -> {
                v.tvGameState.setVisible()
                v.tvGameState.text = App.getInstance().getString(
                    R.string.game_state_silent
                )
                v.tvGameState.setBackgroundResource(R.drawable.shape_bg_silent_state)
            }
            "READY" -> {
                v.tvGameState.setVisible()
                v.tvGameState.text = App.getInstance().getString(
                    R.string.game_state_prepared
                )
                v.tvGameState.setBackgroundResource(R.drawable.shape_bg_prepared_state)
            }
            else -> {
                v.tvGameState.setInvisible()
            }
        }
        // The position is the one bind received, sent with the user as a Pair under action code 1.
        v.ivFollow.setOnClickListener {
            action.invoke(1, data.user to position)
        }
    }

    /**
     * Releases only the avatar's image; the other views keep their content.
     */
    override fun clearImage(visitSource: String?) {
        v.ivAvatar?.clearImage()
    }
}

/*
 * Binds one GameUser into a list item. It sets the avatar with its modifiers, makes an avatar
 * click report the user through the adapter's callback, and shows a badge for the player's game
 * status.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.SudGameUserListItemBinding
import com.telmezo.android.renvolix.sudgame.bean.GameUser
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

class GameUsersHolder(val v: SudGameUserListItemBinding) :
    KaraViewHolder<SudGameUserListItemBinding>(v) {

    fun bind(
        data: GameUser,
        action: (type: Int, data: Any) -> Unit
    ) {
        v.ivAvatar.setAvatar(data.user?.avatarUrl, data.user?.avatarModifiers);
        v.ivAvatar.setOnClickListener {
            action.invoke(GameUsersAdapter.ACTION_CLICK_AVATAR, data.user!!);
        }
        // Only the exact strings IDLE and READY show the badge, each with its own text and
        // background. Any other status, including null, hides it with setInvisible. Because
        // holders are reused, every branch sets the visibility again.
        when (data.playerStatus) {
            "IDLE" -> {
                v.tvGameState.setVisible();
                v.tvGameState.setText(App.getAppContext().getString(R.string.sud_game_idle));
                v.tvGameState.setBackgroundResource(R.drawable.shape_game_idle);
            }

            "READY" -> {
                v.tvGameState.setVisible();
                v.tvGameState.setText(App.getAppContext().getString(R.string.sud_game_ready));
                v.tvGameState.setBackgroundResource(R.drawable.shape_game_ready);
            }

            else -> {
                v.tvGameState.setInvisible();
            }
        }
    }

    /**
     * Releases the avatar image when the holder is cleared; visitSource is not used here.
     */
    override fun clearImage(visitSource: String?) {
        v.ivAvatar?.clearImage()
    }

}

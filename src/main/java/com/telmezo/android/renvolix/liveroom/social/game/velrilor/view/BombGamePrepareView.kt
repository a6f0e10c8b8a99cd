/*
 * Draws the bomb game's prepare state: the number range, plus one button whose image and click
 * action depend on who is viewing. Each Prepare message passed to setBombGameState redraws the
 * view. Clicks go to the presenter set through setPresenter, and until one is set a click does
 * nothing.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.ViewBombGamePrepareBinding
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorPresenter
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import velrilor.BombGameMessage

/**
 * The round before the game starts: the number range, and one button that starts the game for the
 * owner or MC, and joins or leaves the round for everyone else.
 */
class BombGamePrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val mViewBinding = ViewBombGamePrepareBinding.inflate(LayoutInflater.from(context), this)
    private var mPresenter: VelriLorPresenter? = null

    fun setPresenter(presenter: VelriLorPresenter) {
        mPresenter = presenter
    }

    /**
     * States other than Prepare are ignored.
     */
    fun setBombGameState(state: BombGameMessage) {
        if (state !is BombGameMessage.Prepare) return
        val data = state.data
        // The range string's two format arguments get minNum and then maxNum, both as text.
        mViewBinding.tvGameInfo.text = String.format(
            context.getString(R.string.NumberBomb_NumberRange),
            data.minNum.toString(), data.maxNum.toString()
        )
        // The viewer counts as joined when their uid appears in the round's player list.
        val joined = data.players.any { it.uid == AccountManager.currentUser?.uid }
        when {
            // Owner or MC is checked first, so such a viewer always gets the start button even if
            // they are also in the player list.
            data.isOwnerOrMc -> {
                mViewBinding.tvWait.setGone()
                mViewBinding.btnGame.setImageResource(R.drawable.bg_btn_bomb_game_start)
                // Each state replaces the click listener, so the button always acts on the latest
                // branch.
                mViewBinding.btnGame.setOnClickListener { mPresenter?.startGame(context) }
            }
            joined -> {
                // A joined player waits for the owner to start.
                mViewBinding.tvWait.setVisible()
                mViewBinding.btnGame.setImageResource(R.drawable.bg_btn_bomb_game_cancel_join)
                mViewBinding.btnGame.setOnClickListener { mPresenter?.cancelJoinGame() }
            }
            else -> {
                mViewBinding.tvWait.setGone()
                mViewBinding.btnGame.setImageResource(R.drawable.bg_btn_bomb_game_join)
                mViewBinding.btnGame.setOnClickListener { mPresenter?.joinGame(context) }
            }
        }
    }
}

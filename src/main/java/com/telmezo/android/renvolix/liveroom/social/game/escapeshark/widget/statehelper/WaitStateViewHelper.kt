/*
 * Renders the waiting phase of the game with a Lottie countdown view and a player selection view,
 * driven by the session's game data. bind stores the binding and starts collecting gameDataFlow in
 * the lifecycle owner's scope, but only on the first bind of this instance. It then renders the
 * current gameData value through refreshState. Each flow emission goes to showFirstPlayer, while
 * refreshState picks a branch by the data's action. unbind and stop cancel the countdown
 * animation; unbind also drops the binding, after which every binding?. call does nothing.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper

import android.animation.Animator
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutGameWaitStateViewBinding
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.EscapeSharkAnimation
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.LottieAnimationHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import app.pelsabex.EsgGameState
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.collectWithScope
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class WaitStateViewHelper(
    val session: EscapeSharkSession
) : GameStateViewHelper {
    private var binding: LayoutGameWaitStateViewBinding? = null
    /**
     * Set on the first bind and never reset, so later binds, even with another lifecycle owner,
     * add no second collector.
     */
    private var started = false

    fun showFirstPlayer(data: PelsaBexData) {
        // When isWsMessage is true the selection animation runs; otherwise the first listed player
        // is shown selected directly.
        if (data.isWsMessage) {
            showWaitingState(data)
        } else {
            // A null players list ends the call with the views unchanged.
            val firstPlayer = data.players?.get(0) ?: return
            binding?.sgpvSelectPlayer?.setVisible()
            binding?.sgpvSelectPlayer?.setPlayers(data.transitionGamePlayer(), firstPlayer.uid)
            binding?.sgpvSelectPlayer?.showSelectUser()
        }
    }

    private fun showWaitingState(data: PelsaBexData) {
        binding?.tvContent?.text = getAppString(R.string.esg_tv_game_transition_state_start_count_down)
        binding?.sgpvSelectPlayer?.setPlayers(data.transitionGamePlayer(), data.currUid)
        // An empty listener replaces any earlier one, so nothing runs when selection finishes.
        binding?.sgpvSelectPlayer?.setSelectPlayerFinishListener { }
        // The countdown is cancelled and hidden so it does not play over the selection.
        binding?.lavCountDown?.cancelAnimation()
        binding?.lavCountDown?.setGone()
        binding?.sgpvSelectPlayer?.setVisible()
        binding?.sgpvSelectPlayer?.startSelect()
    }

    private fun observeGameData(viewLifecycleOwner: LifecycleOwner) {
        session.viewModel.gameDataFlow.collectWithScope(viewLifecycleOwner.lifecycleScope) { data ->
            showFirstPlayer(data)
        }
    }

    private fun onBindCallback() {
    }

    private fun refreshState() {
        // With no game data, nothing is drawn.
        val gameData = session.viewModel.gameData.value ?: return
        // Example: an action equal to ESG_SELECT_FIRST_PLAYER.type goes to showFirstPlayer, while
        // an unmatched action shows the players with currUid selected.
        when {
            gameData.action == EsgGameState.ESG_GAME_COUNT_DOWN.type -> showCountDown(gameData)
            gameData.action == EsgGameState.ESG_SELECT_FIRST_PLAYER.type -> showFirstPlayer(gameData)
            else -> {
                binding?.sgpvSelectPlayer?.setVisible()
                binding?.sgpvSelectPlayer?.setPlayers(
                    gameData.transitionGamePlayer(),
                    gameData.currUid
                )
                binding?.sgpvSelectPlayer?.showSelectUser()
            }
        }
    }

    private fun showCountDown(data: PelsaBexData) {
        if (data.isWsMessage) {
            binding?.tvContent?.text = getAppString(R.string.escape_shark_live_hint)
            binding?.lavCountDown?.setVisible()
            // Lifts the animation 15 dp, converted to pixels, above its layout position.
            binding?.lavCountDown?.y = -DensityUtils2.dpIntToPx(15).toFloat()
            binding?.lavCountDown?.apply {
                scaleType = ImageView.ScaleType.FIT_XY
                LottieAnimationHelper.playGameAnimation(
                    this,
                    EscapeSharkAnimation.ESG_START_COUNT_DOWN,
                    isLooper = false
                )
            }
            binding?.lavCountDown?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Reads the value at animation end rather than the data passed in, so players
                    // that arrived during the animation are the ones used.
                    val newGameData = session.viewModel.gameData.value
                    if (newGameData != null) {
                        newGameData.players?.takeIf { players -> players.isNotEmpty() }?.let {
                            binding?.sgpvSelectPlayer?.setVisible()
                            binding?.sgpvSelectPlayer?.setPlayers(
                                newGameData.transitionGamePlayer(),
                                it[0].uid
                            )
                            binding?.sgpvSelectPlayer?.showSelectUser()
                        }
                    }
                }

                // Cancelling, as unbind and stop do, skips the player reveal done in
                // onAnimationEnd.
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        } else if (data.action == EsgGameState.ESG_GAME_COUNT_DOWN.type) {
            data.players?.apply {
                binding?.sgpvSelectPlayer?.setVisible()
                binding?.sgpvSelectPlayer?.setPlayers(data.transitionGamePlayer(), this[0].uid)
                binding?.sgpvSelectPlayer?.showSelectUser()
            }
        } else {
            binding?.sgpvSelectPlayer?.setVisible()
            binding?.sgpvSelectPlayer?.setPlayers(data.transitionGamePlayer(), data.currUid)
            binding?.sgpvSelectPlayer?.showSelectUser()
        }
    }

    override fun bind(viewBinding: ViewBinding, viewLifecycleOwner: LifecycleOwner) {
        binding = viewBinding as LayoutGameWaitStateViewBinding
        onBindCallback()
        if (!started) {
            started = true
            observeGameData(viewLifecycleOwner)
        }
        // Runs on every bind, not only the first, so a rebound view shows the current game data
        // value.
        refreshState()
    }

    override fun unbind() {
        binding?.lavCountDown?.cancelAnimation()
        binding = null
    }

    override fun stop() {
        // Unlike unbind, keeps the binding so the views can still be updated afterwards.
        binding?.lavCountDown?.cancelAnimation()
    }
}

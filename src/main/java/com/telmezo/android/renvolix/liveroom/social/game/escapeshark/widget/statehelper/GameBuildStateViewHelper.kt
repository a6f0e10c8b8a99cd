/*
 * Drives the waiting screen shown before a round starts. On each bind it keeps the new view
 * binding, starts collecting session flows only on the first bind, then fills the views from the
 * current game data. The game-data collector switches the non-manager button between join and quit
 * and refreshes the player count. The game-start collector plays a sound and moves the session to
 * the wait-for-start state. A click on the button is handled by role: a manager starts the round
 * only with at least three players, and anyone else quits if already in or joins after ticket and
 * capacity checks.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.LayoutWaitingStateViewBinding
import com.telmezo.android.renvolix.liveroom.match.game.core.SoundEffectPool
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.EscapeSharkAnimation
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.LottieAnimationHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper.EscapeSharkAnalytics
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexState
import com.telmezo.android.renvolix.utils.collectIn
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toColorSpan
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault

/**
 *  ゲーム準備Stateの[GameStateViewHelper]
 *  　房主ユーザーの場合、「ゲーム開始」ボタンを表示します。クリックされたら、[EscapeSharkSession.startGame]を呼ぶ。
 *  　房主ではないユーザーの場合、「途中参加」ボタンを表示します。クリックされたら、[EscapeSharkSession.joinGame]を呼ぶ。
 *
 */
internal class GameBuildStateViewHelper(
    val session: EscapeSharkSession
) : GameStateViewHelper {

    /**
     * Held only between bind and unbind; every view write uses a safe call, so emissions that
     * arrive after unbind change nothing.
     */
    private var binding: LayoutWaitingStateViewBinding? = null

    /**
     * Set on the first bind and never cleared, so the collectors run once per helper, in the
     * lifecycleScope of the owner passed on that first bind.
     */
    private var started = false
    /**
     * Remembers whether the user was in the round at the last emission, so the join-success event
     * fires once per change from absent to present; for emissions null, data, data it is tracked
     * once, and a later null resets it.
     */
    private var joined = false

    override fun bind(viewBinding: ViewBinding, viewLifecycleOwner: LifecycleOwner) {
        this.binding = viewBinding as LayoutWaitingStateViewBinding
        resetState()

        if (!started) {
            started = true
            observeState(viewLifecycleOwner)
        }
        // Runs on every bind, so a rebound view shows current data even when the collectors were
        // already running.
        bindViews()
    }

    override fun stop() {
        // Only the looping wait animation is cancelled; the flow collectors keep running.
        binding?.lavWait?.cancelAnimation()
    }

    override fun unbind() {
        binding = null
    }

    private fun observeState(viewLifecycleOwner: LifecycleOwner) {
        // For non-managers a present meGameData means the user is already in the round, so the
        // button offers quitting instead of joining.
        session.dataStore().gameDataFlow().collectIn(viewLifecycleOwner.lifecycleScope) { data ->
            if (!session.roomInfo().isManager(AccountManager.instance.getCurrentUidOrFallback())) {
                val meData = data.meGameData
                if (meData == null) {
                    joined = false
                    binding?.tvBtn?.text = getAppString(R.string.sj_join_game)
                } else {
                    if (!joined) {
                        joined = true
                        EscapeSharkAnalytics.instance.trackRoundJoinSuccess(session)
                    }
                    binding?.tvBtn?.text = getAppString(R.string.sj_quit_game)
                }
            }
            // The player count is refreshed for every role, not only for non-managers.
            updatePlayerCount(data)
        }
        // Each start event emits the wait-for-start state into the session's state flow, which
        // hands the screen on from this waiting view.
        session.dataStore().gameStartFlow().collectIn(viewLifecycleOwner.lifecycleScope) {
            SoundEffectPool.play("esg_start")
            session.stateFlow().emit(PelsaBexState.GAME_START_WAIT_STATE_TYPE)
        }
    }

    /**
     * Null data or a null player list leaves the text unchanged; players.size and maxUserCount
     * fill the format's two slots in that order, and managers also get the start tip on a second
     * line.
     */
    private fun updatePlayerCount(data: PelsaBexData?) {
        data?.players?.let { players ->
            val content = if (session.roomInfo().isManager()) {
                "${String.format(getAppString(R.string.esg_player_count), players.size, data.maxUserCount)}\n${getAppString(R.string.sj_join_game_start_tips)}"
            } else {
                String.format(getAppString(R.string.esg_player_count), players.size, data.maxUserCount)
            }
            binding?.tvContent?.text = content.toColorSpan(R.color.white, true)
        }
    }

    private fun bindViews() {
        // Reads the current value synchronously, so the first render doesn't wait for the next
        // emission.
        val data = session.dataStore().gameDataState().value
        updatePlayerCount(data)

        binding?.lavWait?.let {
            // Loops until stop cancels the animation.
            it.repeatCount = LottieDrawable.INFINITE
            LottieAnimationHelper.playGameAnimation(it, EscapeSharkAnimation.ESG_WAIT_GAME_START)
        }
        binding?.tvBtn?.let { tvBtn ->
            tvBtn.text = if (isManager) {
                getAppString(R.string.sj_start_game)
            } else getAppString(R.string.sj_join_game)
            tvBtn.setOnClickListener {
                onButtonClick(tvBtn, it)
            }
        }

        if (isManager) {
            binding?.tvSubContent?.setVisible()
            binding?.tvSubContent?.text = getAppString(R.string.sj_join_game_start_tips).toColorSpan(R.color.white, true)
        } else {
            binding?.tvSubContent?.setGone()
        }
    }

    private fun resetState() {

    }

    private fun onButtonClick(tvBtn: TextView, view: View) {
        if (isManager) {
            val data = session.dataStore().gameDataState().value
            // Missing data or players counts as 0, so the start is refused.
            val countOfPlayer = data?.players?.size ?: 0
            // At least 3 players are needed to start
            if (countOfPlayer < 3) {
                tvBtn.context.toastMessageDefault(getAppString(R.string.sj_join_game_start_tips))
                // Logs the refused start, with an empty round id when there is no current round.
                EscapeSharkAnalytics.instance.trackRoundStartFail(
                    session.roomInfo().ownerUid,
                    session.roomInfo().roomId,
                    session.currentRound()?.roundId ?: ""
                )
            } else {
                session.startGame(tvBtn.context)
            }
        } else {
            val data = session.dataStore().gameDataState().value
            // Someone already in the round quits here, before the ticket check, so leaving never
            // needs a ticket.
            if (data?.meGameData != null) {
                session.quitGame()
                return
            }

            // A remaining ticket count of zero or below blocks joining.
            if (session.roomInfo().chatMicRemainCount <= 0) {
                App.appContext().toastResourceDefault(R.string.escape_shark_not_enough_chat_mic_ticket)
                return
            }

            val current = session.dataStore().gameDataState().value
            if (current != null) {
                val countOfPlayer = current.players?.size ?: 0
                // The capacity check is skipped when there is no data; for example, 8 players with
                // maxUserCount 8 is refused.
                if (countOfPlayer >= current.maxUserCount) {
                    App.appContext().toastResourceDefault(R.string.esg_round_max_player_count)
                    return
                }
            }
            session.joinGame(tvBtn.context)
        }
    }


    /**
     * Computed on every read, so each check uses the room's current manager status.
     */
    val isManager: Boolean get() = session.roomInfo().isManager()

}

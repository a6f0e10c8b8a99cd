/*
 * Connects the live room's escape-shark game session to its views. attachViewModel takes the
 * session from LiveRoomViewModel and subscribes to the session's flows in the view lifecycle
 * scope. Each emission switches the PelsaBexRootView to a state, feeds a start-state helper, plays
 * a sound or logs a round. showStructureGameView starts the session once, adds a root view to the
 * given container and restores state already known, while removeStructureGameView tears the view
 * down, cancels session jobs and lets the next show start the session again. Full-screen game
 * views and turn animations go through flFullGameView, so onViewBound must run before play events
 * arrive.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.pelsabex.EsgGameState
import app.liveroom2.ViewBindingOwner
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.game.core.SoundEffectPool
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.EscapeSharkAnimation
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper.PelsaBexShowFullScreenGameHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper.PelsaBexTurnAnimationHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexRootView
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexState
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper.PelsaBexStartStateViewHelper
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.collectFlow
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.setGone
import logging.Logger2

class EscapeSharkPresenter : ViewBindingOwner{
    /**
     * Assigned in attachViewModel; reading it earlier throws, so initObserver and
     * showStructureGameView both depend on attachViewModel running first.
     */
    lateinit var session: EscapeSharkSession
    /**
     * The container passed to the latest showStructureGameView; removeStructureGameView detaches
     * the root view from it.
     */
    private var parentContainer: ViewGroup? = null
    /**
     * Set only by showStructureGameView; every observer reaches it with a safe call, so events
     * that arrive before a view is shown change no view.
     */
    var gameRootView: PelsaBexRootView? = null
        private set
    /**
     * Full-screen layer taken from the fragment binding in onViewBound; play events and
     * removeStructureGameView both use it.
     */
    lateinit var flFullGameView: ViewGroup
    lateinit var viewModel: LiveRoomViewModel
    lateinit var viewLifecycleOwner: LifecycleOwner
    /**
     * Guards session.start so repeated shows start the session once; removeStructureGameView
     * clears it.
     */
    private var initialized = false

    /**
     * Created on first use; attachViewModel subscribes it to the session, and it attaches or
     * removes the full-screen game view.
     */
    private val gameHelper: PelsaBexShowFullScreenGameHelper by lazy {
        PelsaBexShowFullScreenGameHelper()
    }

    private val escapeHelper: PelsaBexTurnAnimationHelper by lazy {
        PelsaBexTurnAnimationHelper()
    }

    /**
     * The session is started once until its jobs are cancelled. The sound pool is loaded on
     * every call.
     */
    private fun initialize(context: Context) {
        if (!initialized) {
            initialized = true
            session.start()
        }
        SoundEffectPool.load(context)
    }

    private fun initObserver(viewLifecycleOwner: LifecycleOwner) {
        // Switches to the transition state only when stateViewMap has no entry for it, so a view
        // already built for that state is reused. The round-end log needs both the player's own
        // data and a current social game.
        session.gameFlows().gameDataFlow().collectFlow(viewLifecycleOwner.lifecycleScope) { data ->
            PelsaBexRootView.stateViewMap()[PelsaBexState.GAME_TRANSITION_STATE_TYPE]
                ?: gameRootView?.setState(
                    PelsaBexState.GAME_TRANSITION_STATE_TYPE,
                    session,
                    viewLifecycleOwner
                )
            if (data.meGameData != null) {
                session.socialGame()?.let { game ->
                    LiveRoomLog.logRoundEnd(
                        game.gameId,
                        game.roundId
                    )
                }
            }
        }
        // Switches to the result state and forwards the data to resultEvents only when no result
        // view exists yet. The victory play event, the victory sound and the round-end log run on
        // every emission.
        session.gameFlows().resultFlow().collectFlow(viewLifecycleOwner.lifecycleScope) { data ->
            PelsaBexRootView.stateViewMap()[PelsaBexState.GAME_RESULT_STATE_TYPE]
                ?: run {
                    gameRootView?.setState(
                        PelsaBexState.GAME_RESULT_STATE_TYPE,
                        session, viewLifecycleOwner
                    )
                    session.resultEvents().emit(data)
                }

            // Picked up by the playEvents collector below, which shows the player turn with the
            // victory animation.
            session.playEvents().emit(3 to data)

            SoundEffectPool.play("esg_victory")

            if (data.meGameData != null) {
                session.socialGame()?.let { game ->
                    LiveRoomLog.logRoundEnd(
                        game.gameId,
                        game.roundId
                    )
                }
            }
        }
        // Start data and wait data both target the start state. The start-state helper is fed only
        // when that state is first set, and the cast gives null if the root view holds another
        // helper.
        session.gameFlows().startFlow().collectFlow(viewLifecycleOwner.lifecycleScope) { data ->
            PelsaBexRootView.stateViewMap()[PelsaBexState.GAME_START_STATE_TYPE]
                ?: run {
                    gameRootView?.setState(
                        PelsaBexState.GAME_START_STATE_TYPE, session,
                        viewLifecycleOwner
                    )
                    (gameRootView?.stateViewHelper as? PelsaBexStartStateViewHelper)?.showGameStart(
                        data
                    )
                }
        }

        session.gameFlows().waitFlow().collectFlow(viewLifecycleOwner.lifecycleScope) { data ->
            PelsaBexRootView.stateViewMap()[PelsaBexState.GAME_START_STATE_TYPE]
                ?: run {
                    gameRootView?.setState(
                        PelsaBexState.GAME_START_STATE_TYPE, session,
                        viewLifecycleOwner
                    )
                    (gameRootView?.stateViewHelper as? PelsaBexStartStateViewHelper)?.showStartSelect(
                        data
                    )
                }
        }
        // Sets the start-wait state when the map has no waiting-state entry. The round-start log
        // counts players and uses 0 when the list is null; with three players it logs 3.
        session.gameFlows().startWaitFlow().collectFlow(viewLifecycleOwner.lifecycleScope) { data ->
            // 检查是否已经显示了等待状态视图
            PelsaBexRootView.stateViewMap()[PelsaBexState.GAME_WAITING_STATE_TYPE]
                ?: run {
                    gameRootView?.setState(
                        PelsaBexState.GAME_START_WAIT_STATE_TYPE,
                        session,
                        viewLifecycleOwner
                    )
                }
            if (data.meGameData != null) {
                session.socialGame()?.let { game ->
                    var playerCount = data.players?.size ?: 0
                    LiveRoomLog.logRoundStart(game.gameId, game.roundId, playerCount)
                }
            }
        }
        // Makes the same state switch as startWaitFlow, but the selection sound plays on every
        // emission.
        session.gameFlows().startSelectFlow().collectFlow(viewLifecycleOwner.lifecycleScope) { data ->
            // 检查是否已经显示了等待状态视图
            PelsaBexRootView.stateViewMap()[PelsaBexState.GAME_WAITING_STATE_TYPE]
                ?: run {
                    gameRootView?.setState(
                        PelsaBexState.GAME_START_WAIT_STATE_TYPE,
                        session,
                        viewLifecycleOwner
                    )
                }
            SoundEffectPool.play("start_select")
        }

        // Loading sets the waiting state every time, with no check of stateViewMap.
        session.gameFlows().gameLoadingFlow().collectFlow(viewLifecycleOwner.lifecycleScope) { _ ->
            gameRootView?.setState(
                PelsaBexState.GAME_WAITING_STATE_TYPE,
                session,
                viewLifecycleOwner
            )
            Logger2.withTag("esgtest").info("initObserver gameLoadingFlow 展示等待完成布局")
        }
        // Any state the session reports is applied directly to the root view.
        session.stateFlow().collectFlow(viewLifecycleOwner.lifecycleScope) { state ->
            gameRootView?.setState(state, session, viewLifecycleOwner)
        }

        // A turn first makes sure the start-state helper is active, then shows the turn and plays
        // the turn sound. When the turn's uid differs from the current account's uid, the
        // full-screen game view is removed, so only the player whose turn it is keeps that view.
        session.gameFlows().turnFlow().collectFlow(viewLifecycleOwner.lifecycleScope) { data ->
            if (gameRootView?.stateViewHelper !is PelsaBexStartStateViewHelper) {
                gameRootView?.setState(
                    PelsaBexState.GAME_START_STATE_TYPE,
                    session,
                    viewLifecycleOwner
                )
            }
            if (gameRootView?.stateViewHelper is PelsaBexStartStateViewHelper) {
                (gameRootView?.stateViewHelper as? PelsaBexStartStateViewHelper)?.showTurnState(
                    data
                )
                SoundEffectPool.play("turn_me")
            }
            if (data.currUid != AccountManager.instance.getCurrentUidOrFallback()) {
                gameHelper.removeGameView()
            }
        }

        session.gameFlows().roundFlow().collectFlow(viewLifecycleOwner.lifecycleScope) { data ->
            PelsaBexRootView.stateViewMap()[PelsaBexState.GAME_START_STATE_TYPE]
                ?: run {
                    gameRootView?.setState(
                        PelsaBexState.GAME_START_STATE_TYPE, session,
                        viewLifecycleOwner
                    )
                    (gameRootView?.stateViewHelper as? PelsaBexStartStateViewHelper)?.showRoundState(
                        data
                    )

                }

        }


        // Play events are pairs of an action code and data: 0 attaches the full-screen game view,
        // 1 plays the turn animation and then emits 0 with the same data, 2 shows the player turn,
        // and 3 shows it with the victory animation. Other codes do nothing.
        session.playEvents().collectFlow(viewLifecycleOwner.lifecycleScope) { (action, data) ->
            when (action) {
                0 -> gameHelper.attachGameView(flFullGameView, session, data, viewLifecycleOwner)

                1 -> escapeHelper.playTurnAnimation(flFullGameView) {
                    // The emit after the animation runs in a coroutine from
                    // launchCoroutineDefault, which chains action 1 into action 0.
                    launchCoroutineDefault {
                        session.playEvents().emit(0 to data)
                    }
                }

                2 -> escapeHelper.showPlayerTurn(flFullGameView, data)
                3 -> escapeHelper.showPlayerTurn(
                    flFullGameView,
                    data,
                    animType = EscapeSharkAnimation.ESG_VICTORY
                )
            }
        }
    }

    /**
     * Checks only the direct children of parentView, so a root view nested deeper is not found and
     * another one would be added.
     */
    private fun hasGameRootView(parentView: ViewGroup): Boolean {
        if (parentView.childCount == 0) {
            return false
        }
        for (index in 0 until parentView.childCount) {
            if (parentView.getChildAt(index) is PelsaBexRootView) {
                return true
            }
        }
        return false
    }

    private fun restoreGameState() {
        // Prefers the session's own start data. When that is null, it falls back to the room
        // repository's social-game data, and the escapeShark part, if present, becomes the
        // session's start data.
        val gameLiveData = session.gameFlows().gameStartDataState().value
        if (gameLiveData == null) {
            val liveRoomLiveData = viewModel.roomRepository.socialGameFlow().value
            liveRoomLiveData?.escapeShark?.let { data ->
                Logger2.withTag("esgtest")
                    .info("setView escapeSharkData action:${data.action}")
                session.gameFlows().setGameStartData(data)
            }
        } else {

            gameLiveData?.let { data ->
                if (data.action == EsgGameState.ESG_WAIT_JOIN.type) {
                    gameRootView?.setState(
                        PelsaBexState.GAME_WAITING_STATE_TYPE,
                        session,
                        viewLifecycleOwner
                    )
                }
            }
            Logger2.withTag("esgtest").info("setView setGameStartViewLiveData.value is 空的")
        }
    }

    override fun onViewBound(viewBinding: FragmentLiveRoomBinding) {
        super.onViewBound(viewBinding)
        flFullGameView = viewBinding.flFullScreenGame
    }

    override fun attachViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        // Throws ClassCastException if the model is not a LiveRoomViewModel.
        viewModel = model as LiveRoomViewModel
        session = viewModel.escapeSession
        this.viewLifecycleOwner = viewLifecycleOwner
        // stateViewMap is reached through the class rather than an instance, so its entries
        // outlive any one root view. Clearing it before the observers start makes the first
        // emission of each flow build its state view again.
        PelsaBexRootView.stateViewMap().clear()
        initObserver(viewLifecycleOwner)
        // Runs after session is assigned, because subscribing reads it.
        gameHelper.initObserver(session, viewLifecycleOwner)
    }

    /**
     * Unlike removeStructureGameView, this cancels no session jobs and leaves initialized set.
     */
    override fun release() {
        gameHelper.cancelPendingCallbacks()
        gameRootView?.onDestory()
    }

    fun removeStructureGameView() {
        Logger2.withTag("esgtest").info("removeStructureGameView 移除游戏布局")
        parentContainer?.let {
            gameRootView?.let { it1 -> it.removeView(it1) }
        }
        gameRootView?.removeAllViews()
        gameHelper.cancelPendingCallbacks()
        flFullGameView.setGone()

        // initialized is cleared, so a later showStructureGameView starts the session again
        // after its jobs are cancelled here.
        session.jobs().cancelAll()
        initialized = false
    }

    fun showStructureGameView(viewGroup: ViewGroup) {
        // initialize runs before the root-view check, so the sound pool loads even when a root
        // view already exists.
        initialize(viewGroup.context)
        parentContainer = viewGroup
        // A second call on the same container finds the existing root view and adds no other; the
        // restore step runs only for a newly added root view.
        if (!hasGameRootView(viewGroup)) {
            gameRootView = PelsaBexRootView(viewGroup.context)
            parentContainer?.addView(gameRootView)
            // Runs after the root view is added, so restored state can be shown on it.
            restoreGameState()
            Logger2.withTag("esgtest").info("showStructureGameView 新添加gameRootView")

        } else {
            Logger2.withTag("esgtest").info("showStructureGameView 已添加gameRootView")
        }
    }
}

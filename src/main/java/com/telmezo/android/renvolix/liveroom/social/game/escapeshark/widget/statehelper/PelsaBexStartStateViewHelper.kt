/*
 * Shows the shark game board during a running round and runs its one-second turn countdown. bind
 * attaches a LayoutGamingStateViewBinding and renders the current data, which is PelsaBexData from
 * the game view model. Once per helper, it starts collecting the view model's flows in the
 * lifecycle owner's scope. Result and transition events are forwarded to the session's state flow,
 * while action, refresh and angle events change the board and animations directly. The public
 * show* methods combine bindGameData with onDataChanged, onTurnStarted or updateResultView. View
 * updates go through the nullable binding field and do nothing until bind has run.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.databinding.LayoutGamingStateViewBinding
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper.PelsaBexAnimationPlayer
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexOrientation
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexState
import com.telmezo.android.renvolix.utils.collectIn
import com.telmezo.android.renvolix.utils.formatDisplayText
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchMain
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.PokeDisplayHelper
import image.loadImage
import logging.Logger2
import app.pelsabex.EsgGameState
import app.pelsabex.EsgVideoAsset

class PelsaBexStartStateViewHelper(
    val session: EscapeSharkSession
) : GameStateViewHelper {

    /**
     * Set by bind and kept after unbind; stays null until the first bind.
     */
    private var binding: LayoutGamingStateViewBinding? = null
    /**
     * Makes initObserver run only once, so a later bind with another lifecycle owner keeps
     * collecting in the first owner's scope.
     */
    private var observersInitialized = false
    /**
     * Carries only the countdown ticker, so removeCallbacksAndMessages(null) is how every method
     * cancels the countdown.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * True after another player's pass action, false after a reduce-HP or defeated action, and
     * null once data for another player arrives in onDataChanged.
     */
    private var pendingToothSelected: Boolean? = null
    /**
     * Value in dp taken off the board's width and height; for example 138 - 16 gives the initial
     * 122 x 122.
     */
    private var margin = 16

    override fun bind(viewBinding: ViewBinding, viewLifecycleOwner: LifecycleOwner) {
        // The cast throws if the caller passes any other binding type.
        val b = viewBinding as LayoutGamingStateViewBinding
        binding = b
        // Cancels a ticker left over from an earlier binding before anything new is rendered.
        handler.removeCallbacksAndMessages(null)
        b.gvGame.setRealWidthAndHeight(138 - margin, 138 - margin)
        // If no data has arrived yet, the views keep whatever they showed until a show* method
        // supplies data.
        val data = session.gameViewModel().currentData().value
        if (data != null) {
            bindGameData(data)
        }
        if (!observersInitialized) {
            observersInitialized = true
            initObserver(viewLifecycleOwner)
        }
    }

    override fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun unbind() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 输入数据观察逻辑
     */
    private fun initObserver(viewLifecycleOwner: LifecycleOwner) {
        // 游戏结果状态变更
        session.gameViewModel()
            .resultFlow()
            .collectIn(viewLifecycleOwner.lifecycleScope) {
                // The state switch is emitted before the result data, so the result is sent after
                // the state change.
                session.stateFlow().emit(PelsaBexState.GAME_RESULT_STATE_TYPE)
                session.dataFlow().emit(it)
            }

        // 其他人回合变更
        session.gameViewModel()
            .otherTurnFlow()
            .collectIn(viewLifecycleOwner.lifecycleScope) {
                // Only other players' turns are handled here; the local player's turn is rendered
                // through onDataChanged or onTurnStarted.
                if (it.currUid != AccountManager.getCurrentUidOrFallback()) {
                    onOtherTurn(it)
                }
            }

        // 游戏转场状态
        session.gameViewModel()
            .transitionFlow()
            .collectIn(viewLifecycleOwner.lifecycleScope) {
                session.stateFlow().emit(PelsaBexState.GAME_TRANSITION_STATE_TYPE)
            }

        // 游戏动作回调
        session.gameViewModel()
            .actionFlow()
            .collectIn(viewLifecycleOwner.lifecycleScope) {
                // For every action, including the local player's own, the tooth highlight is
                // cleared, the result text refreshed and the countdown cancelled; only the
                // animations below are skipped for the local player.
                binding?.gvGame?.resetClickView()
                updateResultView(it)
                handler.removeCallbacksAndMessages(null)
                if (it.currUid == AccountManager.getCurrentUidOrFallback()) {
                    return@collectIn
                }
                Logger2.withTag("esgtest").debug("initObserver: PelsaBexStartStateViewHelper  it.action:${it.action}")
                // A pass keeps the board visible with the updated toothStatus and plays the
                // success icon.
                if (it.action == EsgGameState.ESG_SELECT_PASS.type) {
                    it.currUid == AccountManager.getCurrentUidOrFallback()
                    pendingToothSelected = true
                    binding?.run {
                        PelsaBexAnimationPlayer.playAnimation(avIcon, EsgVideoAsset.ESG_SUCCESS_ICON)
                        gvGame?.setVisible()
                        gvGame?.setViewSelected(it.toothStatus)
                        avIcon?.setVisible()
                    }
                } else if (it.action == EsgGameState.ESG_SELECT_REDUCE_HP.type) {
                    binding?.run {
                        pendingToothSelected = false
                        // Same angle mapping as angleFlow: 2 gives the right-facing shark, 3 the
                        // left-facing one, and 1 or any other value the front one.
                        val shark = when (it.currAngle) {
                            2 -> EsgVideoAsset.ESG_SHARK_RIGHT
                            3 -> EsgVideoAsset.ESG_SHARK_LEFT
                            else -> EsgVideoAsset.ESG_SHARK
                        }
                        PelsaBexAnimationPlayer.playAnimation(avShark, shark)
                        PelsaBexAnimationPlayer.playAnimation(avIcon, EsgVideoAsset.ESG_REDUCE_HP_ICON)
                        // Invisible rather than gone, so the board keeps its layout space while
                        // the shark animation covers it.
                        gvGame.setInvisible()
                        avIcon.setVisible()
                        avShark.setVisible()
                    }
                } else if (it.action == EsgGameState.ESG_SELECT_DEFEATED.type) {
                    binding?.run {
                        pendingToothSelected = false
                        val shark = when (it.currAngle) {
                            2 -> EsgVideoAsset.ESG_SHARK_RIGHT
                            3 -> EsgVideoAsset.ESG_SHARK_LEFT
                            else -> EsgVideoAsset.ESG_SHARK
                        }
                        PelsaBexAnimationPlayer.playAnimation(avShark, shark)
                        PelsaBexAnimationPlayer.playAnimation(avIcon, EsgVideoAsset.ESG_DEFEATED_ICON)
                        gvGame.setInvisible()
                        avIcon.setVisible()
                        avShark.setVisible()
                    }
                }
            }

        // 刷新牙齿选择状态
        session.gameViewModel()
            .refreshFlow()
            .collectIn(viewLifecycleOwner.lifecycleScope) {
                // A refresh re-applies orientation and selected teeth as well as the highlighted
                // tooth.
                applyToothState(it, true)
            }

        // 视角变更
        session.gameViewModel()
            .angleFlow()
            .collectIn(viewLifecycleOwner.lifecycleScope) {
                // An angle outside 1 to 3 leaves the current orientation unchanged.
                when (it.currAngle) {
                    1 -> binding?.gvGame?.setViewType(PelsaBexOrientation.CENTER)
                    2 -> binding?.gvGame?.setViewType(PelsaBexOrientation.RIGHT)
                    3 -> binding?.gvGame?.setViewType(PelsaBexOrientation.LEFT)
                }
            }
    }

    /**
     * 绑定游戏数据
     */
    private fun bindGameData(data: PelsaBexData) {
        binding?.run {
            // With no currPlayerData, the nullable toString writes the text "null".
            tvIndex.text = data.currPlayerData?.realSeat.toString()
            ivIcon.loadImage(data.currPlayerData?.avatarUrl)
            tvUserName.text = data.currPlayerData?.name
            // Posted so that vEsgBg has been laid out and reports its real width and height.
            vEsgBg.post {
                updateEsgGameSize(this)
            }
            gvGame.setVisible()
            // The board is never made clickable by this helper; taps are disabled every time data
            // is bound.
            gvGame.setCanClick(false)
            // A tooth is highlighted only while the action is ESG_SELECT_TOOTH.
            if (data.action == EsgGameState.ESG_SELECT_TOOTH.type) {
                gvGame.setViewClick(data.currTooth)
            } else {
                gvGame.resetClickView()
            }
            gvGame.setViewSelected(data.toothStatus)
            gvGame.setViewType(data.orientationType)
            tvHint.text = formatDisplayText(data.displayText, 2131100374)
        }
    }

    /**
     * 启动倒计时
     */
    private fun startTimer(data: PelsaBexData) {
        // Cancels any running ticker so that two countdowns never decrement together.
        handler.removeCallbacksAndMessages(null)
        // Makes the progress bar, its icon and the dial visible before new values are written into
        // them.
        hideTimerViews()
        updateCountdown(session, data)
    }

    /**
     * 倒计时逻辑
     */
    private fun updateCountdown(session: EscapeSharkSession, data: PelsaBexData) {
        // Milliseconds left, measured against the server clock rather than the device clock.
        val remaining = data.expirationTime - ServerConfig.getCurrentTime()
        // With under one second left, the session is finished and no countdown is shown.
        if (remaining < 1000) {
            session.finish()
            return
        }

        // Truncates to whole seconds: 5800 ms remaining gives 5.
        var time = (remaining / 1000f).toInt()
        val totalTime = (data.totalDuration / 1000f).toInt()

        Logger2.withTag("esgtest")
            .debug("expirationTime: ${data.expirationTime}  totalDuration:${data.totalDuration}  s:$time  totalS:$totalTime")

        // The bar runs one step above the dial: with a total of 10000 ms and 5800 ms remaining,
        // pbTime is 6 of 11 and dpCountDown is 5 of 10.
        binding?.pbTime?.max = totalTime + 1
        binding?.pbTime?.progress = time + 1
        binding?.dpCountDown?.max = totalTime
        binding?.dpCountDown?.setProgress(time)
        binding?.tvContent?.text = String.format(getAppString(R.string.countdown_text), time)
        binding?.tvContent?.textSize = 12f

        // Each tick removes one second. Starting from 5, ticks show 4, 3, 2 and 1; the fifth tick
        // reaches 0, empties the dial and stops without rescheduling, leaving the last text and
        // bar value in place.
        val ticker = object : Runnable {
            override fun run() {
                time--
                if (time <= 0) {
                    binding?.dpCountDown?.setProgress(0f)
                    return
                }

                binding?.pbTime?.progress = time + 1
                binding?.dpCountDown?.setProgress(time)
                binding?.tvContent?.text = String.format(getAppString(R.string.countdown_text), time)
                // Reschedules itself; only removeCallbacksAndMessages on the same handler stops
                // the chain early.
                handler.postDelayed(this, 1000L)
            }
        }
        handler.postDelayed(ticker, 1000L)
    }

    /**
     * 更新游戏视图尺寸
     */
    private fun updateEsgGameSize(binding: LayoutGamingStateViewBinding) {
        // The measured background size is converted from px to dp before the margin is subtracted
        // on both axes.
        val width = PokeDisplayHelper.px2dp(binding.gvGame.context, binding.vEsgBg.width)
        val height = PokeDisplayHelper.px2dp(binding.gvGame.context, binding.vEsgBg.height)
        Logger2.withTag("esgtest").debug("esgameview width: $width  height:$height")
        binding.gvGame.setRealWidthAndHeight(width - margin, height - margin)
    }

    /**
     * 渲染状态数据
     */
    private fun renderState(data: PelsaBexData, isSetToothState: Boolean) {
        binding?.root?.setVisible()
        applyToothState(data, isSetToothState)
        binding?.run {
            // With isSetToothState true, a highlight that applyToothState just set from currTooth
            // is cleared again; with false, a currTooth of 0 or more stays highlighted.
            if (isSetToothState) gvGame.resetClickView()
            tvIndex.text = data.currPlayerData?.realSeat.toString()
            ivIcon.loadImage(data.currPlayerData?.avatarUrl)
            tvUserName.text = data.currPlayerData?.name
            tvHint.text = formatDisplayText(data.displayText, 2131100374)
            // A tooth timeout shows its result text in the dark colour; any other action clears
            // the content text, which startTimer then fills with the countdown when it runs next.
            if (data.action == EsgGameState.ESG_SELECT_TOOTH_TIME_OUT.type) {
                tvContent.text = formatDisplayText(data.resultText, 2131100374)
                tvContent.setTextColor(tvContent.context.getColor(R.color.black7))
            } else {
                tvContent.text = ""
                tvContent.setTextColor(tvContent.context.getColor(com.mbridge.msdk.R.color.white))
            }
        }
    }

    /**
     * 数据变化回调
     */
    fun onDataChanged(data: PelsaBexData) {
        // Runs on the main thread, because emit suspends and the views must be touched there.
        launchMain {
            if (data.currUid != AccountManager.getCurrentUidOrFallback()) {
                // 2 marks another player's turn and 1 the local player's, paired with the data.
                session.turnFlow().emit(Pair(2, data))
                pendingToothSelected = null
            } else {
                session.turnFlow().emit(Pair(1, data))
            }

            // Stops and clears the shark and icon animations from the previous action before the
            // new turn is drawn.
            handler.removeCallbacksAndMessages(null)
            binding?.avShark?.stopPlay()
            binding?.avIcon?.stopPlay()
            binding?.avShark?.clearFrame()
            binding?.avIcon?.clearFrame()
            binding?.avShark?.setGone()
            binding?.avIcon?.setGone()

            renderState(data, true)
            startTimer(data)
        }
    }

    /**
     * 重置倒计时
     */
    fun resetTimer() {
        // Hides the bar and its icon but leaves the dial visible at zero.
        binding?.run {
            pbTime.setGone()
            ivPbIcon.setGone()
            dpCountDown.setProgress(0f)
        }
    }

    /**
     * 更新结果视图
     */
    fun updateResultView(data: PelsaBexData) {
        binding?.run {
            resetTimer()
            tvHint.text = formatDisplayText(data.displayText, 2131100374)
            tvIndex.text = data.currPlayerData?.realSeat.toString()
            ivIcon.loadImage(data.currPlayerData?.avatarUrl)
            tvUserName.text = data.currPlayerData?.name

            // Actions other than these three leave tvContent's text and colour as they were.
            when {
                data.action == EsgGameState.ESG_SELECT_PASS.type -> {
                    tvContent.text = formatDisplayText(data.resultText, 2131100374)
                    tvContent.setTextColor(tvContent.context.getColor(com.mbridge.msdk.R.color.white))
                }
                data.action == EsgGameState.ESG_SELECT_REDUCE_HP.type -> {
                    // Only the reduce-HP result sets the text size explicitly; the others keep the
                    // size last set.
                    tvContent.textSize = 12f
                    tvContent.text = formatDisplayText(data.resultText, 2131100374)
                    tvContent.setTextColor(tvContent.context.getColor(R.color.black7))
                }
                data.action == EsgGameState.ESG_SELECT_DEFEATED.type -> {
                    tvContent.text = formatDisplayText(data.resultText, 2131100374)
                    tvContent.setTextColor(tvContent.context.getColor(R.color.black7))
                }
            }
        }
    }

    /**
     * 玩家回合开始
     */
    fun onTurnStarted(data: PelsaBexData) {
        // Unlike onDataChanged, this emits no turn event and leaves running animations in place.
        renderState(data, true)
        startTimer(data)
    }

    /**
     * 其他人回合
     */
    fun onOtherTurn(data: PelsaBexData) {
        // The timer is hidden and the orientation and selected teeth are kept; only the highlight,
        // player details and texts change.
        resetTimer()
        renderState(data, false)
    }

    /** The game view at the start of a game: the player and board, then the first turn. */
    fun showGameStart(data: PelsaBexData) {
        // bindGameData sizes and fills the board first; onDataChanged then emits the turn and
        // starts the countdown on the main thread.
        bindGameData(data)
        onDataChanged(data)
    }

    /** The game view waiting for a selection: the player and board with the turn countdown. */
    fun showStartSelect(data: PelsaBexData) {
        bindGameData(data)
        onTurnStarted(data)
    }

    /** The turn of the player the data names. */
    fun showTurnState(data: PelsaBexData) {
        onDataChanged(data)
    }

    /** The game view showing a selection's outcome. */
    fun showRoundState(data: PelsaBexData) {
        bindGameData(data)
        updateResultView(data)
    }

    /**
     * 显示计时器相关视图
     */
    fun hideTimerViews() {
        binding?.run {
            pbTime.setVisible()
            ivPbIcon.setVisible()
            dpCountDown.setVisible()
        }
    }

    /**
     * 应用牙齿状态
     */
    private fun applyToothState(data: PelsaBexData, isSetToothState: Boolean) {
        binding?.let { b ->
            b.vEsgBg.post { layoutGameView(b) }
            // Taps stay disabled; the highlight below is for display only.
            b.gvGame.setCanClick(false)
            if (isSetToothState) b.gvGame.setViewType(data.orientationType)
            // A negative currTooth means no tooth is highlighted.
            if (data.currTooth >= 0) b.gvGame.setViewClick(data.currTooth)
            else b.gvGame.resetClickView()
            if (isSetToothState) b.gvGame.setViewSelected(data.toothStatus)
            b.tvIndex.text = data.currPlayerData?.realSeat.toString()
        }
    }

    /**
     * Unlike updateEsgGameSize, this gives the board the full measured size with no margin and
     * makes it visible.
     */
    private fun layoutGameView(binding: LayoutGamingStateViewBinding) {
        val width = PokeDisplayHelper.px2dp(binding.gvGame.context, binding.vEsgBg.width)
        val height = PokeDisplayHelper.px2dp(binding.gvGame.context, binding.vEsgBg.height)
        binding.gvGame.setRealWidthAndHeight(width, height)
        binding.gvGame.setVisible()
    }
}

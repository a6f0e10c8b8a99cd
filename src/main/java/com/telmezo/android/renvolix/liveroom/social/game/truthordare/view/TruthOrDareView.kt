/*
 * Shows one truth-or-dare sub-view at a time inside a content container, choosing it from the
 * status of the latest game data passed to setGameData. Each sub-view is built on first use, kept
 * in a field and reused. For most statuses the container is cleared only when the wanted sub-view
 * is not already attached, so repeated updates with the same status refresh that sub-view in
 * place. renderTruthView sets the root gradient and title before each switch, and user actions
 * from sub-views are forwarded to actionListener. A version counter lets a delayed switch after
 * the countdown be dropped once newer data arrives.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.TruthOrDareViewBinding
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.game.core.SoundEffectPool
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareCallback
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareCallbackAdapter
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import gamedata.TruthOrDareCard
import gamedata.TruthOrDareGameData
import kotlinx.coroutines.delay
import timber.log.Timber

class TruthOrDareView : ConstraintLayout {

    companion object {

        /**
         * Used as the Timber tag and as the game name in the LiveRoomLog round-start and round-end
         * entries.
         */
        private const val TAG = "truth_or_dare"
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Inflated and attached to this layout; truthOrDareViewContentCl is the container that every
     * sub-view is added to and removed from.
     */
    private val mViewBinding = TruthOrDareViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The JVM setter is renamed because the generated setActionListener would otherwise clash with
     * the explicit setActionListener method below (nullability is erased on the JVM); setRoomId is
     * renamed for the same reason.
     */
    @set:JvmName("setActionListenerValue")
    var actionListener: TruthOrDareCallback? = null

    @set:JvmName("setRoomIdValue")
    var roomId = ""

    /**
     * Passed to the create, preview and game-over sub-views when they are shown; setIsManager also
     * pushes it to the create and preview views that already exist.
     */
    private var isManager = false

    /**
     * Lazily created sub-views; a null parent means the view is not currently in the container.
     */
    private var createView: TruthOrDareCreateView? = null
    private var countdownView: TruthOrDareCountdownView? = null
    private var playingView: TruthOrDarePlayingView? = null
    private var previewView: TruthOrDarePreviewView? = null
    private var punishingAudienceView: TruthOrDarePunishingAudienceView? = null
    private var selectPunishAudienceView: TruthOrDareSelectPunishAudienceView? = null
    private var gameOverView: TruthOrDareGameOverView? = null

    /**
     * Bumped on every setGameData call; the delayed countdown switch compares its captured value
     * against this to detect newer data.
     */
    private var gameDataVersion = 0

    init {
        // Tapping the question area reports the end of the punishment to the listener.
        mViewBinding.truthOrDareQuestion.setOnClickListener {
            actionListener?.onPunishFinish()
        }
    }

    /**
     * Builds fresh params on each call; MATCH_CONSTRAINT with all four edges tied to the parent
     * makes the sub-view fill the container.
     */
    private fun getCommonLayoutParams() = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
        endToEnd = LayoutParams.PARENT_ID
        startToStart = LayoutParams.PARENT_ID
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.PARENT_ID
    }

    private fun removeAllContentView() {
        // Only detaches views; the fields keep their references, so a sub-view can be re-added
        // later with its state.
        mViewBinding.truthOrDareViewContentCl.removeAllViews()
    }

    private fun renderTruthView(createBody: TruthOrDareGameData?) {
        // questionType 1, 2 and 3 pick their own gradients; a null body or any other type falls
        // back to the entertainment gradient.
        when (createBody?.questionType) {
            1 -> mViewBinding.truthOrDareViewRoot.setNormalGradientColors(R.array.truth_or_dare_root_moral_gradient)
            2 -> mViewBinding.truthOrDareViewRoot.setNormalGradientColors(R.array.truth_or_dare_root_spirituality_gradient)
            3 -> mViewBinding.truthOrDareViewRoot.setNormalGradientColors(R.array.truth_or_dare_root_sex_gradient)
            else -> mViewBinding.truthOrDareViewRoot.setNormalGradientColors(R.array.truth_or_dare_root_entertainment_gradient)
        }

        // Statuses 0 and 6 override the gradient chosen above, so questionType 3 with status 6
        // still ends up with the entertainment gradient, the default title and the default
        // background.
        if (createBody?.status == 0 || createBody?.status == 6) {
            mViewBinding.truthOrDareTitle.setImageResource(R.drawable.truth_or_dare_title_default)
            mViewBinding.truthOrDareViewRoot.setNormalGradientColors(R.array.truth_or_dare_root_entertainment_gradient)
            mViewBinding.truthOrDareDefaultBg.setVisible()
        } else {
            mViewBinding.truthOrDareTitle.setImageResource(R.drawable.truth_or_dare_title_color)
            mViewBinding.truthOrDareDefaultBg.setGone()
        }
    }

    private fun showCountdownView(gameData: TruthOrDareGameData) {
        // The container is cleared only if the countdown is not already shown; otherwise it is
        // restarted in place.
        if (countdownView?.parent == null) {
            removeAllContentView()
        }
        // Plays on every call, including when the countdown view is already attached.
        SoundEffectPool.play("truth_start_countdown")
        renderTruthView(gameData)
        showGameCountdownView()
    }

    private fun showCreateView() {
        if (createView == null) {
            createView = TruthOrDareCreateView(context)
        }
        if (createView?.parent == null) {
            mViewBinding.truthOrDareViewContentCl.addView(createView, getCommonLayoutParams())
        }
        createView?.setIsManager(isManager)
        // The click listener is replaced on each call; a create click always reports
        // onRestart(false).
        createView?.setOnCreateClickListener {
            actionListener?.onRestart(false)
        }
    }

    private fun showGameCountdownView() {
        if (countdownView == null) {
            countdownView = TruthOrDareCountdownView(context)
        }
        if (countdownView?.parent == null) {
            mViewBinding.truthOrDareViewContentCl.addView(countdownView, getCommonLayoutParams())
        }
        countdownView?.startCountdown()
    }

    private fun showGameOverView() {
        if (gameOverView == null) {
            gameOverView = TruthOrDareGameOverView(context)
        }
        if (gameOverView?.parent == null) {
            mViewBinding.truthOrDareViewContentCl.addView(gameOverView, getCommonLayoutParams())
        }
        SoundEffectPool.play("truth_over")
        gameOverView?.setIsManager(isManager)
        // The first lambda is the restart action and reports onRestart(true); the second reports
        // onRoundEnd.
        gameOverView?.setGameOverActionListener({
            actionListener?.onRestart(true)
        }, {
            actionListener?.onRoundEnd()
        })
    }

    private fun showGamePlayingView(gameData: TruthOrDareGameData) {
        if (playingView == null) {
            // The card-selection forwarder is attached only once, when the view is first built.
            playingView = TruthOrDarePlayingView(context).apply {
                setActionListener(object : TruthOrDareCallbackAdapter() {
                    override fun onCardSelected(card: TruthOrDareCard) {
                        actionListener?.onCardSelected(card)
                    }
                })
            }
        }
        if (playingView?.parent == null) {
            mViewBinding.truthOrDareViewContentCl.addView(playingView, getCommonLayoutParams())
        }
        playingView?.setGameData(gameData)
    }

    private fun showPlayingView(gameData: TruthOrDareGameData) {
        // Reached from status 2 and from status 4 for the punished user; if the playing view is
        // already attached, only its data is refreshed.
        if (playingView?.parent == null) {
            removeAllContentView()
        }
        renderTruthView(gameData)
        showGamePlayingView(gameData)
    }

    private fun showPreviewView(gameData: TruthOrDareGameData) {
        if (previewView == null) {
            previewView = TruthOrDarePreviewView(context)
        }
        if (previewView?.parent == null) {
            mViewBinding.truthOrDareViewContentCl.addView(previewView, getCommonLayoutParams())
        }
        // The preview listener is replaced on each call; its onRestart ignores its argument and
        // always forwards false.
        previewView?.setCreateBody(gameData, isManager)
        previewView?.setPreviewActionListener(object : TruthOrDareCallbackAdapter() {

            override fun onRoundStart() {
                actionListener?.onRoundStart()
            }

            override fun onRoundReset() {
                actionListener?.onRoundReset()
            }

            override fun onRestart(isRestart: Boolean) {
                actionListener?.onRestart(false)
            }

            override fun onCancelJoin(isCancelJoin: Boolean) {
                actionListener?.onCancelJoin(isCancelJoin)
            }

            override fun onRoundCreate(createBody: TruthOrDareGameData) {
                actionListener?.onRoundCreate(createBody)
            }
        })
    }

    private fun showPunishingAudienceView(gameData: TruthOrDareGameData) {
        if (punishingAudienceView == null) {
            punishingAudienceView = TruthOrDarePunishingAudienceView(context)
        }
        if (punishingAudienceView?.parent == null) {
            mViewBinding.truthOrDareViewContentCl.addView(punishingAudienceView, getCommonLayoutParams())
        }
        punishingAudienceView?.setGameData(gameData)
    }

    // 选中惩罚对象
    private fun showSelectPunishAudienceView(gameData: TruthOrDareGameData) {
        if (selectPunishAudienceView == null) {
            selectPunishAudienceView = TruthOrDareSelectPunishAudienceView(context)
        }
        if (selectPunishAudienceView?.parent == null) {
            mViewBinding.truthOrDareViewContentCl.addView(selectPunishAudienceView, getCommonLayoutParams())
        }
        selectPunishAudienceView?.setGameData(gameData)
    }

    /**
     * Returns null until the playing view has been created; the index is passed through unchanged.
     */
    fun getRecyclerCardView(index: Int?): View? = playingView?.getRecyclerCardView(index)

    fun setActionListener(actionListener: TruthOrDareCallback) {
        this.actionListener = actionListener
    }

    fun setGameData(gameData: TruthOrDareGameData, isManager: Boolean) {
        // Prefix increment, so version holds the new counter value, and any later call makes it
        // stale.
        val version = ++gameDataVersion
        // Statuses that are not listed here leave the current content unchanged.
        when (gameData.status) {
            // 游戏创建中
            0 -> {
                if (createView?.parent == null) {
                    removeAllContentView()
                }
                renderTruthView(gameData)
                showCreateView()
            }
            // 游戏创建完成
            1 -> {
                if (previewView?.parent == null) {
                    removeAllContentView()
                }
                renderTruthView(gameData)
                showPreviewView(gameData)
            }
            // 推薦對象
            4 -> {
                // 自己是惩罚对象，显示当前界面；非惩罚对象，显示选中惩罚对象界面
                if (AccountManager.instance.isSameUid(gameData.punishUser?.uid)) {
                    showPlayingView(gameData)
                } else {
                    if (selectPunishAudienceView?.parent == null) {
                        removeAllContentView()
                    }
                    renderTruthView(gameData)
                    showSelectPunishAudienceView(gameData)
                }
            }
            // 游戏开始
            2 -> {
                // resultEndTime is scaled by 1000 before it is compared with the server timestamp,
                // so deltaTime is the remaining time on that scale.
                DebugLog.log(Timber.tag(TAG), "gameData.isFirstRound: ${gameData.isFirstRound}  ${gameData.isFirstRound}  resultEndTime:${(gameData.resultEndTime ?: 0L) * 1000}   ServerConfig.getCurrentTimestamp():${ServerConfig.getCurrentTimestamp()}    deltaTime:${(gameData.resultEndTime ?: 0L) * 1000 - ServerConfig.getCurrentTimestamp()}")
                if (gameData.isFirstRound == true) {
                    LiveRoomLog.logRoundStart(TAG, gameData.gameId, gameData.players?.size ?: 0)
                }

                // When no countdown is needed, the playing view is shown at once.
                if (TruthOrDareUtil.needsCountdown(gameData)) {
                    showCountdownView(gameData)

                    // 倒计时结束后切换到游戏界面
                    launchCoroutine {
                        delay(3000L)
                        launchCorByMain {
                            if (version == gameDataVersion) {
                                showPlayingView(gameData)
                            }
                        }
                    }
                } else {
                    showPlayingView(gameData)
                }
            }
            // 惩罚环节
            5 -> {
                // 惩罚对象和房主保持当前界面，观众显示惩罚中界面
                if (!isManager && !AccountManager.instance.isSameUid(gameData.punishUser?.uid)) {
                    if (punishingAudienceView?.parent == null) {
                        removeAllContentView()
                    }
                    renderTruthView(gameData)
                    showPunishingAudienceView(gameData)
                }
            }
            // 游戏结束
            6 -> {
                LiveRoomLog.logRoundEnd(TAG, gameData.gameId)
                // The container is always cleared here, so the game-over view is re-added and its
                // sound replays on every status-6 update.
                removeAllContentView()
                renderTruthView(gameData)
                showGameOverView()
            }
            // 重开一轮
            10 -> {
                // A restarted round goes through the same preview path as status 1.
                if (previewView?.parent == null) {
                    removeAllContentView()
                }
                renderTruthView(gameData)
                showPreviewView(gameData)
            }
        }
    }

    /**
     * Only the create and preview views are updated now; the game-over view picks up the new value
     * the next time it is shown.
     */
    fun setIsManager(manager: Boolean) {
        this.isManager = manager
        createView?.setIsManager(manager)
        previewView?.setIsManager(this.isManager)
    }

    /**
     * Only stores the value; nothing shown here reads roomId.
     */
    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }
}

/*
 * Drives a full-screen tooth-picking game view on top of a live-room container, from inflation to
 * the result animations. attachGameView inflates the layout, wires the buttons, starts a
 * one-second countdown on the main-thread handler and sets up the game view. initObserver collects
 * session flows, so the view is removed, shows results or shows an end state as events for the
 * current user arrive. The selected tooth, the binding, the container and the start time are kept
 * in fields shared by these paths, and every delayed task goes through one handler that
 * cancelPendingCallbacks clears.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.databinding.LayoutFullScreenGameViewBinding
import com.telmezo.android.renvolix.liveroom.match.game.core.SoundEffectPool
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexOrientation
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexView
import com.telmezo.android.renvolix.utils.buildDisplayText
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchCollect
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDuration
import com.telmezo.basic.utils.PokeDisplayHelper
import app.pelsabex.EsgGameState
import app.pelsabex.EsgVideoAsset
import app.game.view.GameViewData
import logging.Logger2

class PelsaBexShowFullScreenGameHelper : AnimationViewInflater() {
    /**
     * Runs on the main looper, so the countdown ticks and delayed sounds may touch views;
     * removeCallbacksAndMessages(null) on it drops all of them at once.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set when a tooth is tapped and cleared only in the callback passed to session.b, so the
     * confirm buttons show the empty-selection toast until a tooth is picked again.
     */
    private var selectedTooth: GameViewData? = null
    /**
     * Reset on each attachGameView; reportPlayTime measures play time from this value.
     */
    private var startTime: Long = ServerConfig.getCurrentTime()
    private var binding: LayoutFullScreenGameViewBinding? = null
    private var fullGameContainer: ViewGroup? = null

    private fun startCountDown(
        binding: LayoutFullScreenGameViewBinding,
        session: EscapeSharkSession,
        data: PelsaBexData
    ) {
        // Remaining milliseconds until expiry; under one second no countdown starts and the bar
        // and text keep their layout values.
        val remaining = data.expirationTime - ServerConfig.getCurrentTime()
        if (remaining < 1000) return
        // Whole seconds, rounded down: 5400 ms left gives diff 5, progress 6 and "5s"; with
        // totalDuration 10000 the bar max is 11, so the +1 on both keeps a full round at a full
        // bar.
        var diff = (remaining / 1000).toInt()
        binding.pbTime.max = (data.totalDuration / 1000L).toInt() + 1
        binding.pbTime.progress = diff + 1
        binding.tvCountDown.text = "${diff}s"

        Logger2.tag("esgtest").i(
            "expirationTime: ${data.expirationTime}  totalDuration:${data.totalDuration}" +
                    "  s:${diff}  totalS:${(data.totalDuration / 1000L).toInt()}"
        )
        val delayRunnable = object : Runnable {
            override fun run() {
                // Each tick lowers diff by one and reposts itself only while diff stays above
                // zero, so the last text shown is "1s" and the loop then stops without further
                // updates.
                diff--
                if (diff > 0) {
                    binding.pbTime.progress = diff + 1
                    binding.tvCountDown.text = "${diff}s"
                    handler.postDelayed(this, 1000)
                }
            }
        }
        handler.postDelayed(delayRunnable, 1000)
    }

    /**
     * Uses invisible rather than gone, so the hidden views keep their space and the layout around
     * the game view does not shift.
     */
    private fun hideUiViews(binding: LayoutFullScreenGameViewBinding) {
        binding.apply {
            tvTitle.setInvisible()
            btnBg.setInvisible()
            tvBtn.setInvisible()
            pbTime.setInvisible()
            ivPbIcon.setInvisible()
            tvCountDown.setInvisible()
            tvContent.setInvisible()
            llChangeOrientation.setInvisible()
        }
    }

    private fun showEndState(
        binding: LayoutFullScreenGameViewBinding,
        session: EscapeSharkSession,
        data: PelsaBexData
    ) {
        // Called before the UI is hidden, then only the title is shown again with the keep-playing
        // text.
        session.q()
        hideUiViews(binding)
        binding.tvTitle.setVisible()
        binding.tvTitle.text = getAppString(R.string.commonGameESKeepPlaying)
    }

    private fun setupGameView(
        gameView: PelsaBexView,
        session: EscapeSharkSession,
        data: PelsaBexData
    ) {
        // The size is set before the orientation so setViewType works with known dimensions.
        gameView.setRealWidthAndHeight(300, 300)
        if (gameView.type != data.orientationType) {
            gameView.setViewType(data.orientationType)
        }
        gameView.setCanClick(true)

        // A tap remembers the tooth for the confirm buttons and passes its index to session.p,
        // with 0 when the view carries no data.
        gameView.setSelectedToothClickListener { view ->
            SoundEffectPool.play("esg_select_tooth")
            selectedTooth = view.data
            session.p(view.data?.index ?: 0)
        }
        gameView.resetClickView()
        // Clears any earlier click state, then marks the teeth from the server's toothStatus.
        gameView.setViewSelected(data.toothStatus)
        gameView.setChangeViewOrientationListener {
            // Maps each orientation to the code sent to session.a; the rotate button uses the same
            // mapping, so both paths send the same values.
            session.a(
                when (it) {
                    PelsaBexOrientation.CENTER -> 1
                    PelsaBexOrientation.LEFT -> 3
                    PelsaBexOrientation.RIGHT -> 2
                }
            )
        }
    }

    private fun positionGameView() {
        val binding = binding ?: return
        val gvGame = binding.gvGame ?: return
        val context = gvGame.context ?: return
        val size = PokeDisplayHelper.getRealScreenSize(context)
        val screenHeight = size[1]
        // Places the game view at 34.9% of the real screen height, for example y = 698 on a 2000
        // px screen.
        val offsetY = screenHeight * .349f

        binding.gvGame?.y = offsetY
        Logger2.tag("esgtest").i(
            "setGameViewPosition  screenHeight: $screenHeight  offsetY:$offsetY"
        )
    }

    private fun bindClickListeners(
        binding: LayoutFullScreenGameViewBinding,
        session: EscapeSharkSession,
        data: PelsaBexData
    ) {
        binding.apply {
            // An empty listener makes the root clickable, so taps on empty areas are consumed here
            // instead of reaching views behind the overlay.
            root.setOnClickListener { }

            tvTitle.text = getAppString(R.string.commonGameESTitle)
            llChangeOrientation.setOnClickListener {
                // Rotates CENTER to RIGHT, RIGHT to LEFT and LEFT to CENTER, then reads the new
                // type below to pick the code sent to session.a.
                gvGame.setViewType(
                    when (gvGame.type) {
                        PelsaBexOrientation.CENTER -> PelsaBexOrientation.RIGHT
                        PelsaBexOrientation.LEFT -> PelsaBexOrientation.CENTER
                        PelsaBexOrientation.RIGHT -> PelsaBexOrientation.LEFT
                    }
                )
                EscapeSharkAnalytics.instance.trackRoundRotateClick(
                    session.g().ownerUid, session.g().roomId,
                    session.k()?.roundId ?: ""
                )
                session.a(
                    when (gvGame.type) {
                        PelsaBexOrientation.CENTER -> 1
                        PelsaBexOrientation.LEFT -> 3
                        PelsaBexOrientation.RIGHT -> 2
                    }
                )
            }
            tvContent.text = data.displayText.buildDisplayText(
                R.color.game_es_title
            )
            // Both the button background and its label run the same confirm logic, so a tap on
            // either area submits the selected tooth.
            btnBg.setOnClickListener {
                val tempSelectedPokeData = selectedTooth
                if (tempSelectedPokeData == null) {
                    it.context.toastResourceDuration(
                        R.string.commonSelectEmpty,
                        Toast.LENGTH_SHORT
                    )
                } else {
                    session.b(tempSelectedPokeData.index) {
                        selectedTooth = null
                    }
                    // Stopping the handler freezes the countdown once a tooth is submitted.
                    handler.removeCallbacksAndMessages(null)
                }
            }
            tvBtn.setOnClickListener {
                val tempSelectedToothData = selectedTooth
                if (tempSelectedToothData == null) {
                    it.context.toastResourceDuration(
                        R.string.commonSelectEmpty,
                        Toast.LENGTH_SHORT
                    )
                } else {
                    session.b(tempSelectedToothData.index) {
                        selectedTooth = null
                    }
                    handler.removeCallbacksAndMessages(null)
                }
            }
            // Runs after the listeners are bound, so the timer starts only once the buttons can
            // respond.
            startCountDown(binding, session, data)
        }
    }

    /**
     * remove full game view from container
     */
    fun removeGameView() {
        // After the layout is removed, the container is hidden only when no view with the game id
        // remains inside it.
        fullGameContainer?.removeView(binding?.root)
        val gameView = fullGameContainer?.findViewById<View>(R.id.gv_game)
        if (gameView == null) {
            fullGameContainer?.setGone()
        }
    }

    fun initObserver(session: EscapeSharkSession, viewLifecycleOwner: LifecycleOwner) {
        // The q and m flows remove the view on any emission, while the p flow removes it only for
        // events about the current user.
        session.h().q().launchCollect(viewLifecycleOwner.lifecycleScope) {
            removeGameView()
        }
        session.h().m().launchCollect(viewLifecycleOwner.lifecycleScope) {
            removeGameView()
        }
        session.h().p().launchCollect(viewLifecycleOwner.lifecycleScope) { data ->
            // Close the view when the event concerns the current user
            if (data.currUid == AccountManager.instance.getCurrentUidOrFallback()) {
                removeGameView()
            }
        }
        // Result events: other users' results are skipped; for the current user the controls are
        // hidden and the game view is repositioned before the branch on action.
        session.h().k().launchCollect(viewLifecycleOwner.lifecycleScope) { data ->
            // Only results of the current user are shown here
            if (data.currUid != AccountManager.instance.getCurrentUidOrFallback()) {
                return@launchCollect
            }
            binding?.let { binding ->
                hideUiViews(binding)
                positionGameView()
                Logger2.tag("esgtest").i(
                    "initObserver: PelsaBexShowFullScreenGameHelper  it.action:${data.action}"
                )
                if (data.action == EsgGameState.ESG_SELECT_PASS.type) {
                    SoundEffectPool.play("esg_pass")
                    // On a pass the board stays visible but locked, showing the updated tooth
                    // state and the server's text over the success background.
                    binding.gvGame.setCanClick(false)
                    binding.gvGame.resetClickView()
                    binding.gvGame.setViewSelected(data.toothStatus)
                    binding.tvTitle.text = data.displayText

                    PelsaBexAnimationPlayer.instance.playAnimation(
                        binding.avResultBg,
                        EsgVideoAsset.ESG_SUCCESS_BG,
                        onComplete = {},
                    )
                } else if (data.action == EsgGameState.ESG_SELECT_REDUCE_HP.type) {
                    // The hit sound is queued 800 ms after the bite sound; cancelPendingCallbacks
                    // drops it if it has not played yet.
                    handler.postDelayed(
                        { SoundEffectPool.play("esg_reduce_hp") },
                        800,
                    )
                    SoundEffectPool.play("esg_bite")
                    // The board is hidden, but its type is still read below to choose the shark
                    // animation that matches the current orientation.
                    binding.gvGame.setGone()
                    PelsaBexAnimationPlayer.instance.playAnimation(
                        binding.avResultBg,
                        EsgVideoAsset.ESG_REDUCE_HP_BG,
                        message = String.format(
                            getAppString(R.string.commonPelsaBexInfoText2),
                            data.log?.healthDecrease,
                            data.currPlayerData?.health
                        ),
                        onComplete = {},
                    )
                    val shark = when (binding.gvGame.type) {
                        PelsaBexOrientation.CENTER -> EsgVideoAsset.ESG_REDUCE_HP_SHARK
                        PelsaBexOrientation.LEFT -> EsgVideoAsset.ESG_REDUCE_HP_SHARK_LEFT
                        PelsaBexOrientation.RIGHT -> EsgVideoAsset.ESG_REDUCE_HP_SHARK_RIGHT
                    }
                    PelsaBexAnimationPlayer.instance.playAnimation(
                        binding.avResultShark,
                        shark
                    )
                } else if (data.action == EsgGameState.ESG_SELECT_DEFEATED.type) {
                    handler.postDelayed(
                        { SoundEffectPool.play("esg_defeated") },
                        800,
                    )
                    SoundEffectPool.play("esg_bite")
                    // Defeat also darkens the root background, which stays in place until the view
                    // is inflated again.
                    binding.root.setBackgroundResource(R.drawable.es_game_dark_bg)
                    binding.gvGame.setGone()

                    PelsaBexAnimationPlayer.instance.playAnimation(
                        binding.avResultBg,
                        EsgVideoAsset.ESG_DEFEATED_BG,
                        onComplete = {},
                    )
                    val shark = when (binding.gvGame.type) {
                        PelsaBexOrientation.CENTER -> EsgVideoAsset.ESG_DEFEATED_SHARK
                        PelsaBexOrientation.LEFT -> EsgVideoAsset.ESG_DEFEATED_SHARK_LEFT
                        PelsaBexOrientation.RIGHT -> EsgVideoAsset.ESG_DEFEATED_SHARK_RIGHT
                    }
                    PelsaBexAnimationPlayer.instance.playAnimation(
                        binding.avResultShark,
                        shark
                    )
                }
            }
            // Play time is reported for every current-user result event, even when no binding
            // exists.
            reportPlayTime(session, data)
        }
        session.h().t().launchCollect(
            viewLifecycleOwner.lifecycleScope
        ) {
            // End-state events need the binding and must concern the current user; the board is
            // locked and the tooth from the event is marked as clicked.
            val binding = this.binding ?: return@launchCollect
            if (it.currUid != AccountManager.instance.getCurrentUidOrFallback()) {
                return@launchCollect
            }
            positionGameView()

            binding.gvGame.setCanClick(false)
            showEndState(binding, session, it)
            binding.gvGame.setViewClick(it.currTooth)
        }
    }

    fun reportPlayTime(session: EscapeSharkSession, data: PelsaBexData) {
        // Milliseconds since the last attachGameView, or since this helper was created if the view
        // was never attached.
        val playedTime = ServerConfig.getCurrentTime() - startTime
        EscapeSharkAnalytics.instance.trackToothClick(
            session.g().ownerUid, session.g().roomId,
            session.k()?.roundId ?: "", playedTime, data
        )
    }

    fun cancelPendingCallbacks() {
        handler.removeCallbacksAndMessages(null)
    }

    fun attachGameView(
        flFullGameView: ViewGroup,
        session: EscapeSharkSession,
        data: PelsaBexData,
        viewLifecycleOwner: LifecycleOwner,
    ) {
        // Clearing the handler first stops a countdown still bound to an earlier layout from
        // changing it further.
        cancelPendingCallbacks()
        fullGameContainer = flFullGameView
        startTime = ServerConfig.getCurrentTime()

        // The inflated binding may be null; it is stored either way, and listeners and game setup
        // run only when it exists.
        val binding = inflateFullScreenGameView(flFullGameView)
        this.binding = binding
        binding?.let { theBinding ->
            bindClickListeners(theBinding, session, data)

            val gvGame = theBinding.gvGame
            setupGameView(gvGame, session, data)
        }
    }
}

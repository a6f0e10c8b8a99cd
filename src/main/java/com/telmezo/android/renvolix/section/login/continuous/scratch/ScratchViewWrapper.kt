/*
 * Wires a scratch-card popup's views to a ScratchViewModel and plays a win or lose animation when
 * the view model reports a result. Construction looks up the views and sets click handlers that
 * log an analytics event and open web pages. It then registers with the host activity's lifecycle
 * and starts two collectors on a main-thread scope, one for the silver count and one for the
 * state. On pause, a running animation is stopped and replaced by a still image matching the Win
 * or Lose state. destroy must be called to remove the lifecycle observer and cancel the scope.
 */
package com.telmezo.android.renvolix.section.login.continuous.scratch

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.section.login.continuous.scratch.views.ScratchCard
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.TaskWebViewActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraAnimView
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Acts as its own animation view's text fetcher and listener, so fetchText and onVideoRender are
 * called by that view during playback.
 */
class ScratchViewWrapper(val rootView: View, val isMember: Boolean, scratchDiscount: Boolean, private val showSale: () -> Unit) : IFetchResource, LifecycleEventObserver, IAnimListener {

    /**
     * The Main dispatcher lets the collectors and delayed jobs touch views directly. SupervisorJob
     * keeps one failing child from cancelling the others.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val viewModel = ScratchViewModel(coroutineScope, scratchDiscount)
    private val scratchCard = rootView.findViewById<ScratchCard>(R.id.scratch_card)
    private val userSilverTv: TextView = rootView.findViewById(R.id.user_silver)
    private val silverHome: TextView = rootView.findViewById(R.id.silver_home)
    private val againTv: TextView = rootView.findViewById(R.id.again_tv)
    private val toTaskCenter: TextView = rootView.findViewById(R.id.to_task_tv)
    private val insufficientGroup: Group = rootView.findViewById(R.id.insufficient_group)
    private val lotteryDrawResultPv: KaraAnimView = rootView.findViewById(R.id.lottery_draw_result_pv)
    private val lotteryDrawResultIv: RoundCornerImageView = rootView.findViewById(R.id.lottery_draw_result_iv)
    /**
     * Stays -1 until onWin stores the won amount; fetchText reads it when building the overlay
     * text.
     */
    private var winCount: Int = -1

    init {
        lotteryDrawResultPv.fetchResource = this
        lotteryDrawResultPv.animListener = this

        silverHome.setOnClickListener {
            AnalyticsTracker.logEvent("sign_in_popup", "scraping_happy_game_btn_click", hashMapOf("btn_name" to "get_silver_and_reward", "status" to viewModel.stateName))
            TaskWebViewActivity.startWithRefer(rootView.context, hashMapOf("refer" to "profile_task"))
        }

        // Only non-members get this background, with the drawable chosen by night mode.
        if (!isMember) {
            val layout = rootView.findViewById<ConstraintLayout>(R.id.constraint_layout_silver_container)
            setBackgroundRes(layout, if (ThemeManager.isNightMode()) R.drawable.bg_fade_circle_v2 else R.drawable.bg_fade_circle)
        }

        againTv.setOnClickListener {
            AnalyticsTracker.logEvent("sign_in_popup", "scraping_happy_game_btn_click", hashMapOf("btn_name" to "game_again", "status" to viewModel.stateName))
            toExchangePage()
        }

        toTaskCenter.setOnClickListener { toTaskCenter() }

        initObserver()
        initData()
    }

    private fun initData() {
        // Passes the card's ratio flow to the view model, so scratch progress reaches the view
        // model without this class reading it.
        viewModel.setScratchRatioFlow(scratchCard.ratioFlow)
    }

    private fun initObserver() {
        (ActivityUtils.findActivity(rootView.context) as? LifecycleOwner)?.lifecycle?.addObserver(this)

        coroutineScope.launch {
            // Each emitted count is inserted into the user_silver_count format string, for example
            // 120 becomes that string with "120" filled in.
            viewModel.silverCountFlow.collect { silver ->
                userSilverTv.text = String.format(getAppString(R.string.user_silver_count), silver.toString())
            }
        }

        coroutineScope.launch {
            // Standby does nothing. Idle clears the whole card. Win and Lose play the result
            // animation and may show the sale. SilverNotEnough reveals the insufficient-silver
            // group.
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is ScratchViewModel.State.Standby -> {

                    }
                    is ScratchViewModel.State.Idle -> {
                        onScratchAll()
                    }
                    is ScratchViewModel.State.Win -> {
                        onWin(state.winCount,state.isSale)
                    }
                    is ScratchViewModel.State.Lose -> {
                        onNoWin(state.isSale)
                    }
                    is ScratchViewModel.State.SilverNotEnough -> {
                        onInsufficientSilver()
                    }
                }
            }
        }
    }

    /**
     * Uses the same activity lookup as initObserver to undo the registration. Cancelling the scope
     * stops both collectors and any pending showAgainTv delay.
     */
    fun destroy(){
        (ActivityUtils.findActivity(rootView.context) as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        coroutineScope.cancel()
    }


    private fun onWin(winSilverCount: Int, isSale: Boolean) {
        // Stored before playback starts, so fetchText can supply the count when the animation asks
        // for its text.
        winCount = winSilverCount
        showAgainTv()

        lotteryDrawResultPv.visible()

        // Resolves to cacheDir/scratch/win.mp4. A missing file or a zero-length one falls back to
        // the copy in assets.
        val cacheFile = File(rootView.context.cacheDir.toString() + "/scratch/win.mp4")

        // Prefer the cached animation, fall back to the bundled asset
        if (cacheFile.exists() && cacheFile.length() > 0) {
            lotteryDrawResultPv.startPlay(cacheFile)
        } else {
            lotteryDrawResultPv.startPlay(rootView.context.assets, "scratch/win.mp4")
        }
        // The sale callback runs right after playback starts and does not wait for the animation
        // to finish.
        if (isSale) {
            showSale()
        }
    }

    private fun onNoWin(isSale: Boolean) {
        showAgainTv()

        lotteryDrawResultPv.visible()

        // Same cache-then-assets choice as onWin, using nowin.mp4.
        val cacheFile = File(rootView.context.cacheDir.toString() + "/scratch/nowin.mp4")

        if (cacheFile.exists() && cacheFile.length() > 0) {
            lotteryDrawResultPv.startPlay(cacheFile)
        } else {
            lotteryDrawResultPv.startPlay(rootView.context.assets, "scratch/nowin.mp4")
        }
        if (isSale) {
            showSale()
        }
    }

    private fun onScratchAll() {
        scratchCard.scratchAll()
    }

    private fun onInsufficientSilver() {
        insufficientGroup.visible()
    }


    /**
     * The again button appears 1120 ms after a result and fades from alpha 0 to 1 over 320 ms.
     * Because it runs on the shared scope, destroy cancels it if the wait is still pending.
     */
    private fun showAgainTv() {
        coroutineScope.launch {
            delay(1120)
            againTv.visible()
            ObjectAnimator.ofFloat(againTv, "alpha", 0f, 1f).apply {
                duration = 320
                start()
            }
        }
    }

    private fun toExchangePage() {
        BrowserActivity.startFromSetting(rootView.context, WebViewLauncher.buildUrl("https://api.app.example/web/static/online/cli/task/dist/exchange.html?action=scratch"), null, true)
    }

    private fun toTaskCenter() {
        AnalyticsTracker.logEvent("sign_in_popup", "scraping_happy_game_btn_click", hashMapOf("btn_name" to "go_to_tasks", "status" to viewModel.stateName))
        TaskWebViewActivity.startWithRefer(rootView.context, hashMapOf("refer" to "scratch"))
    }

    override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {

    }

    override fun fetchText(resource: Resource, result: (String?) -> Unit) {
        // Only the resource tagged "tag1" receives text. For example, a win of 5 makes it "x5".
        if (resource.tag == "tag1") {
            result("x$winCount")
        }
    }

    override fun releaseResource(resources: List<Resource>) {
    }

    /**
     * Only resume and pause are handled; all other lifecycle events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Reloads the count each time the activity returns to the foreground, for example
                // after the task or exchange pages opened here are closed.
                viewModel.refreshSilverCount()
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Only an animation still playing is replaced. If playback already finished, the
                // snapshot from onVideoRender is already showing.
                if (lotteryDrawResultPv.isRunning()) {
                    // Playback is cut short, so show the static result image instead
                    lotteryDrawResultPv.stopPlay()
                    // Reads the current state directly instead of collecting it. Any state other
                    // than Win or Lose leaves the views as they are.
                    when (val value = viewModel.stateFlow.value) {
                        is ScratchViewModel.State.Win -> {
                            lotteryDrawResultIv.setImageDrawable(AppCompatResources.getDrawable(rootView.context, R.drawable.bg_scratch_win))
                            rootView.findViewById<TextView>(R.id.apv_lottery_draw_result_tv).apply {
                                // Repeats the text fetchText gives the animation, so a win of 5
                                // still reads "x5" on the static image.
                                this.text = "x${value.winCount}"
                                visible()
                            }
                            lotteryDrawResultIv.visible()
                        }
                        is ScratchViewModel.State.Lose -> {
                            lotteryDrawResultIv.setImageDrawable(AppCompatResources.getDrawable(rootView.context, R.drawable.bg_scratch_lose))
                            lotteryDrawResultIv.visible()
                        }
                        else -> {
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Failures are only logged, so the result view may stay empty unless the pause path later sets
     * an image.
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        DebugLog.logTagged(Logger2.tag("scratch"), "play vap onFailed: $errorType , $errorMsg")
    }

    override fun onVideoDestroy() {
    }

    override fun onVideoStart() {
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        // Near the last frame, keep a snapshot of the surface as a still result image
        if (frameIndex == (config?.totalFrames ?: 0) - 3) {
            DebugLog.logTagged(Logger2.tag("scratch"), "onVideoRender frameIndex == config.totalFrames")
            // With 60 total frames, the snapshot is taken at frame 57. A null config makes the
            // target -3.
            val bitmap = lotteryDrawResultPv.getSurfaceBmp()
            // Posting to the main looper keeps the image view update on the main thread, whichever
            // thread delivers this callback.
            Handler(Looper.getMainLooper()).post {
                if (bitmap != null) {
                    lotteryDrawResultIv.setImageBitmap(bitmap)
                    lotteryDrawResultIv.visible()
                }
            }

        }
    }

    override fun onVideoComplete() {
    }
}

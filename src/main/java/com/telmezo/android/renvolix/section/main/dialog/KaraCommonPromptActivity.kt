/*
 * Shows a popup prompt screen for a popup id passed in the launching intent. The view model
 * resolves that id to popup data, and the screen closes at once if nothing is found. Otherwise
 * initView fills in the text, an image or video material and up to two buttons, and initData arms
 * an optional auto-close timer; the show is then reported to PopupManager and logged. Video uses a
 * player from GlobalPlayer that is created on the first play and watched by a listener that brings
 * the play icon back when playback ends. Pausing the screen pauses the video, and destroying it
 * releases the player, cancels the timer and asks PopupManager to show any pending popup.
 */
package com.telmezo.android.renvolix.section.main.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.prompt.PopupManager
import com.telmezo.android.renvolix.databinding.ActivityKaraCommonPromptBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KaraCommonPromptActivity : KaraActivity<ActivityKaraCommonPromptBinding>() {
    companion object {
        /**
         * Launches the prompt for one popup id. A non-Activity context, such as the application,
         * has no task to join, so FLAG_ACTIVITY_NEW_TASK is set in that case or startActivity
         * would throw.
         */
        fun start(ctx: Context, id: String) {
            val intent = Intent(ctx, KaraCommonPromptActivity::class.java).apply {
                if (ctx !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // The "ID" key has to match the key that onCreate reads.
                putExtra("ID", id)
            }

            ctx.startActivity(intent)
        }
    }

    /**
     * Holds currentId and the resolved currentPopup that every other method here reads;
     * viewModels() scopes it to this activity.
     */
    private val viewModel by viewModels<CommonPromptViewModel>()
    /**
     * Null until the first video play and again after releasePlayer. Every use goes through a safe
     * call, so calls made while it is null do nothing.
     */
    private var player: ExoAudioPlayer? = null

    /**
     * The auto-close timer from initData is kept here so it can be replaced, or cancelled in
     * onDestroy.
     */
    private var closeJob: Job? = null

    /**
     * Added to the exo player in initPlayer and removed in releasePlayer. Only STATE_ENDED is
     * handled: it shows the play icon again once the video reaches its end, and all other states
     * are ignored.
     */
    private val listener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> {
                    mViewBinding.commonPromptPlayIcon.setVisible()
                }
            }
        }
    }

    /**
     * Inflates the layout's view binding; the rest of the class reaches its views through
     * mViewBinding.
     */
    override fun bindingView(): ActivityKaraCommonPromptBinding {
        return ActivityKaraCommonPromptBinding.inflate(layoutInflater)
    }

    /**
     * Returns null, so no status bar view is handed to the base class.
     */
    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * Back is swallowed only when a popup exists and its canClose equals false. A missing popup or
     * any other canClose value lets back close the screen.
     */
    override fun onBackPressed() {
        if (viewModel.currentPopup?.canClose == false) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Zero enter and exit animations make the prompt appear without a transition; finish does
        // the same when it closes.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // currentId is set before viewModel.init() so that init sees it. If the extra is missing,
        // currentId is simply left unassigned.
        intent?.also { intent ->
            intent.getStringExtra("ID")?.let {
                viewModel.currentId = it
            }
        }
        viewModel.init()
        // When no popup data was resolved, the screen closes before any view, timer, report or log
        // work is done.
        if (viewModel.currentPopup == null) {
            finish()
            return
        }

        initView()

        initData()

        // The report needs a non-null id. The log event below fires regardless and turns a null id
        // into the text "null" through toString.
        viewModel.currentId?.also {
            PopupManager.reportPopupShown(it)
        }
        AppLog.logEvent(
            "popup",
            "pop",
            hashMapOf(
                "pop_id" to viewModel.currentId.toString()
            )
        )
    }

    /**
     * Runs in this order: the player is detached and paused, the timer is cancelled, and then
     * PopupManager is asked to show a pending popup, so the next one can follow this one closing.
     */
    override fun onDestroy() {
        releasePlayer()
        closeJob?.cancel()
        PopupManager.showPendingCommonPopup()
        super.onDestroy()
    }

    /**
     * The video is paused whenever the screen leaves the foreground. Nothing here resumes it on
     * return; the user taps the play icon or the video surface.
     */
    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    /**
     * Example: a delayCloseSec of 3 gives delay(3 * 1000 = 3000 ms) before finish. A null value, 0
     * or a negative value arms no timer. Any earlier job is cancelled first, so calling this again
     * never leaves two timers running.
     */
    private fun initData() {
        viewModel.currentPopup?.also { popData ->
            popData.delayCloseSec?.also { delaySec ->
                if (delaySec.toInt() > 0) {
                    closeJob?.cancel()
                    closeJob = lifecycleScope.launch {
                        delay(delaySec.toInt() * 1000.toLong())
                        // Skips finish when the user has already closed the screen during the
                        // wait.
                        if (!isFinishing) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun initPlayer() {
        // Uses the application context rather than this activity and registers the end-of-playback
        // listener on the underlying exo player.
        player = GlobalPlayer.instance.getPlayer(App.getAppContext(), 1f, 0, "KaraCommonPromptActivity")
        player?.exoPlayer?.addListener(listener)
    }

    /**
     * Each optional text field follows the same rule: a missing value hides its view and clears
     * its text. The close button is shown or hidden from canClose and always closes the screen.
     */
    private fun initView() {
        viewModel.currentPopup?.also { popData ->
            popData.title?.also {
                mViewBinding.commonPromptTitle.text = it
            } ?: run {
                mViewBinding.commonPromptTitle.setGone()
                mViewBinding.commonPromptTitle.text = ""
            }

            popData.subTitle?.also {
                mViewBinding.commonPromptSubtitle.text = it
            } ?: run {
                mViewBinding.commonPromptSubtitle.setGone()
                mViewBinding.commonPromptSubtitle.text = ""
            }

            popData.content?.also {
                mViewBinding.commonPromptContent.text = it
            } ?: run {
                mViewBinding.commonPromptContent.text = ""
                mViewBinding.commonPromptContent.setGone()
            }
            mViewBinding.commonPromptClose.also { close ->
                close.setVisibleOrGone(popData.canClose)
                close.setOnClickListener {
                    finish()
                }
            }

            // Only resumes when the player exists and is not playing, then hides the icon. A tap
            // while playing does nothing.
            mViewBinding.commonPromptPlayIcon.setOnClickListener {
                if (player?.exoPlayer?.isPlaying == false) {
                    resumeVideo()
                    mViewBinding.commonPromptPlayIcon.setGone()
                }
            }

            // A video without url yields null here, so the media views are hidden as well
            popData.material?.let { materialData ->
                mViewBinding.run {
                    // Type 1 shows an image, type 2 shows a video, and any other type hides all
                    // three media views.
                    when (materialData.type) {
                        1 -> {
                            commonPromptPlayIcon.setGone()
                            commonPromptImg.setVisible()
                            commonPromptPlayer.setGone()

                            (commonPromptImg.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                                // "H," makes ConstraintLayout compute the height from the width.
                                // For example, a width of 720 and a height of 1280 give
                                // "H,720:1280", a tall view. A missing side counts as 1, so with
                                // no sizes at all the view becomes square.
                                it.dimensionRatio =
                                    "H,${materialData.width ?: 1}:${materialData.height ?: 1}"
                            }

                            commonPromptImg.loadStaticImageWithDefaults(materialData.url)
                            Unit
                        }
                        2 -> {
                            commonPromptPlayIcon.setVisible()
                            commonPromptImg.setGone()
                            commonPromptPlayer.setVisible()
                            (commonPromptPlayer.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                                it.dimensionRatio =
                                    "H,${materialData.width ?: 1}:${materialData.height ?: 1}"
                            }
                            commonPromptPlayer.also { view ->
                                view.useController = false
                                view.videoSurfaceView?.setOnClickListener {
                                    if (player?.exoPlayer?.isPlaying == true) {
                                        commonPromptPlayIcon.setVisible()
                                        pauseVideo()
                                    } else {
                                        commonPromptPlayIcon.setGone()
                                        resumeVideo()
                                    }
                                }
                                // Fixed width lets the player view adjust its height to the
                                // video's own aspect ratio.
                                view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                            }
                            // Playback is prepared only when the material has a url.
                            materialData.url?.also {
                                play(it)
                            }
                        }
                        else -> {
                            commonPromptPlayIcon.setGone()
                            commonPromptImg.setGone()
                            commonPromptPlayer.setGone()
                        }
                    }
                }
            } ?: run {
                mViewBinding.commonPromptPlayIcon.setGone()
                mViewBinding.commonPromptImg.setGone()
                mViewBinding.commonPromptPlayer.setGone()
            }

            // With one button, only the confirm view is used. With two, the first goes to cancel
            // and the second to confirm. A count of zero, more than two, or a null list hides both
            // buttons.
            popData.buttons?.also { buttons ->
                val noneVisibleChecks = listOf<View>(
                    mViewBinding.commonPromptCancelButton,
                    mViewBinding.commonPromptConfirmButton
                )

                when (buttons.size) {
                    1 -> {
                        mViewBinding.commonPromptCancelButton.setGone()
                        mViewBinding.commonPromptConfirmButton.setVisible()

                        buttons.getOrNull(0)?.also { btn ->
                            mViewBinding.commonPromptConfirmButton.text = btn.desc
                            // Type 0 logs the click and closes the prompt. Types 1 and 2 open
                            // btn.openUrl in a web view and log the click, and the prompt stays
                            // open. Any other type leaves the button without a click listener.
                            when (btn.type.toInt()) {
                                0 -> {
                                    mViewBinding.commonPromptConfirmButton.setOnClickListener {
                                        // Each click event carries the button text and the popup
                                        // id; both go through toString, so a null value becomes
                                        // "null".
                                        AppLog.logEvent(
                                            "popup",
                                            "click",
                                            hashMapOf(
                                                "btn_words" to btn.desc.toString(),
                                                "pop_id" to viewModel.currentId.toString()
                                            )
                                        )
                                        finish()
                                    }
                                }
                                1 -> {
                                    mViewBinding.commonPromptConfirmButton.setOnClickListener {
                                        WebViewLauncher.openWebView(
                                            this,
                                            btn.openUrl
                                        )
                                        AppLog.logEvent(
                                            "popup",
                                            "click",
                                            hashMapOf(
                                                "btn_words" to btn.desc.toString(),
                                                "pop_id" to viewModel.currentId.toString()
                                            )
                                        )
                                    }
                                }

                                2 -> {
                                    mViewBinding.commonPromptConfirmButton.setOnClickListener {
                                        WebViewLauncher.openWebView(
                                            this,
                                            btn.openUrl,
                                        )
                                        AppLog.logEvent(
                                            "popup",
                                            "click",
                                            hashMapOf(
                                                "btn_words" to btn.desc.toString(),
                                                "pop_id" to viewModel.currentId.toString()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                    2 -> {
                        mViewBinding.commonPromptCancelButton.setVisible()
                        mViewBinding.commonPromptConfirmButton.setVisible()

                        // getOrNull cannot fail here because size is 2; it only avoids an index
                        // exception if the list changes.
                        buttons.getOrNull(0)?.also { btn ->
                            mViewBinding.commonPromptCancelButton.text = btn.desc
                            when (btn.type.toInt()) {
                                0 -> {
                                    mViewBinding.commonPromptCancelButton.setOnClickListener {
                                        AppLog.logEvent(
                                            "popup",
                                            "click",
                                            hashMapOf(
                                                "btn_words" to btn.desc.toString(),
                                                "pop_id" to viewModel.currentId.toString()
                                            )
                                        )
                                        finish()
                                    }
                                }
                                1, 2 -> {
                                    mViewBinding.commonPromptCancelButton.setOnClickListener {
                                        WebViewLauncher.openWebView(
                                            this,
                                            btn.openUrl,
                                        )
                                        AppLog.logEvent(
                                            "popup",
                                            "click",
                                            hashMapOf(
                                                "btn_words" to btn.desc.toString(),
                                                "pop_id" to viewModel.currentId.toString()
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        buttons.getOrNull(1)?.also { btn ->
                            mViewBinding.commonPromptConfirmButton.text = btn.desc
                            when (btn.type.toInt()) {
                                0 -> {
                                    mViewBinding.commonPromptConfirmButton.setOnClickListener {
                                        AppLog.logEvent(
                                            "popup",
                                            "click",
                                            hashMapOf(
                                                "btn_words" to btn.desc.toString(),
                                                "pop_id" to viewModel.currentId.toString()
                                            )
                                        )
                                        finish()
                                    }
                                }
                                1, 2 -> {
                                    mViewBinding.commonPromptConfirmButton.setOnClickListener {
                                        WebViewLauncher.openWebView(
                                            this,
                                            btn.openUrl,
                                        )
                                        AppLog.logEvent(
                                            "popup",
                                            "click",
                                            hashMapOf(
                                                "btn_words" to btn.desc.toString(),
                                                "pop_id" to viewModel.currentId.toString()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        noneVisibleChecks.forEach {
                            it.setGone()
                        }
                    }
                }

            } ?: run {
                mViewBinding.commonPromptCancelButton.setGone()
                mViewBinding.commonPromptConfirmButton.setGone()
            }
        }
    }


    /**
     * Creates the player lazily on first use and pauses whatever it was doing. It then attaches
     * exoPlayer to the view before preparing the url, so the view is bound before the new media
     * loads.
     */
    private fun play(url: String) {
        if (player == null) {
            initPlayer()
        }
        player?.pause()
        mViewBinding.commonPromptPlayer.player = player?.exoPlayer
        player?.prepare(url)
    }

    /**
     * Pauses without detaching the view or dropping the player.
     */
    private fun stop() {
        player?.pause()
    }

    /**
     * The view is detached first. Removing the listener stops later end events from reaching this
     * activity's views. The player is paused rather than released, and the field is cleared so
     * later calls do nothing.
     */
    fun releasePlayer() {
        mViewBinding.commonPromptPlayer.setPlayer(null)
        player?.also {
            it.exoPlayer?.removeListener(listener)
            it.pause()
            player = null
        }
    }

    /**
     * A null player makes the check false-or-null rather than false, so nothing happens.
     */
    fun resumeVideo() {
        if (player?.exoPlayer?.isPlaying == false) {
            player?.exoPlayer?.play()
        }
    }

    /**
     * The play icon is shown only when a playing video was actually paused.
     */
    fun pauseVideo() {
        if (player?.exoPlayer?.isPlaying == true) {
            player?.exoPlayer?.pause()
            mViewBinding.commonPromptPlayIcon.setVisible()
        }
    }

    /**
     * Every close path goes through here: the close button, type-0 buttons, the timer and back.
     * That keeps the exit free of any transition animation.
     */
    override fun finish() {
        overridePendingTransition(0, 0)
        super.finish()
    }
}

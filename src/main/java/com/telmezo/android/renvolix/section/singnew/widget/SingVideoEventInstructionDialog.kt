/*
 * Shows a dialog with scrollable instruction text and a video preview, then reports a confirm tap
 * to a caller. showDialog stores the data and a weakly held listener before showing, and
 * onViewCreated fills the text and calls initVideo to bind a player from GlobalPlayer and prepare
 * it without starting. The play, pause and full-screen buttons switch icons and container layout,
 * and reaching the end rewinds and pauses. dismissDialog unbinds the player and resets the init
 * flag, so a later show prepares the video again.
 */
package com.telmezo.android.renvolix.section.singnew.widget

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SingVideoEventBean
import com.telmezo.android.renvolix.databinding.DialogSingVideoEventInstructionBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import java.lang.ref.WeakReference

class SingVideoEventInstructionDialog :
    KaraDialogFragment<DialogSingVideoEventInstructionBinding>() {

    /**
     * Set in initVideo only while null and cleared in dismissDialog, so each show cycle fetches
     * its own player.
     */
    private var mPlayer: ExoAudioPlayer? = null

    /**
     * Stops initVideo from rebinding and re-preparing within one show; dismissDialog clears it.
     */
    private var inited: Boolean = false
    private var playState: Int = 0    // 0 = 暂停, 1 = 播放
    private var fullScreenState = 0  // 0 = 非全屏, 1 = 全屏状态
    private var mData: SingVideoEventBean? = null
    /**
     * Held weakly so the dialog does not keep the caller alive; if it has been collected, the
     * confirm tap only dismisses.
     */
    private var listener: WeakReference<Listener?>? = null

    /**
     * Of all callbacks only onComplete acts; the rest are empty.
     */
    private val videoListener = object : AudioPlayer.Listener {
        override fun onStart() {
        }

        override fun onStop() {
        }

        override fun onComplete() {
            // Rewinds first so the next play tap starts from the beginning, then pause() restores
            // the play icon.
            mPlayer?.seekTo(0)
            pause()
        }

        override fun onPrepared() {
        }

        override fun onReady() {
        }

        override fun onError(throwable: Exception) {
        }

        override fun onTransferStart() {
        }

        override fun onPlaybackStart() {
        }

        override fun onTransferInit(retryCount: Int) {
        }

        override fun onTimelineChanged() {
        }
    }

    interface Listener {
        fun onConfirmed()
    }

    /**
     * Detaches the view and the audio listener before dropping mPlayer, so later player events no
     * longer reach this dialog or its views.
     */
    override fun dismissDialog() {
        mViewBinding.singVideoEventVideo?.player = null
        mPlayer?.pause()
        mPlayer?.setAudioListener(null)
        mPlayer = null
        super.dismissDialog()
        // Reset after super so a reopened dialog passes the inited guard and prepares the video
        // again.
        inited = false
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Sizes the window to the display; dialog!! throws if no dialog exists when onStart runs.
        dialog!!.window?.setLayout(dm.widthPixels, dm.heightPixels)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLog.logLabelEvent("sticker", "instruction_show")

        mViewBinding.singVideoEventDesc.movementMethod = ScrollingMovementMethod.getInstance()
        // Text comes from the data stored by showDialog; with null data the field is set to null.
        mViewBinding.singVideoEventDesc.text = mData?.text

        mViewBinding.singVideoEventVideoContainer.setRadius(dpToPxInt(10).toFloat())

        // Runs after the text is set; returns early on an empty URL, though showDialog already
        // refuses to show in that case.
        initVideo(mData?.url)

        mViewBinding.singVideoEventClose.setOnClickListener {
            this.dismissDialog()
        }

        // Dismisses first, which releases the player, then notifies the listener if it is still
        // reachable.
        mViewBinding.singVideoEventBtn.setOnClickListener {
            this.dismissDialog()
            listener?.get()?.onConfirmed()
        }

        mViewBinding.singVideoEventVideoPause.setOnClickListener {
            AppLog.logLabelEvent("sticker", "instruction_video_click_pause")
            pause()
        }

        mViewBinding.singVideoEventVideoPlay.setOnClickListener {
            AppLog.logLabelEvent("sticker", "instruction_video_click_play")
            start()
        }

        mViewBinding.singVideoEventVideoFullScreen.setOnClickListener {
            // Any state other than 0 counts as full screen and is restored.
            when (fullScreenState) {
                0 -> {
                    fullScreen()
                }
                else -> {
                    recoverScreen()
                }
            }
        }

        mViewBinding.singVideoEventVideoClose.setOnClickListener {
            recoverScreen()
        }
    }

    private fun initVideo(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        if (inited) {
            return
        }

        if (mPlayer == null) {
            // The player listener is attached only when the player is newly obtained here.
            mPlayer = GlobalPlayer.getInstance().getPlayer(App.appContext(), mode = 0, tag = "SingVideoEventInstructionDialog")
            mPlayer?.setAudioListener(videoListener)
        }
        mViewBinding.singVideoEventVideo?.player = mPlayer?.exoPlayer
        mViewBinding.singVideoEventVideo?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // The same URL is loaded as a static background image, falling back to a black color on
        // error.
        mViewBinding.singVideoEventVideoBg?.loadStaticImageWithDefaults(
            url,
            errorRes = com.mbridge.msdk.R.color.black,
            options = GlideImageOptions.Builder().setBorderSize(dpToPxInt(20))
        )
        // Prepares but does not start; playback waits for a tap on the play button.
        mPlayer?.prepare(url)
        inited = true
    }

    private fun start() {
        playState = 1
        mPlayer?.start()
        mViewBinding.singVideoEventVideoPlay.setGone()
        mViewBinding.singVideoEventVideoPause.setVisible()
    }

    private fun pause() {
        playState = 0
        mPlayer?.pause()
        mViewBinding.singVideoEventVideoPlay.setVisible()
        mViewBinding.singVideoEventVideoPause.setGone()
    }

    private fun fullScreen() {
        // Full screen replaces the container's params with match_parent on both axes, dropping the
        // constraints and margins, and removes the corner radius.
        mViewBinding.singVideoEventVideoContainer.layoutParams = ConstraintLayout.LayoutParams(
            LayoutSizes.matchParent,
            LayoutSizes.matchParent
        )
        mViewBinding.singVideoEventVideoContainer.setRadius(0f)
        mViewBinding.singVideoEventVideoClose.setVisible()
        mViewBinding.singVideoEventVideoFullScreen.setGone()
        fullScreenState = 1
    }

    private fun recoverScreen() {
        // Rebuilds the inset layout from scratch because fullScreen discarded the original params:
        // 42dp side margins, 12dp top margin, pinned under the dialog root and centered in the
        // parent.
        mViewBinding.singVideoEventVideoContainer.layoutParams = ConstraintLayout.LayoutParams(
            LayoutSizes.matchParent,
            LayoutSizes.wrapContent
        ).also {
            it.marginStart = dpToPxInt(42)
            it.marginEnd = dpToPxInt(42)
            it.topMargin = dpToPxInt(12)
            it.width = LayoutSizes.matchParent
            // A zero height lets the 4:3 dimension ratio below decide the size.
            it.height = dpToPxInt(0)
            it.topToTop = R.id.sing_video_event_dialog
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            it.dimensionRatio = "W,4:3"
        }
        mViewBinding.singVideoEventVideoContainer.setRadius(dpToPxInt(10).toFloat())
        mViewBinding.singVideoEventVideoClose.setGone()
        mViewBinding.singVideoEventVideoFullScreen.setVisible()
        fullScreenState = 0
    }

    fun showDialog(baseActivity: KaraBaseActivity, data: SingVideoEventBean?, listener: Listener?) {
        // Without a video URL the dialog is never shown and mData and listener are left unchanged.
        if (data?.url.isNullOrEmpty()) {
            return
        }
        mData = data
        this.listener = WeakReference(listener)
        showDialog(baseActivity, TAG)
    }

    override fun bindingView(): DialogSingVideoEventInstructionBinding {
        return DialogSingVideoEventInstructionBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Fragment tag passed to showDialog when the dialog is shown.
         */
        const val TAG = "sing_video_event"
    }
}

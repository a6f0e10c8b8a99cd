/*
 * A full-screen guide dialog for a first KTV room visit, which plays a looping video over a cover
 * image. onViewCreated wires the buttons and then starts the video. When playback becomes ready,
 * the cover is hidden. onDismiss stops and releases the player before invoking listener, and
 * onStart stretches the window to fill the screen without dimming.
 */
package com.telmezo.android.renvolix.section.main

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.LayoutFirstKtvGuideBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.gift.video.exo.EPlayerTextureView
import logging.Logger2
import glfilter.GlFilter

class FirstKtvVisitDialog(val ctx: Activity, val listener: (() -> Unit)? = null) : KaraDialogFragment<LayoutFirstKtvGuideBinding>() {

    /**
     * Stays null until showVideoView runs. After that, it holds the texture view found in, or
     * added to, the player container.
     */
    var playerView: EPlayerTextureView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    private fun initData() {
        showVideoView()
        // Both label events are logged each time the dialog's view is created.
        AppLog.logLabelEvent("ktv_room", "new_user_guide_show")
        AppLog.logLabelEvent("app_buginfo", "deeplink_show")
    }

    private fun initView() {
        // The enter button logs a click and then dismisses, which runs onDismiss. The close button
        // dismisses without logging.
        mViewBinding.dialogFirstKtvEnterBtn.setOnClickListener {
            AppLog.logLabelEvent("ktv_room", "new_user_guide_click")
            dismiss()
        }
        mViewBinding.dialogFirstKtvClose.setOnClickListener {
            dismiss()
        }

        mViewBinding.dialogFirstKtvCoverIv.setOnClickListener {
            // Tapping the cover hides it only once a player view exists and is visible. Before
            // that, taps do nothing.
            playerView?.let { view ->
                if (view.isVisible) {
                    mViewBinding.dialogFirstKtvCoverIv.setVisibleOrGone(false)
                }
            }
        }
    }

    override fun bindingView(): LayoutFirstKtvGuideBinding {
        return LayoutFirstKtvGuideBinding.inflate(layoutInflater)
    }

    private fun showVideoView() {
        DebugLog.log(Logger2.tag("deeplink"), "showVideoView")
        //限制宽高
        val playerContainer = mViewBinding.dialogFirstKtvContainer
        // When AppResourceCache.maxLines is at most the pixel size of 360dp, the container and the
        // cover shrink to 90% of 248x457dp. At density 2, that gives 496*0.9 → 446 px wide and
        // 914*0.9 → 822 px high.
        if (AppResourceCache.maxLines <= DisplayUtils.dpIntToPxInt(360)) {
            val lp = playerContainer.layoutParams
            lp?.width = (DisplayUtils.dpIntToPxInt(248) * 0.9).toInt()
            lp?.height = (DisplayUtils.dpIntToPxInt(457) * 0.9).toInt()

            val coverLayoutParams = mViewBinding.dialogFirstKtvCoverIv.layoutParams
            coverLayoutParams?.width = (DisplayUtils.dpIntToPxInt(248) * 0.9).toInt()
            coverLayoutParams?.height = (DisplayUtils.dpIntToPxInt(457) * 0.9).toInt()
        }

        // The view is looked up by id so that a repeated call reuses the existing view instead of
        // adding a second one.
        playerView = playerContainer.findViewById(R.id.dialog_first_ktv_player_view)

        if (playerView == null) {
            playerView = EPlayerTextureView(playerContainer.context)
            // A new view gets the same id so later lookups find it. It is resumed and given a
            // GlFilter before being added at match-parent size (-1, -1).
            playerView?.id = R.id.dialog_first_ktv_player_view
            playerView?.onResume()
            playerView?.apply {
                glFilter = GlFilter()
            }
            playerContainer.addView(playerView, FrameLayout.LayoutParams(-1, -1))
        }

        // A player already attached to the view is reused. Otherwise a new one is built, and
        // playWhenReady makes it start as soon as it is prepared. The listener is registered only
        // on a newly built player.
        val player = playerView?.player ?: SimpleExoPlayer.Builder(ctx)
                .build().also {
                    it.playWhenReady = true
                    playerView?.setSimpleExoPlayer(it)

                    it.addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(state: Int) {
                            super.onPlaybackStateChanged(state)
                            if (state == Player.STATE_READY) {
                                playerView?.setVisible()
                                // Hiding the cover is posted, so it runs later on the view's
                                // message queue, after the player view has been made visible.
                                mViewBinding.dialogFirstKtvCoverIv.post {
                                    mViewBinding.dialogFirstKtvCoverIv.setVisibleOrGone(false)
                                }
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            super.onPlayerError(error)
                            // Errors are only logged, so the cover image stays on screen.
                            DebugLog.log(Logger2.tag("showVideoView"), "onFailed $error")
                        }
                    })
                }

        val userAgent = Util.getUserAgent(ctx, App.instance.packageName)
        // LoopingMediaSource repeats the clip with no end.
        val mediaSource = LoopingMediaSource(ProgressiveMediaSource.Factory(
                DefaultDataSourceFactory(ctx, userAgent))
                .createMediaSource(Uri.parse("https://cdn.app.example/int/video/1711609308_253d0352da5eb34e80b3c7a0ac5e93de.mp4")))

        // Preparing starts loading. With playWhenReady set, playback begins once the player
        // reaches STATE_READY.
        player.prepare(mediaSource)
        if (App.isDebug()) {
            DebugLog.log(Logger2.tag("deeplink"), "play video mood https://cdn.app.example/int/video/1711609308_253d0352da5eb34e80b3c7a0ac5e93de.mp4")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The player is stopped and released before the callback runs, so the caller resumes with
        // the video silent.
        playerView?.player?.stop()
        playerView?.player?.release()
        // The listener runs on every dismissal, whether it came from the enter button, the close
        // button or elsewhere.
        listener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // The dialog is assumed to exist by onStart. If the fragment has no dialog, this throws.
        val dialog = dialog!!
        val win = dialog.window

        val attributes = win?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        // The window is stretched to full screen and centred. With the decor padding removed and
        // dim set to zero, the content reaches the edges and nothing behind it is darkened.
        attributes?.gravity = Gravity.CENTER
        win?.attributes = attributes
        win?.decorView?.setPadding(0, 0, 0, 0)
        win?.setDimAmount(0F)
    }
}

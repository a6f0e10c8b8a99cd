/*
 * Shows a video surface and a rounded cover image for an MV or Song, and the view is visible only
 * when that item's playType is 3. setMv and setSong bind the content, and setPlaying attaches this
 * view as a listener to the given SimpleExoPlayer once. After that, onVideoSizeChanged stores the
 * video dimensions and calls setPlayer, which picks padding and resize mode from the video's
 * shape. onOffsetChanged applies the same choices as the app bar scrolls, sharing mVerticalOffset,
 * videoWidth and videoHeight with setPlayer. release clears the dimensions, so the next size
 * callback lays the player out again.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.PlaybackPlayerBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.playback.view.VideoView
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils

import image.GlideImageOptions
import image.loadStaticImageWithDefaults

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import logging.Logger2

import tech.renlefen.mgp.wrapper.R

class PlaybackPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), Player.Listener {
    private val mViewBinding: PlaybackPlayerBinding = PlaybackPlayerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Last app-bar offset seen; setPlayer only lays out while it is 0, and onOffsetChanged uses it
     * to skip repeated offsets.
     */
    private var mVerticalOffset = 0
    /**
     * Zero means no size is known yet; release resets both dimensions to zero.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    /**
     * Updated on every size callback, even when the layout fields below are left alone.
     */
    var videoSize: VideoSize? = null
        private set

    private var song: Song? = null
    private var mv: MV? = null
    /**
     * Guards setPlaying so the listener and player are attached only on the first call where
     * playing is true.
     */
    private var playerInit = false
    private var playType: PlayType = PlayType.PLAYBACK

    init {

        mViewBinding.simpleExoPlayerView?.setKeepContentOnPlayerReset(false)
    }

    private fun updateWithMv(mv: MV) {
        mViewBinding.playerHolderIv.loadStaticImageWithDefaults(
            mv.coverUrl,
            placeHolder = R.color.transparent,
            options = GlideImageOptions.Builder().cornerRadius(DpUtils.dip(context, 10)),
            crossFade = false
        )
    }

    /**
     * Detaches from the shared GlobalPlayer instance, which may not be the player passed to
     * setPlaying.
     */
    fun destroy() {
        GlobalPlayer.instance.exoPlayer.exoPlayer.removeListener(this)
        DebugLog.log(Logger2.tag("PlaybackPlayer"), "PlaybackPlayer_destroy")
    }

    fun getVideoPlayer(): VideoView {
        return mViewBinding.simpleExoPlayerView
    }

    /**
     * Only acts for an MV with playType 3 and only when the offset has actually changed.
     */
    fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val mv = mv ?: return
        if (mv.playType != 3) {
            return
        }
        val scrollRange = appBarLayout.totalScrollRange
        if (mVerticalOffset == verticalOffset) {
            return
        }
        mVerticalOffset = verticalOffset
        // For a landscape video that is not played in landscape, the bottom padding shrinks as the
        // bar collapses. Example with playerHeight 150px and scrollRange 300: offset -150 gives
        // 150 + (-0.5 × 150) = 75, and offset -300 gives 0.
        if (videoWidth != 0 && videoHeight != 0 && videoWidth >= videoHeight && !mv.isLandScapePlay()) {
            // Bottom padding shrinks as the app bar collapses (verticalOffset is negative)
            val playerHeight = UIUtils.dp2px(50.0F, context)
            mViewBinding.simpleExoPlayerView.setPadding(
                0,
                0,
                0,
                (playerHeight + verticalOffset.toFloat() / scrollRange * playerHeight).toInt()
            )
        }
        // The bar is fully expanded, so the portrait rules from setPlayer are repeated here. A
        // landscape or unsized video keeps the padding set above.
        if (verticalOffset == 0) {
            if (videoWidth == 0 || videoWidth >= videoHeight) {
                return
            }
            mViewBinding.simpleExoPlayerView?.setPadding(0, 0, 0, 0)
            // Cross-multiplying compares aspect ratios without division. For a 720×1280 video, a
            // 1080×2000 view gives 1380400 < 1440000, so the view is taller in proportion than the
            // video.
            if ((mViewBinding.simpleExoPlayerView?.width
                    ?: 0) * videoHeight < ((mViewBinding.simpleExoPlayerView?.height ?: 0) * videoWidth)
            ) {
                if (mv.mvType == null || mv.mvType != 4) {
                    mViewBinding.simpleExoPlayerView?.setResizeMode(2)
                    return
                }
            }
            mViewBinding.simpleExoPlayerView?.setResizeMode(1)
            return
        }
        // Any non-zero offset uses resize mode 0.
        mViewBinding.simpleExoPlayerView?.setResizeMode(0)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        this.videoSize = videoSize
        // Layout fields change only for an MV with playType 3, and only when the size is new, so
        // setPlayer is not rerun for the same dimensions.
        if (mv == null || mv?.playType != 3) {
            return
        }
        if (videoWidth != videoSize.width || videoHeight != videoSize.height) {
            videoWidth = videoSize.width
            videoHeight = videoSize.height
            setPlayer()
        }
    }

    /**
     * Zeroing the dimensions makes the next onVideoSizeChanged treat any size as new.
     */
    fun release() {
        setGone()
        videoWidth = 0
        videoHeight = 0
    }

    fun setMv(mv: MV) {
        this.mv = mv
        playType = PlayType.PLAYBACK
        // Without play permission the player and holder views are hidden, but the cover image is
        // still loaded.
        if (mv.playType == 3) {
            setVisible()
            updateWithMv(mv)
            if (mv.notHasBookPlayPermission()) {
                mViewBinding.simpleExoPlayerView.setGone()
                mViewBinding.playerHolderView.setGone()
            } else {
                mViewBinding.simpleExoPlayerView.setVisible()
                mViewBinding.playerHolderView.setVisible()
            }
        } else {
            setGone()
        }
    }

    fun setPlayer() {
        // Resize mode 3 is applied before every early return, so it stays in effect whenever no
        // later branch runs.
        mViewBinding.simpleExoPlayerView.setResizeMode(3)

        this.mv ?: return

        if (mv?.playType != 3) {
            return
        }

        // Skips layout until a size is known and the app bar is expanded; onOffsetChanged handles
        // collapsed states.
        if (videoWidth == 0 || videoHeight == 0 || mVerticalOffset != 0) {
            return
        }

        if (videoWidth >= videoHeight) {
            if (!mv!!.isLandScapePlay()) {
                setPlayerBottomPadding(DisplayUtils.dpIntToPx(50).toInt())
            }
            mViewBinding.simpleExoPlayerView.setResizeMode(0)
            GlobalPlayer.instance.exoPlayer.exoPlayer.setVideoScalingMode(2)
            return
        }
        mViewBinding.simpleExoPlayerView.setPadding(0, 0, 0, 0)
        // Same ratio test as in onOffsetChanged: mode 2 when the view is proportionally taller
        // than the video, unless mvType is 4; otherwise mode 1.
        if ((mViewBinding.simpleExoPlayerView.width) * videoHeight < ((mViewBinding.simpleExoPlayerView.height) * videoWidth)) {
            if (mv == null || mv?.mvType == null || mv?.mvType != 4) {
                mViewBinding.simpleExoPlayerView.setResizeMode(2)
                return
            }
        }
        mViewBinding.simpleExoPlayerView.setResizeMode(1)
    }

    fun setPlayerBottomPadding(padding: Int) {
        mViewBinding.simpleExoPlayerView.setPadding(0, 0, 0, padding)
    }

    fun setPlayerWhenRotationScreen(player: SimpleExoPlayer) {
        mViewBinding.simpleExoPlayerView.player = player
    }

    /**
     * A call with playing false before initialisation does nothing, and calls after initialisation
     * ignore the player argument.
     */
    fun setPlaying(playing: Boolean, player: SimpleExoPlayer) {
        if (playerInit.not()) {
            if (playing) {
                player.addListener(this)
                mViewBinding.simpleExoPlayerView.player = player
                playerInit = true
            }
        }
    }

    /**
     * Does not clear mv, so MV-based layout in the size and offset callbacks still follows the
     * last MV set.
     */
    fun setSong(song: Song) {
        this.song = song
        playType = PlayType.LOCAL
        if (song.playType == 3) {
            setVisible()
            Glide.with(context).asBitmap()
                .load(song.cover?.getFirstValidUrl())
                .placeholder(R.color.transparent)
                .transform(RoundedCornersTransformation(UIUtils.dp2px(10.0F, context).toInt(), 3))
                .into(mViewBinding.playerHolderIv)
        } else {
            setGone()
        }
    }
}

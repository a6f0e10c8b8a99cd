/*
 * Shows an audio-reactive effect in a RelativeLayout, in one of two modes: PLAYBACK, fed an MV
 * through setMv, or LOCAL, fed a Song through setSong. Each setter stores its model and calls
 * loadLottie. loadLottie uses the model's fields to decide whether the view is shown at all, and
 * which layers appear. The layers are a Lottie animation from a lazily inflated view stub, plus
 * either imageAnimationBlast, spun by an infinite rotation animator, or mvAnimationBlast.
 * setRawAudioBytes repeats the same checks and passes samples to the layer loadLottie chose.
 * start, end, release and onDetachedFromWindow drive the rotation and the Lottie playback.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.PlaybackVisualizerBinding
import com.telmezo.android.renvolix.databinding.ViewStubAnimationBlastBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.media.dsp.visualizer.utils.AVConstants
import com.telmezo.basic.utils.UIUtils

class PlaybackVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Only one of song and mv is read at a time, as chosen by playType.
     */
    private var song: Song? = null
    private var mv: MV? = null
    private val viewBinding = PlaybackVisualizerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until loadLottie first inflates the stub; a stub that loadLottie never inflates
     * leaves every mvAnimationView call here a no-op.
     */
    private var viewStubBinding: ViewStubAnimationBlastBinding? = null
    /**
     * Set by setMv or setSong; selects which model loadLottie and setRawAudioBytes read.
     */
    private var playType: PlayType = PlayType.PLAYBACK
    /**
     * Created lazily by checkAnimator and dropped on detach, so a reattached view builds a fresh
     * one.
     */
    private var animator: Animator? = null

    init {
        // Deferred with post because layoutParams can still be null during construction; the
        // height then equals the screen width.
        post {
            layoutParams?.height = UIUtils.getScreenWidth(context)
        }
    }

    /**
     * Builds the animator only once: a full 360° turn every 20 seconds, linear and repeating
     * forever, so the turn rate is a steady 18° per second.
     */
    private fun checkAnimator() {
        if (animator == null) {
            val rotate = 360f
            animator = ObjectAnimator.ofFloat(
                viewBinding.imageAnimationBlast,
                "rotation",
                0.0f,
                rotate
            ).apply {
                duration = 20 * 1000L
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
        }
    }

    /**
     * A missing mv or coin count counts as 0; for example, 500 coins against a configured
     * threshold of 300 gives true.
     */
    private fun isBestMvLevel(): Boolean {
        return (mv?.giftCoinCount ?: 0L) >= ConfigManager.xConfig.mvLevelConfig.diamond
    }

    private fun isVipSing(): Boolean = mv?.mixType == 1

    /**
     * True for playType 2, or for playType 1 with subtype ≤ 2 or exactly 5 (a null subtype counts
     * as 0), unless vocalType is 1; playType 1 with subtype 3 gives false.
     */
    private fun isVisualizerPlayType() =
        (mv?.playType == 2 || (mv?.playType == 1 && ((mv?.playSubtype ?: 0) <= 2 || mv?.playSubtype == 5))) && !isVocalSingle()

    private fun isVocalSingle() = mv?.vocalType == 1

    private fun loadLottie() {
        // Stops the previous effects first so that a newly set model never leaves the old
        // animation running.
        viewStubBinding?.mvAnimationView?.cancelAnimation()
        animator?.let {
            if (it.isRunning) {
                it.end()
            }
        }

        if (playType == PlayType.PLAYBACK) {
            // Shown when the MV is best level, or when it is a VIP sing with a visualizer play
            // type; for example, not best, mixType 1, playType 2 and vocalType 0 stays visible.
            if (!isBestMvLevel() && (!isVipSing() || !isVisualizerPlayType())) {
                setGone(this)
                return
            }
        } else {
            // In LOCAL mode with no song, returns without touching visibility.
            val song = song ?: return
            if (song.isHq() != 1
                || song.localMixType != 1
                || song.vocalType == 1
                || song.playType == 3
            ) {
                setGone(this)
                return
            }
            if (song.playType == 1 && (song.playSubtype == 3 || song.playSubtype == 4)) {
                setGone(this)
                return
            }
        }
        setVisible(this)

        // Landscape videos keep the view visible but start no animation.
        if ((if (playType == PlayType.PLAYBACK) mv?.isLandScapeSingVideo() else song?.isLandScapeSingVideo()) == true) {
            return
        }
        // The best-level branch takes precedence over playType and is reachable only in PLAYBACK
        // mode.
        if (playType == PlayType.PLAYBACK && isBestMvLevel()) {
            // The stub's parent becomes null once it is inflated, so this check inflates it once
            // and later calls reuse viewStubBinding.
            if (viewBinding.viewStubAnimationBlast.parent != null) {
                viewBinding.viewStubAnimationBlast.inflate()
                    .let { ViewStubAnimationBlastBinding.bind(it) }
                    .run {
                        viewStubBinding = this
                    }
            }
            viewBinding.mvAnimationBlast?.setColor(Color.parseColor("#54E1FF"))
            viewStubBinding?.mvAnimationView?.apply {
                imageAssetsFolder = "immersive_mv_starfly/"
                setAnimation(R.raw.lottie_immersive_starline)
                repeatCount = -1
                playAnimation()
            }
            setGone(viewBinding.imageAnimationBlast)
            setVisible(viewBinding.mvAnimationBlast)
            viewStubBinding?.mvAnimationView?.let {
                setVisible(it)
            }
            return
        }
        // playType 2 selects the CD style with a rotating imageAnimationBlast; any other value,
        // null included, selects the MV style.
        when ((if (playType == PlayType.PLAYBACK) (mv?.playType) else (song?.playType))) {
            2 -> {                                                // CD
                if (viewBinding.viewStubAnimationBlast.parent != null) {
                    viewBinding.viewStubAnimationBlast.inflate()
                        .let { ViewStubAnimationBlastBinding.bind(it) }
                        .run {
                            viewStubBinding = this
                        }
                }
                viewStubBinding?.mvAnimationView?.apply {
                    imageAssetsFolder = "playback_cd_starfly/"
                    setAnimation(R.raw.lottie_cd)
                }
                viewBinding.imageAnimationBlast?.setColor(AVConstants.DEFAULT_COLOR)
                viewStubBinding?.mvAnimationView?.apply {
                    repeatCount = -1
                    playAnimation()
                }
                setVisible(viewBinding.imageAnimationBlast)
                setGone(viewBinding.mvAnimationBlast)
                viewStubBinding?.mvAnimationView?.let {
                    setVisible(it)
                }
                // Rotation starts only in this branch, matching start and end, which act only
                // while imageAnimationBlast is visible.
                checkAnimator()
                animator?.start()
            }
            else -> {               // MV
                if (viewBinding.viewStubAnimationBlast.parent != null) {
                    viewBinding.viewStubAnimationBlast.inflate()
                        .let { ViewStubAnimationBlastBinding.bind(it) }
                        .run {
                            viewStubBinding = this
                        }
                }
                viewStubBinding?.mvAnimationView?.apply {
                    imageAssetsFolder = "playback_mv_starfly/"
                    setAnimation(R.raw.lottie_starline)
                    repeatCount = -1
                    playAnimation()
                }
                setGone(viewBinding.imageAnimationBlast)
                viewBinding.mvAnimationBlast?.setColor(AVConstants.DEFAULT_COLOR)
                setVisible(viewBinding.mvAnimationBlast)
                viewStubBinding?.mvAnimationView?.let {
                    setVisible(it)
                }
            }
        }
    }

    /**
     * Acts only when imageAnimationBlast is visible; ending the animator jumps it to its final
     * value of 360°, which looks the same as 0°.
     */
    fun end() {
        if (viewBinding.imageAnimationBlast.visibility == View.VISIBLE) {
            checkAnimator()
            animator?.let {
                if (it.isRunning) {
                    it.end()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        animator?.apply {
            end()
            animator = null
        }
        super.onDetachedFromWindow()
    }

    /**
     * Stops the Lottie and the rotation but leaves visibility and the animator instance unchanged.
     */
    fun release() {
        viewStubBinding?.mvAnimationView?.cancelAnimation()
        animator?.let {
            if (it.isRunning) {
                it.end()
            }
        }
    }

    fun setMv(mv: MV) {
        this.mv = mv
        this.playType = PlayType.PLAYBACK
        loadLottie()
    }

    /**
     * Repeats loadLottie's checks so that samples reach only the layer it configured; samples are
     * dropped while no model is set.
     */
    fun setRawAudioBytes(bytes: FloatArray) {
        if (playType == PlayType.PLAYBACK) {
            val mv = mv ?: return
            if (!isBestMvLevel() && (!isVipSing() || !isVisualizerPlayType())) {
                return
            }
            if (mv.isLandScapeSingVideo()) {
                return
            }
            // A best-level MV with playType 2 still feeds mvAnimationBlast, matching the layer the
            // best-level branch in loadLottie made visible.
            if (mv.playType == 2 && !isBestMvLevel()) {
                viewBinding.imageAnimationBlast.setRawAudioBytes(bytes)
            } else {
                viewBinding.mvAnimationBlast.setRawAudioBytes(bytes)
            }
        } else {
            val song = song ?: return
            if (song.isHq() != 1
                || song.localMixType != 1
                || song.vocalType == 1
                || song.playType == 3
            ) {
                return
            }
            if (song.playType == 1 && (song.playSubtype == 3 || song.playSubtype == 4)) {
                return
            }
            if (song.isLandScapeSingVideo()) {
                return
            }
            // For a song, playType 1 feeds mvAnimationBlast and playType 2 feeds
            // imageAnimationBlast; any other play type forwards nothing.
            if (song.playType == 1) {
                viewBinding.mvAnimationBlast.setRawAudioBytes(bytes)
            }
            if (song.playType == 2) {
                viewBinding.imageAnimationBlast.setRawAudioBytes(bytes)
            }
        }
    }

    fun setSong(song: Song) {
        this.song = song
        this.playType = PlayType.LOCAL
        loadLottie()
    }

    /**
     * Has an effect only when the CD branch left imageAnimationBlast visible; the animator is
     * created here if detaching had cleared it.
     */
    fun start() {
        if (viewBinding.imageAnimationBlast.visibility == View.VISIBLE) {
            checkAnimator()
            animator?.start()
        }
    }
}

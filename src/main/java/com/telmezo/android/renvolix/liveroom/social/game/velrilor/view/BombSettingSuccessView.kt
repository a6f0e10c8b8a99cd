/*
 * Plays a one-shot success effect once the bomb number has been set. setBombGameState hides the
 * success text, stops any current SongPlayer playback and plays a local sound, then plays a local
 * mp4 once in the AnimView. The listener reveals the text with a 300 ms fade when frame 15
 * renders, and it logs an analytics event if playback fails. Neither the state argument nor the
 * presenter is used.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.runOnUiThread
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.databinding.ViewBombGameSettingSuccessBinding
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorPresenter
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import logging.Logger2
import app.liveroom2.SongPlayer
import velrilor.BombGameMessage
import java.io.File

class BombSettingSuccessView : FrameLayout {
    internal val mViewBinding =
        ViewBombGameSettingSuccessBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Shared by every run and cancelled on detach.
     */
    internal val fadeIn = AlphaAnimation(0f, 1f)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        fadeIn.duration = 300
        fadeIn.interpolator = AccelerateDecelerateInterpolator()
    }

    private fun playSound() {
        SongPlayer.getInstance().stop()
        val soundPath =
            StoragePaths.getBombGameSourcePath() + "/bomb_game_sound/bomb_game_setting_success.m4a"
        // If the sound file is missing, the success plays silently and no error is raised.
        if (File(soundPath).exists()) {
            SongPlayer.getInstance().play(soundPath)
        }
    }

    private class AnimListener(private val animView: AnimView, private val view: BombSettingSuccessView) : IAnimListener {
        override fun onVideoStart() {
        }

        override fun onVideoRender(frame: Int, config: AnimConfig?) {
            Logger2.tag("BombSettingSuccessView").info("onVideoRender: $frame")

            // The text appears partway into the animation; the view update is posted through
            // runOnUiThread before any view is touched.
            if (frame == 15) {
                animView.context.runOnUiThread {
                    view.mViewBinding.tvSuccess.setVisible()
                    view.mViewBinding.tvSuccess.startAnimation(view.fadeIn)
                }
            }
        }

        override fun onVideoComplete() {
        }

        override fun onVideoDestroy() {
        }

        override fun onFailed(errorType: Int, errorMsg: String?) {
            val params = HashMap<String, String>()
            params["error_mp4"] = "bomb_setting.mp4"
            AppLog.logEvent("digital_bomb", "bomb_vap_fail", params)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fadeIn.cancel()
    }

    fun setBombGameState(state: BombGameMessage) {
        // Hidden first so the text reappears only through the fade at frame 15. If the mp4 is
        // missing, no frame renders and the text stays hidden.
        mViewBinding.tvSuccess.setGone()
        playSound()

        val animView = mViewBinding.animView

        // Plays once per call instead of looping.
        animView.setLoop(1)
        animView.setScaleType(ScaleType.FIT_CENTER)
        // A new listener replaces the one set by any earlier call.
        animView.setAnimListener(AnimListener(animView, this))

        val file =
            File(StoragePaths.getBombGameSourcePath() + "/bomb_game_anim/bomb_setting.mp4")
        if (file.exists()) {
            animView.startPlay(file)
        }
    }

    fun setPresenter(presenter: VelriLorPresenter) {
        // 此视图不使用 presenter
    }
}

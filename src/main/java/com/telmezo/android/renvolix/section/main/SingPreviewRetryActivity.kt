/*
 * Shows a retry prompt for a song that was saved as temporary. When the screen opens, it loads
 * that song and fills in the cover, title, HQ and score badges and the artist line. Tapping save
 * clears the stored song, copies its Bluetooth flag into AudioParameter, starts singing it again
 * and closes this screen. Tapping anywhere else on the root, or pressing back, only clears the
 * stored song. The song is read once in init and captured by the save listener, so clearing
 * storage before startSinging does not change what is sung.
 */
package com.telmezo.android.renvolix.section.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.manager.dialog.LaunchAlertManager
import com.telmezo.android.renvolix.databinding.ActivitySingPreviewRetryBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.preview.clearTempSong
import com.telmezo.android.renvolix.section.singnew.preview.loadTempSong
import com.telmezo.android.renvolix.section.singnew.preview.startSinging
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SingPreviewRetryActivity : KaraActivity<ActivitySingPreviewRetryBinding>() {

    override fun getStatusBarView(): View? = null

    override fun bindingView() = ActivitySingPreviewRetryBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        UmengLogger.instance.logEvent("sing", "sing_auto_retry_enter")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any upload-retry alert held by LaunchAlertManager is dismissed when this screen is
        // destroyed, whichever way it was closed.
        LaunchAlertManager.instance?.dismissMvUploadRetry()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back only clears the stored song here; super.onKeyDown still runs, so the default
            // back handling goes ahead.
            clearTempSong(this)
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        val song = loadTempSong(this)
        if (song != null) {
            mViewBinding.songImageIv?.loadStaticImageWithDefaults(song.cover, 3
                    , options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER))
            mViewBinding.songTitleTv?.text = song.name
            val isSemiMv = song.type == "semi_mv"
            // A semi_mv song shows the HQ badge only when its chorus mix type is 1, and other
            // songs show it only when isHq is 1. For example, a semi_mv song with mixType 2 hides
            // it, even if isHq is 1.
            if (isSemiMv && song.chorusMV?.mixType == 1) {
                mViewBinding.hqmusicIv?.isVisible = true
            } else if (isSemiMv || song.isHq != 1) {
                mViewBinding.hqmusicIv?.isGone = true
            } else {
                mViewBinding.hqmusicIv?.isVisible = true
            }
            mViewBinding.canScoreIv?.setVisibleOrGone(song.canScore == 1)

            // 歌人
            val extras = song.extras
            // With no extras, the line shows the artist name. With extras but no champion user, it
            // shows a fixed string. Otherwise it shows the champion score to three decimals in the
            // default locale, so 87.5 becomes "87.500".
            if (extras == null) {
                mViewBinding.artistTv?.text = song.artist
            } else if (extras.championUser == null) {
                mViewBinding.artistTv?.text = mViewBinding.root.getContext().getString(R.string.temp_song_none_hit)
            } else {
                mViewBinding.artistTv?.text = "${String.format("%.3f", extras.championScore)}"
            }
        }
        // 保存
        mViewBinding.saveRetryTv.setOnClickListener {
            // If no song was loaded, save does nothing and the prompt stays open.
            song ?: return@setOnClickListener
            UmengLogger.instance.logEvent("sing", "click_sing_auto_retry")
            clearTempSong(this)
            AudioParameter.recordWirelessHeadset = song.isBluetooth

            startSinging(this, song, from = "sing_preview_retry",
                finishCurrent = true)

            finish()
        }
        mViewBinding.root.setOnClickListener {
            clearTempSong(this)
            UmengLogger.instance.logEvent("sing", "click_sing_auto_retry_no")
            finish()
        }
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, SingPreviewRetryActivity::class.java))
        }
    }
}

/*
 * Debug screen for driving the shared VoicePitchDetector by hand. Buttons call initialize, start
 * and release on it, and a listener shows each pitch, MIDI and loudness reading in a text view.
 * Readings are posted to the main thread before they touch the view. The detector is stopped when
 * the screen is destroyed, and another button opens a test page through WebViewLauncher.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityDebugVoiceDetectionBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.VoicePitchDetector
import com.telmezo.android.renvolix.utils.runOnMainThread

class DebugVoiceDetectionActivity : KaraActivity<ActivityDebugVoiceDetectionBinding>() {
    /**
     * One instance from getInstance is held for the Activity's life, so the buttons, the listener
     * and onDestroy all act on the same detector.
     */
    private val voicePitchDetector = VoicePitchDetector.getInstance()
    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.btnInit.setOnClickListener { voicePitchDetector.initialize() }
        mViewBinding.btnStart.setOnClickListener { voicePitchDetector.start() }
        mViewBinding.btnStop.setOnClickListener { voicePitchDetector.release() }
        mViewBinding.btnJumpWeb.setOnClickListener {
            WebViewLauncher.openWebPage(
                this,
                "https://test.api.app.example/webkara/static/dev/cli/feature_demo/dist/pitch_battle.html"
            )
        }
        voicePitchDetector.setListener(object :VoicePitchDetector.PitchListener{
            override fun onPitch(pitch: Double, midi: Double, db: Double) {
                // The callback's thread isn't fixed by this class, and views may only be changed
                // on the main thread, so every reading is posted there first.
                runOnMainThread {
                    mViewBinding.tvVoiceData.text = "pitch=$pitch---midi=$midi---响度=$db"
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        voicePitchDetector.stop()
    }

    override fun bindingView(): ActivityDebugVoiceDetectionBinding {
        return ActivityDebugVoiceDetectionBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DebugVoiceDetectionActivity::class.java))
        }
    }
}

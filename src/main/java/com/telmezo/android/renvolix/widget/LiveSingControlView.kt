/*
 * A karaoke control panel that lets the singer adjust vocal volume, accompaniment volume and
 * pitch, and toggle guide vocals and in-ear echo. Initial values are read from AudioParameter when
 * the view is built. User changes go three ways: to the SeekListener as they happen, to storage
 * when a slider is released, and to analytics and the event bus. Each vocal value passes between
 * seekbar units and stored units through the gain from getShowVocalGain. Live-room mode hides the
 * guide row and removes the tap-outside-to-close area.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.LayoutSongControlBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.eventbus.EventBusHelper
import app.selection.SingMenuCloseEvent
import app.selection.SingPageParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveSingControlView: LinearLayout, SeekBar.OnSeekBarChangeListener {

    /**
     * Baselines for the last committed values; each release or pitch step is compared with them to
     * log a direction (0 lower, 1 higher), and nothing is logged when the value is unchanged.
     */
    private var oldVocalVolume = 0
    private var oldMusicVolume = 0
    private var oldPitch = 0

    private var hasGuide = true
    private var hasEcho = true
    private var seekListener: SeekListener? = null
    /**
     * Inflated and attached to this view while the properties are initialized, which happens
     * before any constructor body, so initView can always use the binding.
     */
    private val mViewBinding = LayoutSongControlBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (context != null) {
            initView()
        }
    }

    /**
     * hasGuide and hasEcho are assigned before initView so the first visibility pass uses them; a
     * null hasGuide falls back to true, and live-room changes are applied only after the normal
     * setup.
     */
    constructor(context: Context?, hasGuide: Boolean?, hasEcho: Boolean, isLiveRoom: Boolean = false) : super(context) {
        this.hasGuide = hasGuide ?: true
        this.hasEcho = hasEcho
        if (context != null) {
            initView()
            if (isLiveRoom) {
                setLiveRoomMode()
            }
        }
    }

    private fun initView() {
        setVisibleOrGone(mViewBinding.layoutGuide, hasGuide)
        setVisibleOrGone(mViewBinding.layoutEcho, hasEcho)

        mViewBinding.sbVocal.setOnSeekBarChangeListener(this)
        // The bar is scaled by the display gain. For example, with a gain of 2 the max is 200 and
        // a stored voice of 80 gives progress 160; a result above max is clamped.
        mViewBinding.sbVocal.max = (100 * AudioParameter.getShowVocalGain()).toInt()
        val value: Int = (AudioParameter.getRecordVoice() * AudioParameter.getShowVocalGain()).toInt()
        mViewBinding.sbVocal.progress = if (value > mViewBinding.sbVocal.max) mViewBinding.sbVocal.max else value
        oldVocalVolume = mViewBinding.sbVocal.progress
        mViewBinding.sbCompanion.setOnSeekBarChangeListener(this)
        mViewBinding.sbCompanion.progress = AudioParameter.getRecordMusic()
        oldMusicVolume = mViewBinding.sbCompanion.progress
        mViewBinding.switchGuide.isCheck = AudioParameter.isGuideOn()
        mViewBinding.switchGuide.setOnCheckListener(object : KaraSwitch.OnCheckListener {
            override fun onCheck(view: View, isCheck: Boolean) {
                // The no-headset hint dialog appears at most once: the flag is cleared before the
                // dialog is shown, and it is only shown when the guide is switched on.
                if (isCheck && !HeadsetPlugReceiver.utils.isHeadsetOn(App.appContext())) {
                    if (AudioParameter.showGuideHint) {
                        AudioParameter.showGuideHint = false
                        AlertDialog.Builder(mViewBinding.switchGuide.context)
                                .setMessage(R.string.tip_guide_open)
                                .setPositiveButton(R.string.str_common_dialog_i_know, null)
                                .show()
                    }
                }

                seekListener?.onGuideCheckChanged(isCheck)
                if (isCheck) {
                    UmengLogger.logEvent("sing", "click_guide_open")
                } else {
                    UmengLogger.logEvent("sing", "click_guide_close")
                }
            }
        })

        // The echo listener is attached only when hasEcho is true at this point, so turning echo
        // on later through showEchoView shows the row but attaches no listener. The switch starts
        // disabled and unchecked until enableEcho(true, …) is called.
        if (hasEcho) {
            mViewBinding.switchEcho.apply {
                enableEcho(false, AudioParameter.isHeadsetEchoOn())
                setOnCheckListener(object : KaraSwitch.OnCheckListener {
                    override fun onCheck(view: View, isCheck: Boolean) {
                        mViewBinding.singEarbackTip?.visibility = View.GONE
                        seekListener?.onEchoCheckChanged(isCheck)
                    }

                })
            }

        }
        mViewBinding.textVocalNumber.setVolumeNum(mViewBinding.sbVocal.progress)
        mViewBinding.textVocalNumber.setListener(object : VolumeSelector.VolumeSelectorListener {
            override fun onVolumeChanged() {
                // The gain changed, so the max is recomputed and the current progress is clamped,
                // not rescaled. For example, a gain dropping from 2 to 1 turns progress 150 into
                // 100.
                var volume: Int = mViewBinding.sbVocal.progress
                mViewBinding.sbVocal.max = (100 * AudioParameter.getShowVocalGain()).toInt()
                if (volume > mViewBinding.sbVocal.max) {
                    volume = mViewBinding.sbVocal.max
                }
                mViewBinding.sbVocal.progress = volume
                mViewBinding.textVocalNumber.setVolumeNum(volume)
            }

            // Switching mode notifies the listener, asks the sing menu to close, and then detaches
            // this panel.
            override fun onModeChange() {
                seekListener?.onModeChange()
                EventBusHelper.post(SingMenuCloseEvent())
                removeFromParent(this@LiveSingControlView)
            }

        })

        mViewBinding.textCompanionNumber.text = AudioParameter.getRecordMusic().toString()
        val pitch = AudioParameter.getPitchShift()
        mViewBinding.textPitchNumber.text = pitch.toString()
        mViewBinding.viewPitch.pitchProgress.setProgress(pitch)
        oldPitch = pitch

        mViewBinding.viewPitch.imageDecrease.setOnClickListener {
            mViewBinding.viewPitch.pitchProgress.decrease()
            onPitchChange()
        }
        mViewBinding.viewPitch.imageIncrease.setOnClickListener {
            mViewBinding.viewPitch.pitchProgress.increase()
            onPitchChange()
        }
        // Tapping the empty area closes the menu and removes the panel; setLiveRoomMode clears
        // this listener.
        mViewBinding.spaceView.setOnClickListener {
            EventBusHelper.post(SingMenuCloseEvent())
            removeFromParent(this)
        }
        mViewBinding.controllerContainerInner.setOnClickListener {
            mViewBinding.singEarbackTip?.visibility = View.GONE
        }
        // The earback tip shows only when the stored flag is true, a headset is on and echo is
        // offered. It hides after 3000 ms or on tap, and it is hidden in every other case.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val show = StoragePrefs.getPrefs("hintshow_mark").getBoolean("singearback_hintshow", true)
            if (show && HeadsetPlugReceiver.utils.isHeadsetOn(context) && hasEcho) {
                withContext(Dispatchers.Main) {
                    mViewBinding.singEarbackTip?.visibility = View.VISIBLE
                    mViewBinding.singEarbackTip?.setOnClickListener {
                        mViewBinding.singEarbackTip?.visibility = View.GONE
                    }
                    delay(3000)
                    mViewBinding.singEarbackTip?.visibility = View.GONE
                }
            } else {
                withContext(Dispatchers.Main) {
                    mViewBinding.singEarbackTip?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs after a decrease or increase step. If the step did not change the value, for example at
     * a limit, nothing is written, notified or logged. Otherwise, with oldPitch 2 and a new pitch
     * of 3, status is 1 and "3" is logged.
     */
    private fun onPitchChange() {
        val pitch: Int = mViewBinding.viewPitch.pitchProgress.getProgress()
        if (AudioParameter.getPitchShift() != pitch) {
            mViewBinding.textPitchNumber.text = pitch.toString()
            AudioParameter.setPitchShift(pitch)
            seekListener?.onPitchSeek(pitch)
            var status = -1
            if (AudioParameter.getPitchShift() < oldPitch) {
                status = 0
            } else if (AudioParameter.getPitchShift() > oldPitch) {
                status = 1
            }
            if (status >= 0) {
                UmengLogger.logUmengEventWithExtra(
                        "ktv_room",
                        "tone_modify",
                        AudioParameter.getPitchShift().toString(),
                        hashMapOf("status" to status.toString())
                )
            }
            oldPitch = AudioParameter.getPitchShift()
        }
    }

    /**
     * Must run after initView: it overrides the guide visibility that initView set and replaces
     * the close-on-tap listener with nothing.
     */
    private fun setLiveRoomMode() {
        mViewBinding.layoutGuide.visibility = View.GONE
        mViewBinding.spaceView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the height is reduced once; if it stayed
                // registered, every later layout pass would shrink the container again.
                mViewBinding.spaceView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mViewBinding.rootContainer.layoutParams.height -= mViewBinding.spaceView.height
                mViewBinding.rootContainer.requestLayout()
            }
        })
        mViewBinding.controllerContainer.background = ColorDrawable(Color.parseColor("#ff0e0e0e"))
        mViewBinding.spaceView.setOnClickListener(null)
    }

    /**
     * Shows a tap-to-dismiss popup 100 dp above the vocal number. Any exception while inflating or
     * showing it is swallowed, so the popup just does not appear.
     */
    private fun showVocalGuide() {
        try {
            val popupWindow = PopupWindow()
            val popupView: View = View.inflate(context, R.layout.dialog_vocal_gain_guide, null)
            popupWindow.contentView = popupView
            popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow.isTouchable = true
            popupWindow.isOutsideTouchable = true
            popupView.setOnClickListener { popupWindow.dismiss() }
            val yoff: Int = DisplayUtils.dpIntToPxWithContext(context, 100).toInt()
            popupWindow.showAsDropDown(mViewBinding.textVocalNumber, 0, -yoff)
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * Does nothing when the echo row is absent. The switch can be checked only while enabled, and
     * a disabled switch is drawn at half opacity.
     */
    fun enableEcho(enable: Boolean, isEchoOn: Boolean) {
        if (!hasEcho) return
        mViewBinding.switchEcho.isEnabled = enable
        mViewBinding.switchEcho.isCheck = enable && isEchoOn
        mViewBinding.switchEcho.alpha = if (enable) 1f else 0.5f
    }

    fun getSeekListener(): SeekListener? = seekListener

    /**
     * Also called for programmatic changes, with fromUser false, for example from updateProgress.
     * The listener gets the vocal value divided by the gain, so progress 160 at gain 2 is reported
     * as 80.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            com.telmezo.basic.R.id.sb_vocal -> {
                mViewBinding.textVocalNumber.setVolumeNum(progress)
                seekListener?.onVocalSeek((progress / AudioParameter.getShowVocalGain()).toInt(), fromUser)
            }
            R.id.sb_companion -> {
                mViewBinding.textCompanionNumber.text = progress.toString()
                seekListener?.onCompanySeek(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Runs only when a drag ends. It persists the value, shows one-time tips, logs the direction
     * against the baseline, and posts the new value to the event bus before moving the baseline.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (seekBar.id) {
            com.telmezo.basic.R.id.sb_vocal -> {
                // The stored vocal value is in unscaled units: progress 150 at gain 2 is saved as
                // 75.
                AudioParameter.writeVocal2SP((seekBar.progress / AudioParameter.getShowVocalGain()).toInt())
                if (!HeadsetPlugReceiver.utils.isHeadsetOn(App.appContext())) {
                    if (AudioParameter.toastVoicemark) {
                        toastResourceDefault(this.context, R.string.tip_voice_mark)
                        AudioParameter.toastVoicemark = false
                    }
                }
                if (HeadsetPlugReceiver.utils.isBluetoothHeadsetOn() && AudioParameter.toastBluemark) {
                    toastResourceDefault(this.context, R.string.tip_blue_mark)
                    AudioParameter.toastBluemark = false
                    seekListener?.onVocalSeeked()
                }
                var status = -1
                if (seekBar.progress < oldVocalVolume) {
                    status = 0
                } else if (seekBar.progress > oldVocalVolume) {
                    status = 1
                }
                if (status >= 0) {
                    UmengLogger.logUmengEventWithExtra(
                            "ktv_room",
                            "slide_voice",
                            seekBar.progress.toString(),
                            hashMapOf("status" to status.toString())
                    )
                }
                // The second argument distinguishes the slider, 0 here and 1 for the accompaniment
                // branch below.
                EventBusHelper.post(SingPageParams(seekBar.progress, 0, true))
                // The popup is shown once per install, only when the release lands exactly on
                // vocalGains[1] × 25. For example, a value of 4 needs progress 100.
                if (!StoragePrefs.getDefaultPrefs().getBoolean("sing_echo_gain_guide_showed", false) && seekBar.progress == ClientConfigManager.xConfig.sing.vocalGains[1].toInt() * 25) {
                    StoragePrefs.getDefaultPrefs().edit().putBoolean("sing_echo_gain_guide_showed", true).apply()
                    showVocalGuide()
                }
                oldVocalVolume = seekBar.progress
            }
            R.id.sb_companion -> {
                AudioParameter.writeBgm2Sp(seekBar.progress)
                var status = -1
                if (seekBar.progress < oldMusicVolume) {
                    status = 0
                } else if (seekBar.progress > oldMusicVolume) {
                    status = 1
                }
                if (status >= 0) {
                    UmengLogger.logUmengEventWithExtra(
                            "ktv_room",
                            "slide_sound",
                            seekBar.progress.toString(),
                            hashMapOf("status" to status.toString())
                    )
                }
                EventBusHelper.post(SingPageParams(seekBar.progress, 1, true))
                oldMusicVolume = seekBar.progress
            }
        }
        // Debounces the guide-state log: each release cancels the pending task, so it fires once,
        // 2000 ms after the last release.
        removeCallbacks(logTask)
        postDelayed(logTask, 2000)
    }

    /**
     * Initialized as a property, so it exists before any touch can reach onStopTrackingTouch.
     */
    private val logTask = Runnable {
        SingLogger.logGuideState(hasGuide)
    }

    /**
     * Updates only the display. It does not write AudioParameter, notify the listener or move
     * oldPitch, so the next manual step is compared with the pitch from before this call.
     */
    fun setPitch(pitch: Int) {
        mViewBinding.textPitchNumber.text = pitch.toString()
        mViewBinding.viewPitch.pitchProgress.setProgress(pitch)
    }

    fun setSeekListener(listener: SeekListener?) {
        this.seekListener = listener
    }


    fun showEchoView(show: Boolean) {
        hasEcho = show
        setVisibleOrGone(mViewBinding.layoutEcho, hasEcho)
    }

    /**
     * Changes only the row's visibility; the guide switch listener set in initView stays attached
     * either way.
     */
    fun updateGuideState(show: Boolean) {
        hasGuide = show
        setVisibleOrGone(mViewBinding.layoutGuide, hasGuide)
    }

    /**
     * Re-reads the stored values using the current gain and clamps the vocal value as initView
     * does. A changed progress triggers onProgressChanged with fromUser false, so the listener is
     * notified.
     */
    fun updateProgress() {
        mViewBinding.sbVocal.max = (100 * AudioParameter.getShowVocalGain()).toInt()
        val vocalProgress: Int = (AudioParameter.getRecordVoice() * AudioParameter.getShowVocalGain()).toInt()
        mViewBinding.sbVocal.progress =
                if (vocalProgress > mViewBinding.sbVocal.max) mViewBinding.sbVocal.max else vocalProgress
        mViewBinding.sbCompanion.progress = AudioParameter.getRecordMusic()
    }

    /**
     * The values passed to these callbacks are in stored units: the vocal value has already been
     * divided by the display gain, while the accompaniment and pitch values are passed unchanged.
     */
    interface SeekListener {
        /**
         * 音调调节
         */
        fun onPitchSeek(value: Int)

        /**
         * 伴奏调节
         */
        fun onCompanySeek(companionVolume: Int)

        /**
         * 人声调节
         */
        fun onVocalSeek(percent: Int, fromUser: Boolean)

        /**
         * 人声调节完成
         */
        fun onVocalSeeked()

        /**
         * 导唱开关切换
         */
        fun onGuideCheckChanged(checked: Boolean)

        /**
         * 耳返调节完成
         */
        fun onEchoCheckChanged(checked: Boolean)

        /**
         * 音量选择模式切换
         */
        fun onModeChange()
    }
}

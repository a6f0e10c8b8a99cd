/*
 * Runs a voice-greeting record and playback panel as a state machine driven by setState, which
 * stores mState, restyles the two action buttons and the record panel, and rewires click listeners
 * so each tap leads to the next state: UNRECORD, then RECORDING once audio permission is granted,
 * then FINISH, then PLAYING and PAUSING in turn, with ivClose going back to INIT. Recording and
 * playback share one 25 ms Rx interval held in intervalObservable. While recording it samples the
 * recorder volume into dbList and draws the waveform; during playback it replays dbList from
 * dbOffset. duration counts milliseconds in either phase and feeds the on-screen time, and the
 * host activity must be assigned before recording starts.
 */
package com.telmezo.android.renvolix.widget

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.RecordLayoutBinding
import com.telmezo.android.renvolix.section.me.VoiceGreetActivity
import com.telmezo.android.renvolix.utils.AudioRecordPlayer
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.basic.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import mainthread.MainScheduler
import schedulers.IoScheduler
import java.io.File
import java.util.concurrent.TimeUnit

class RecordLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Holds one of the STATE_* constants and is set by setState before its branch runs, so
     * listeners that read it, such as startRecordClickListener, see the new state.
     */
    var mState = 0
    /**
     * Index of the next dbList sample to draw during playback; pausing keeps it, so playSound
     * continues from the same sample.
     */
    var dbOffset: Int = 0
    /**
     * Elapsed milliseconds of the current recording or playback, raised by 25 on each ticker tick;
     * for example 41 ticks give 1025.
     */
    var duration: Int = 0
    /**
     * The single ticker shared by recording and playback; each starter disposes the previous one
     * first, so only one interval drives the views at a time.
     */
    var intervalObservable: Disposable? = null
    var voiceGreetManager = AudioRecordPlayer.create()
    /**
     * Must be set by the host before STATE_RECORDING is entered, because requestPermission
     * dereferences it with !!; the STATE_INIT styling also reads its binding and item checks.
     */
    var activity: VoiceGreetActivity? = null
    /**
     * Volume samples taken once per 25 ms tick while recording, stored without the -30 shift,
     * which is applied only when drawing.
     */
    var dbList = ArrayList<Float>()
    private val mViewBinding = RecordLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives mState at the moment tvStartRecord is tapped, so the host can tell which state the
     * tap came from.
     */
    var startRecordClickListener: ((Int) -> Unit)? = null
    var useVoiceListener: () -> Unit = {}
    var useBubbleListener: () -> Unit = {}
    var showHintCantUseBubbleListener: () -> Unit = {}


    init {
        // Runs after mViewBinding is inflated, since setState styles the bound views; activity is
        // still null here, so the INIT branch uses the non-VIP styling.
        setState(STATE_INIT)
        // Close acts only in UNRECORD, FINISH and PAUSING; taps while RECORDING or PLAYING are
        // ignored, so a live recorder or ticker is never left running behind the INIT screen.
        mViewBinding.ivClose.setOnClickListener { _ ->
            when {
                // No clearRecord is needed here because entering STATE_UNRECORD already cleared
                // the recording.
                mState == STATE_UNRECORD -> {
                    setState(STATE_INIT)
                }
                mState == STATE_FINISH -> {
                    clearRecord()
                    setState(STATE_INIT)
                }
                mState == STATE_PAUSING -> {
                    clearRecord()
                    setState(STATE_INIT)
                }
            }
        }
    }

    companion object {
        const val STATE_INIT = 0
        const val STATE_UNRECORD = 1
        const val STATE_RECORDING = 2
        const val STATE_FINISH = 3

        const val STATE_PLAYING = 5
        const val STATE_PAUSING = 6
        const val STATE_SELECTED_RECORD = 7
    }


    /**
     * Resets the playback cursor, timer, waveform and samples, stops playback, drops the output
     * path, and removes the recorded file only when its name is 17 characters or fewer.
     */
    private fun clearRecord() {
        dbOffset = 0
        duration = 0
        mViewBinding.recordView.clear()
        voiceGreetManager.stopPlayback()
        val path = voiceGreetManager.outputPath
        if (path.isNullOrBlank().not()) {
            val name = File(path).name
            if (name.length <= 17) {
                AudioRecordPlayer.deleteFile(path)
            }
        } else {
            AudioRecordPlayer.deleteFile(path)
        }
        voiceGreetManager.outputPath = null
        dbList.clear()
    }

    /**
     * Formats duration as a seconds label using integer division: 9500 gives "00:09" and 12300
     * gives "00:12". The "0" padding applies only below 10000 ms.
     */
    private fun parseTimeToString(): String {
        val string = if (duration < 10000) {
            "00:0${duration / 1000}"
        } else {
            "00:${duration / 1000}"
        }
        return string
    }

    /**
     * Stops the ticker before pausing the player, so the waveform and time stop moving while
     * dbOffset and duration keep their values for a resume.
     */
    private fun pauseSound() {
        intervalObservable?.dispose()
        voiceGreetManager.pausePlayback()
    }

    /**
     * The lambda passed to startPlayback runs when playback completes. It resets the cursor and
     * timer, stops the ticker, switches to STATE_PAUSING and clears the waveform so the next play
     * starts from the beginning.
     */
    private fun playSound() {
        voiceGreetManager.startPlayback {
            dbOffset = 0
            duration = 0
            pauseSound()
            setState(STATE_PAUSING)
            mViewBinding.recordView.clear()
        }
        // Disposes any earlier ticker first, so that starting playback twice does not add two
        // samples per 25 ms.
        intervalObservable?.dispose()
        intervalObservable = Observable.interval(0, 25, TimeUnit.MILLISECONDS)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe {
                    // Draws one stored sample per tick until dbList runs out, while the time keeps
                    // advancing; the label shows the value from before the increment, so it lags
                    // one tick behind.
                    if (dbList.isNotEmpty() && dbOffset < dbList.size) {
                        // The same -30 shift used while recording, so the replayed waveform
                        // matches the recorded one.
                        val db = dbList[dbOffset] - 30
                        mViewBinding.recordView.addVoice(db)
                        dbOffset++
                    }
                    mViewBinding.tvDuration.text = parseTimeToString()
                    duration += 25
                }
    }

    @SuppressLint("CheckResult")
    private fun requestPermission() {
        // The view layer changes in this callback are made only after the permission result, so
        // between setState(STATE_RECORDING) and the result the buttons keep the defaults set at
        // the top of setState.
        RxPermissions(activity!!).request(Manifest.permission.RECORD_AUDIO)
                .subscribe {
                    if (it) {
                        // Clears any earlier take before starting, so dbList and duration describe
                        // only the new recording.
                        clearRecord()
                        startRecord()
                        mViewBinding.tvRecordState.text = mViewBinding.tvRecordState.resources.getString(R.string.voice_greet_record_record)
                        mViewBinding.ivRecordState.setImageResource(R.drawable.ic_stop_record)
                        mViewBinding.tvStartRecord.setTextColorRes(R.color.color_5_alpha40)
                        mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_cf3eb2f0)
                        // Both action buttons stay disabled while recording, so the only way
                        // forward is the stop control below or the automatic cap.
                        mViewBinding.tvStartRecord.isEnabled = false
                        mViewBinding.tvUseBubble.setTextColorRes(R.color.color_5_alpha40)
                        mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_cf3eb2f0)
                        mViewBinding.tvUseBubble.isEnabled = false
                        mViewBinding.ivRecordState.setOnClickListener {
                            // A take must be longer than 1000 ms, which is at least 41 ticks, to
                            // be finished; the stored duration is whole seconds, so 1500 ms
                            // becomes 1.
                            if (duration > 1000) {
                                voiceGreetManager.duration = duration / 1000
                                setState(STATE_FINISH)
                            }
                        }
                    } else {
                        activity?.toastResource(R.string.voice_greet_record_permission_record)
                        // Denial sends the panel back to the tap-to-record screen, which clears
                        // the recording again.
                        setState(STATE_UNRECORD)
                    }
                }
    }

    private fun startRecord() {
        // Stops any recorder still running before starting a new one.
        voiceGreetManager.stopRecording()
        voiceGreetManager.startRecording(context)
        startRecordWaveLine()
    }

    private fun startRecordWaveLine() {
        intervalObservable?.dispose()
        // Both subscribeOn and observeOn use the IO scheduler, so getVolumeLevel is read off the
        // main thread, and the view and dbList updates are posted to the view's handler.
        intervalObservable = Observable.interval(0, 25, TimeUnit.MILLISECONDS)
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.io())
                .subscribe {
                    val db = voiceGreetManager.getVolumeLevel()
                    handler.post {
                        mViewBinding.recordView.addVoice(db - 30)
                        dbList.add(db)
                        mViewBinding.tvDuration.text = parseTimeToString()
                        duration += 25
                        // Finish automatically once the maximum recording length is reached
                        if (duration >= 30200) {
                            intervalObservable?.dispose()
                            voiceGreetManager.duration = duration / 1000
                            setState(STATE_FINISH)
                        }
                    }
                }
    }

    private fun useRecordFile() {
        // Playback is stopped before the host is told to use the recording.
        stopSound()
        useVoiceListener()
    }

    /**
     * Runtime check that is true only when RECORD_AUDIO is currently granted; it does not ask for
     * the permission, which requestPermission does.
     */
    fun checkAudioPermission(): Boolean {
        return context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the ticker is disposed here, so no further ticks update this view's children after
        // it leaves the window.
        intervalObservable?.dispose()
    }


    /**
     * The lines before the when restore a common baseline of visible panel, enabled buttons,
     * default start text and normal typefaces, so each branch only has to set what differs from
     * it.
     */
    fun setState(state: Int) {
        mViewBinding.llRecord.visibility = View.VISIBLE
        mViewBinding.ivClose.visibility = View.VISIBLE
        mViewBinding.tvStartRecord.isEnabled = true
        mViewBinding.tvUseBubble.isEnabled = true
        mViewBinding.tvStartRecord.text = mViewBinding.tvStartRecord.resources.getString(R.string.voice_greet_use_ta_voice)
        mViewBinding.tvStartRecord.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        mViewBinding.tvUseBubble.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        mState = state
        // Every branch replaces the click listeners it uses, so a listener from an earlier state
        // does not keep firing; listeners that a branch does not set stay as they were.
        when (state) {

            // The record panel and close button are hidden. The button styling depends on three
            // checks: whether the activity item is a VIP bubble, whether the activity's llClear is
            // enabled, and whether the current user's membership equals 1.
            STATE_INIT -> {
                mViewBinding.llRecord.visibility = View.GONE
                mViewBinding.ivClose.visibility = View.GONE
                val memberShipSave = AccountManager.currentUser?.membership
                // VIP bubble case: a member gets the usable bubble button, and a non-member gets
                // the get-VIP text; both still call useBubbleListener.
                if (activity != null && activity!!.itemIsVipBubble()) {
                    if (activity?.mViewBinding?.llClear?.isEnabled == true) {
                        if (memberShipSave == 1) {
                            mViewBinding.tvStartRecord.text = mViewBinding.tvStartRecord.resources.getString(R.string.voice_greet_use_ta_voice)
                            mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_gradient_black_88)
                            mViewBinding.tvStartRecord.setTextColorRes(R.color.color_78)
                            if (activity != null && activity!!.itemIsUsing()) {
                                mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_vip_vip_toast_other)
                            } else {
                                mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_use_tv)
                            }
                            mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_4dc8dfb9)
                            mViewBinding.tvUseBubble.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            mViewBinding.tvUseBubble.setTextColorRes(R.color.color_15)
                            mViewBinding.tvUseBubble.setOnClickListener {
                                useBubbleListener()
                            }
                        } else {
                            mViewBinding.tvStartRecord.text = mViewBinding.tvStartRecord.resources.getString(R.string.voice_greet_use_ta_voice)
                            mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_gradient_black_88)
                            mViewBinding.tvStartRecord.setTextColorRes(R.color.color_78)
                            mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_get_vip_use_it)
                            mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_4dc8dfb9)
                            mViewBinding.tvUseBubble.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            mViewBinding.tvUseBubble.setTextColorRes(R.color.color_15)
                            mViewBinding.tvUseBubble.setOnClickListener {
                                useBubbleListener()
                            }
                        }
                    } else {
                        if (memberShipSave == 1) {
                            mViewBinding.tvStartRecord.text = mViewBinding.tvStartRecord.resources.getString(R.string.voice_greet_record_use_ta)
                            mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_4dc8dfb9)
                            mViewBinding.tvStartRecord.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            mViewBinding.tvStartRecord.setTextColorRes(R.color.color_15)
                            mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_4d_c8dfb9d4)
                            mViewBinding.tvUseBubble.setTextColorRes(R.color.color_4)
                            mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_use_tv)
                            mViewBinding.tvUseBubble.setOnClickListener {
                                showHintCantUseBubbleListener()
                            }
                        } else {
                            mViewBinding.tvStartRecord.text = mViewBinding.tvStartRecord.resources.getString(R.string.voice_greet_record_use_ta)
                            mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_4dc8dfb9)
                            mViewBinding.tvStartRecord.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            mViewBinding.tvStartRecord.setTextColorRes(R.color.color_15)
                            mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_get_vip_use_it)
                            mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_gradient_black_88)
                            mViewBinding.tvUseBubble.setTextColorRes(R.color.color_78)
                            mViewBinding.tvUseBubble.setOnClickListener {
                                useBubbleListener()
                            }
                        }
                    }
                } else if (activity?.mViewBinding?.llClear?.isEnabled == true) {
                    mViewBinding.tvStartRecord.text = mViewBinding.tvStartRecord.resources.getString(R.string.voice_greet_use_ta_voice)
                    mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_4dc064f0)
                    mViewBinding.tvStartRecord.setTextColorRes(R.color.color_5)
                    mViewBinding.tvUseBubble.setTextColorRes(R.color.color_8)
                    mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_secondary)
                    mViewBinding.tvUseBubble.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    if (activity != null && activity!!.itemIsUsing()) {
                        mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_vip_vip_toast_other)
                    } else {
                        mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_use_tv)
                    }
                    mViewBinding.tvUseBubble.setOnClickListener {
                        useBubbleListener()
                    }
                } else {
                    mViewBinding.tvStartRecord.text = mViewBinding.tvStartRecord.resources.getString(R.string.voice_greet_record_use_ta)
                    mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_secondary)
                    mViewBinding.tvStartRecord.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    mViewBinding.tvStartRecord.setTextColorRes(R.color.color_8)
                    mViewBinding.tvUseBubble.setTextColorRes(R.color.color_4)
                    mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_4d_c8dfb9d4)
                    mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_use_tv)
                    mViewBinding.tvUseBubble.setOnClickListener {
                        showHintCantUseBubbleListener()
                    }
                }
                mViewBinding.tvStartRecord.setOnClickListener {
                    startRecordClickListener?.invoke(mState)
                }
            }
            // Hides the record panel like INIT, but the bubble button always calls
            // useBubbleListener, and a VIP item shows the get-VIP text unless membership equals 1.
            STATE_SELECTED_RECORD -> {
                mViewBinding.llRecord.visibility = View.GONE
                mViewBinding.ivClose.visibility = View.GONE
                if (activity != null && activity!!.itemIsUsing()) {
                    mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_vip_vip_toast_other)
                } else {
                    mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_use_tv)
                }
                if (activity != null && activity!!.itemIsVipBubble()) {
                    val membership = AccountManager.currentUser?.membership
                    if (membership != 1) {
                        mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_get_vip_use_it)
                    }
                    mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_gradient_black_88)
                    mViewBinding.tvStartRecord.setTextColorRes(R.color.color_78)
                    mViewBinding.tvUseBubble.setTextColorRes(R.color.color_15)
                    mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_4dc8dfb9)
                    mViewBinding.tvUseBubble.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                } else {
                    mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_4dc064f0)
                    mViewBinding.tvStartRecord.setTextColorRes(R.color.color_5)
                    mViewBinding.tvUseBubble.setTextColorRes(R.color.color_8)
                    mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_secondary)
                    mViewBinding.tvUseBubble.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }
                mViewBinding.tvStartRecord.setOnClickListener {
                    startRecordClickListener?.invoke(mState)
                }
                mViewBinding.tvUseBubble.setOnClickListener {
                    useBubbleListener()
                }
            }
            // Entering this state clears any earlier take, so the timer label resets to "00:00"
            // and the record control starts a fresh recording.
            STATE_UNRECORD -> {
                clearRecord()
                mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_use_tv)
                mViewBinding.tvRecordState.text = mViewBinding.tvRecordState.resources.getString(R.string.voice_greet_record_use_ta)
                mViewBinding.ivRecordState.setImageResource(R.drawable.ic_tools_record)
                mViewBinding.tvStartRecord.setTextColorRes(R.color.color_5_alpha40)
                mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_cf3eb2f0)
                mViewBinding.tvStartRecord.isEnabled = false
                mViewBinding.tvUseBubble.setTextColorRes(R.color.color_5_alpha40)
                mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_cf3eb2f0)
                mViewBinding.tvDuration.text = parseTimeToString()
                mViewBinding.tvUseBubble.isEnabled = false
                mViewBinding.ivRecordState.setOnClickListener {
                    setState(STATE_RECORDING)
                }
            }
            STATE_RECORDING -> {
                // Logs the analytics event with its parameters, then leaves the rest of the
                // recording setup to the permission callback.
                UmengLogger.logEventWithParams("profile_info", "voice_add", mapOf("record_mode" to "1"))
                requestPermission()
            }
            STATE_FINISH -> {
                // Stops both the ticker and the recorder before the view switches to the play
                // controls.
                stopRecord()
                mViewBinding.tvRecordState.text = mViewBinding.tvRecordState.resources.getString(R.string.voice_greet_record_pause)
                mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_use_tv)
                mViewBinding.ivRecordState.setImageResource(R.drawable.ic_tools_play)
                mViewBinding.tvStartRecord.setTextColorRes(R.color.color_5)
                mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_4dc064f0)
                mViewBinding.tvUseBubble.setTextColorRes(R.color.color_8)
                mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_secondary)
                mViewBinding.tvUseBubble.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                mViewBinding.tvStartRecord.setOnClickListener {
                    startRecordClickListener?.invoke(mState)
                }
                mViewBinding.tvUseBubble.setOnClickListener {
                    useRecordFile()
                }
                // Resets the cursor, timer and waveform before playing, so every play from FINISH
                // replays dbList from the first sample.
                mViewBinding.ivRecordState.setOnClickListener {
                    dbOffset = 0
                    duration = 0
                    mViewBinding.recordView.clear()
                    setState(STATE_PLAYING)
                }
            }
            STATE_PLAYING -> {
                playSound()
                mViewBinding.tvRecordState.text = mViewBinding.tvRecordState.resources.getString(R.string.voice_greet_record_playing)
                mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_use_tv)
                mViewBinding.ivRecordState.setImageResource(R.drawable.ic_tools_playing)
                mViewBinding.tvStartRecord.setTextColorRes(R.color.color_5)
                mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_4dc064f0)
                mViewBinding.tvUseBubble.setTextColorRes(R.color.color_8)
                mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_secondary)
                mViewBinding.tvUseBubble.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                // Switches to PAUSING first, so the host receives STATE_PAUSING, not
                // STATE_PLAYING, and playback is already paused when it is called.
                mViewBinding.tvStartRecord.setOnClickListener {
                    setState(STATE_PAUSING)
                    startRecordClickListener?.invoke(mState)
                }
                mViewBinding.tvUseBubble.setOnClickListener {
                    useRecordFile()
                }
                mViewBinding.ivRecordState.setOnClickListener {
                    setState(STATE_PAUSING)
                }
            }
            STATE_PAUSING -> {
                // Pausing keeps dbOffset and duration; tapping the record control then goes to
                // STATE_PLAYING, whose playSound continues drawing from the paused sample.
                pauseSound()
                mViewBinding.tvRecordState.text = mViewBinding.tvRecordState.resources.getString(R.string.voice_greet_record_pause)
                mViewBinding.tvUseBubble.text = mViewBinding.tvUseBubble.resources.getString(R.string.voice_greet_record_use_tv)
                mViewBinding.ivRecordState.setImageResource(R.drawable.ic_tools_play)
                mViewBinding.tvStartRecord.setTextColorRes(R.color.color_5)
                mViewBinding.tvStartRecord.setBackgroundResource(R.drawable.shape_oblong_4dc064f0)
                mViewBinding.tvUseBubble.setTextColorRes(R.color.color_8)
                mViewBinding.tvUseBubble.setBackgroundResource(R.drawable.shape_oblong_secondary)
                mViewBinding.tvUseBubble.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                mViewBinding.tvStartRecord.setOnClickListener {
                    startRecordClickListener?.invoke(mState)
                }
                mViewBinding.tvUseBubble.setOnClickListener {
                    useRecordFile()
                }
                mViewBinding.ivRecordState.setOnClickListener {
                    setState(STATE_PLAYING)
                }
            }
        }
    }

    /**
     * Disposes the ticker and then stops the recorder; dbList and duration are kept, so the take
     * can still be played back.
     */
    fun stopRecord() {
        intervalObservable?.dispose()
        voiceGreetManager.stopRecording()
    }

    /**
     * Disposes the ticker and then stops playback; unlike clearRecord it keeps the samples, the
     * output path and the counters.
     */
    fun stopSound() {
        intervalObservable?.dispose()
        voiceGreetManager.stopPlayback()
    }
}

/*
 * Shows a screen that asks for microphone permission, records from the mic into one fixed m4a
 * file, shows elapsed seconds on a progress bar, and uploads the file, posting an UploadEvent with
 * the outcome. After permission is granted, the arguments set the durations, the views are set up
 * and any old file is deleted. The fragment is its own Runnable: startRecording posts it on
 * mainHandler, run re-posts itself every 200 ms, and stopRecording removes every mainHandler
 * callback. The start button toggles: stopping uploads the file once enough seconds have passed,
 * and pressing it while a file exists uploads that file rather than recording again.
 */
package com.telmezo.android.renvolix.section.webview

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorInflater
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.databinding.FragmentDialogAudioRecordBinding
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.utils.FileUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import app.eventbus.EventBusHelper
import events.UploadEvent
import logging.Logger2
import java.io.File
import java.io.IOException

/**
 * 录音窗口和显示
 */
class AudioRecordDialogFragment : KaraFragment<FragmentDialogAudioRecordBinding>(), MediaRecorder.OnErrorListener,
    MediaRecorder.OnInfoListener, Runnable {

    companion object {
        /**
         * The values are stored under "MAX", "MIN" and "START", but onViewCreated reads them only
         * after permission is granted, so until then the fields keep their defaults.
         */
        fun newInstance(maxDuration: Int, minDuration: Int, startImmediately: Boolean): AudioRecordDialogFragment {
            val fragment = AudioRecordDialogFragment()
            val bundle = Bundle()
            bundle.putInt("MAX", maxDuration)
            bundle.putInt("MIN", minDuration)
            bundle.putBoolean("START", startImmediately)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Durations are in seconds: setMaxDuration multiplies by 1000, and run compares them with
     * whole elapsed seconds.
     */
    private var maxDuration = 30
    private var minDuration = 5
    /**
     * Every recording overwrites this one path, and toggleRecord treats the file's existence as a
     * finished recording that is ready to upload.
     */
    private val outputPath: String = (StoragePaths.getRecordDirPath() + File.separator + "dialog_record.m4a")
    private var recorder: MediaRecorder? = null
    /**
     * Set only after the recorder starts and cleared in stopRecording; it picks the toggleRecord
     * branch and decides whether onStop discards the recording.
     */
    private var isRecord = false
    private var startTick: Long = 0
    /**
     * Set when permission is denied while the fragment is not resumed, so the finish is deferred
     * to onResume.
     */
    private var shouldFinish = false
    private var alphaAnimator: Animator? = null
    private var startImmediately = false

    /**
     * Only logs the change; the same instance is given to both requestAudioFocus and
     * abandonAudioFocus.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener {
        when(it) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                DebugLog.logDebug("audio focus changed: loss")
            }
            AudioManager.AUDIOFOCUS_GAIN -> DebugLog.logDebug("audio focus changed: gain")
            else -> DebugLog.logDebug("audio focus changed: other $it")
        }
    }

    /**
     * Resets the progress, texts and buttons and deletes the file, so the next toggle starts a new
     * recording instead of uploading.
     */
    private fun clearRecord() {
        mViewBinding.progressRecord.progress = 0
        mViewBinding.textProgress.text = "00"
        mViewBinding.textStart.setText(R.string.txt_toggle_record_start)
        mViewBinding.textStart.isEnabled = true
        mViewBinding.textRestart.isEnabled = false
        FileUtils.deleteFile(outputPath)
    }

    private fun finish() {
        activity?.onBackPressed()
    }

    private fun initViews() {
        mViewBinding.textDescription.text = getString(R.string.msg_record_reminder, minDuration.toString(), maxDuration.toString())
        mViewBinding.textMin.text = String.format("%02d", minDuration)
        mViewBinding.textMax.text = String.format("%02d", maxDuration)
        // Because max equals maxDuration, each progress unit is one second.
        mViewBinding.progressRecord.max = maxDuration
        mViewBinding.textStart.setOnClickListener {
            toggleRecord()
        }
        mViewBinding.imageClose.setOnClickListener {
            stopRecording()
            // Closing reports success false, no bean and code -1001.
            EventBusHelper.instance.post(UploadEvent(false, null, -1001))
        }
        mViewBinding.textRestart.setOnClickListener {
            restartRecord()
        }
        // Delayed so the progress bar has been laid out; e.g. left 40, width 600, min 5, max 30
        // gives 40 + 600*5/30 = 140 px, using integer arithmetic.
        mainHandler.postDelayed({
            val offset = mViewBinding.progressRecord.let { progress ->
                (progress.left + progress.width * minDuration / maxDuration)
            }
            mViewBinding.textMin.x = offset.toFloat()
            mViewBinding.progressDot.x = offset.toFloat()
        }, 200)
    }

    /**
     * Stop, then clear (which deletes the file), then start; restart is disabled first, and
     * startRecording enables it again only if the recorder starts.
     */
    private fun restartRecord() {
        mViewBinding.textRestart.isEnabled = false
        stopRecording()
        clearRecord()
        startRecording()
    }

    private fun showRetryDialog() {
        // Nothing is shown if the fragment has no context.
        context?.let {
            AlertDialog.Builder(it, R.style.AppTheme_AlertDialogTheme)
                .setCancelable(true)
                .setMessage(R.string.msg_upload_fail)
                .setPositiveButton(getString(R.string.btn_record_retry)) { dialog, _ ->
                    dialog.dismiss()
                    // Retry uploads the same file at outputPath again.
                    uploadRecord()
                }
                .setNegativeButton(getString(R.string.btn_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
        }
    }

    private fun startDotAnimation() {
        // The animator is loaded once, targeted at the dot, and reused on later starts.
        if (alphaAnimator == null) {
            alphaAnimator = AnimatorInflater.loadAnimator(context, R.animator.animator_red_dot)
            alphaAnimator?.setTarget(mViewBinding.viewDot)
        }
        alphaAnimator?.start()
    }

    private fun startRecording() {
        // Stays disabled until run sees at least minDuration seconds, so the recording cannot be
        // stopped through the toggle too early.
        mViewBinding.textStart.isEnabled = false
        AudioUtils.requestAudioFocus(context, focusChangeListener)
        // 录音中
        val mRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(outputPath)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setMaxDuration(maxDuration * 1000)
        }
        // If prepare fails, the method returns before start: isRecord stays false and the recorder
        // is not stored.
        try {
            mRecorder.prepare()
        } catch (e: IOException) {
            Logger2.log("prepare() failed")
            toastResourceFragmentDefault(R.string.msg_record_error)
            return
        }
        mRecorder.start()
        isRecord = true
        this.recorder = mRecorder
        // startTick is set just before run is posted, so the first tick shows 00.
        startTick = System.currentTimeMillis()
        mainHandler.post(this)
        mViewBinding.textStart.setText(R.string.txt_toggle_record_end)
        startDotAnimation()
        mViewBinding.textRestart.isEnabled = true
    }

    private fun stopDotAnimation() {
        alphaAnimator?.end()
    }

    private fun stopRecording() {
        // With no recorder, stop and release are skipped, but the flag, button, animation, handler
        // callbacks and focus are still reset.
        recorder?.apply {
            stop()
            release()
        }
        recorder = null
        isRecord = false
        mViewBinding.textStart.isEnabled = true
        stopDotAnimation()
        // Passing null removes all pending posts on mainHandler, which ends the run loop and also
        // drops initViews' layout post if it has not run yet.
        mainHandler.removeCallbacksAndMessages(null)
        AudioUtils.abandonAudioFocus(context, focusChangeListener)
    }

    private fun toggleRecord() {
        if (isRecord) {
            stopRecording()
            // Progress holds the whole seconds last set by run; below minDuration the file is kept
            // but not uploaded.
            if (mViewBinding.progressRecord.progress >= minDuration) {
                uploadRecord()
            }
        } else {
            // A file exists after a stop that was not cleared, e.g. a failed upload or the
            // automatic stop at maxDuration, so tapping uploads it.
            if (FileUtils.hasFile(outputPath)) {
                uploadRecord()
            } else {
                startRecording()
            }
        }
    }

    private fun uploadRecord() {
        LoadingDialog.showSafely(activity)
        HttpManager.getUploadApi().uploadFile(
            StorageUtils.createFileTypeParams("m4a"),
            arrayOf(StorageUtils.createImagePart("file", outputPath)),
            mediaType = 1,
            source = "record"
        ).unwrapOnMainThread().subscribe({ uploadBean ->
            LoadingDialog.dismissDialog()
            DebugLog.logDebug("upload success. $uploadBean")
            toastResourceFragmentDefault(R.string.msg_upload_success)
            // The reported duration is the progress bar's whole seconds, not the file's exact
            // length.
            uploadBean.duration = (mViewBinding.progressRecord?.progress ?: 0).toDouble()
            EventBusHelper.instance.post(UploadEvent(true, uploadBean, 0))
        }, {
            LoadingDialog.dismissDialog()
            showRetryDialog()
        })
    }

    /**
     * A recorder error stops recording and deletes the partial file, back to the initial state.
     */
    override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
        toastResourceFragmentDefault(R.string.msg_record_failed)
        stopRecording()
        clearRecord()
    }

    override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before finishing so a later resume does not finish again.
        if (shouldFinish) {
            shouldFinish = false
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen while recording discards the take: it is stopped and its file
        // deleted.
        if (isRecord) {
            toastResourceFragmentDefault(R.string.msg_record_auto_pause)
            stopRecording()
            clearRecord()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ac = activity
        if (ac == null) {
            finish()
            return
        }
        // Arguments, the folder and the views are set up only inside the granted branch.
        RxPermissions(ac).request(Manifest.permission.RECORD_AUDIO)
            .subscribe {
                if (it) {
                    arguments?.let {
                        maxDuration = it.getInt("MAX")
                        minDuration = it.getInt("MIN")
                        startImmediately = it.getBoolean("START")
                    }
                    FileUtils.checkAndCreateFolder(StoragePaths.getRecordDirPath())
                    initViews()
                    clearRecord()
                    if (startImmediately) {
                        startRecording()
                    }
                } else {
                    this@AudioRecordDialogFragment.toastResourceFragmentDefault(R.string.msg_record_error)
                    // Denial reports success false with code -1.
                    EventBusHelper.instance.post(UploadEvent(false, null, -1))
                    // finish is called only when resumed; otherwise onResume does it.
                    if (isResumed) finish()
                    else shouldFinish = true
                }
            }
    }

    override fun run() {
        // Whole seconds by integer division, e.g. 7,450 ms gives 7.
        val ticked = ((System.currentTimeMillis() - startTick) / 1000).toInt()
        mViewBinding.progressRecord.progress = ticked
        mViewBinding.textProgress.text = String.format("%02d", ticked)
        if (!mViewBinding.textStart.isEnabled && ticked >= minDuration) {
            mViewBinding.textStart.isEnabled = true
        }
        // Re-posted before the limit check; when ticked reaches maxDuration, stopRecording removes
        // this post and the loop ends.
        mainHandler.postDelayed(this, 200)
        if (ticked >= maxDuration) {
            stopRecording()
        }
    }

    override fun bindingView() = FragmentDialogAudioRecordBinding.inflate(layoutInflater)
}

/*
 * Lets the user trim an imported video. It reads a VideoAlbum and an entry mode from the launching
 * intent and hands the video to VideoEditViewModel, which prepares frames and playback; the
 * results are drawn on VideoTrackContainer. LiveData from the view model drives the UI, while
 * track callbacks (onSplit, onTouchDown, onProgressChanged) feed handle moves and seeks back to
 * it. When viewModel.fromSelectedHighLight() is true, confirming returns the chosen range to the
 * caller as Int extras. Otherwise the range goes to viewModel.edit, and the preview opens once a
 * song arrives. onCreate must call initData before initView and initObserver, because both of them
 * read the visit source and highlight range that initData stores.
 */
package com.telmezo.android.renvolix.section.singnew.video

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.VideoAlbum
import com.telmezo.android.renvolix.databinding.ActivityVideoEditBinding
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.singnew.preview.openPreview
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.singReport
import com.telmezo.android.renvolix.utils.toastCenterResource
import com.telmezo.android.renvolix.widget.VideoTrackContainer
import com.safedk.android.utils.Logger
import image.GlideImageOptions
import image.loadStaticImage
import kotlin.math.max

class VideoEditActivity : KaraActivity<ActivityVideoEditBinding>(), VideoTrackContainer.OnTrackListener, PokePlayerStatusListener {

    /**
     * Stays true until the first frame list arrives. The posted prepare dialog checks it, so it is
     * not shown if frames are already on screen.
     */
    private var isFirst = true
    /**
     * Stays null when the "video" extra is missing. In that case nothing is prepared and the edit
     * button does nothing in the album flow.
     */
    private var video: VideoAlbum? = null
    /**
     * Created on the first initPrepareDialog call and reused for both the loading wait and the
     * edit wait.
     */
    private var prepareDialog: Dialog? = null
    internal val viewModel by viewModels<VideoEditViewModel>()

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun bindingView(): ActivityVideoEditBinding {
        return ActivityVideoEditBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logLabelEvent("video_import_trim", "show")
        // The order matters: visitSource and the highlight range must be on the view model before
        // initView and the observers call fromSelectedHighLight.
        initData()
        initView()
        initObserver()
    }

    override fun onEvent(event: String, label: String, extra: HashMap<String, String>) {
        AppLog.logEvent(event, label, extra)
    }

    private fun initData() {
        val video = intent?.getParcelableExtra<VideoAlbum>("video")
        this.video = video
        if (video != null) {
            viewModel.width = this.video?.width ?: 0
            viewModel.height = this.video?.height ?: 0
            // Kept invisible rather than gone until the frameData observer fills it and makes it
            // visible.
            mViewBinding.videoTrackView.setInvisible()
            // Posted so the dialog opens after the container is laid out. It is skipped if frames
            // arrived first.
            mViewBinding.playerContainer.post {
                if (isFirst) {
                    initPrepareDialog()
                }
            }
            viewModel.prepare(video)
        }

        // A missing extra or a missing intent falls back to the album source.
        viewModel.visitSource = intent?.getIntExtra("visit_source", VISIT_SOURCE_ALBUM) ?: VISIT_SOURCE_ALBUM
        viewModel.highlightStart = intent?.getIntExtra("highlight_start", 0)?.toLong() ?: 0
        // A missing or zero "highlight_end" falls back to VideoCache2.EXPIRE_TIME_MILLIS, so
        // the highlight end is never zero. startWithHighlight sends 0 when it gets null, which
        // lands here.
        val traceEnd = intent?.getIntExtra("highlight_end", 0) ?: 0
        if (traceEnd == 0) {
            viewModel.highlightEnd = VideoCache2.EXPIRE_TIME_MILLIS
        } else {
            viewModel.highlightEnd = traceEnd.toLong()
        }
    }

    private fun initObserver() {
        viewModel.totalDuration.observe(this) { duration ->
            if (duration != null && duration > 0) {
                // In highlight mode a callback is passed so the highlight cut is applied once the
                // track knows its duration; normal clipping passes null.
                mViewBinding.videoTrackView.setDuration(duration, if (viewModel.fromSelectedHighLight()) VideoTrackContainer.MODE_SELECT_HIGHLIGHT else VideoTrackContainer.MODE_NORMAL_CLIP,
                        if (viewModel.fromSelectedHighLight()) {{ mViewBinding.videoTrackView.setCut(viewModel.highlightStart, viewModel.highlightEnd) }} else null)
            }
        }
        viewModel.frameData.observe(this) { frames ->
            if (isFirst) {
                hideDialog()
                isFirst = false
            }
            mViewBinding.videoTrackView.setDataList(frames)
            mViewBinding.videoTrackView.setVisible()
        }
        viewModel.songLiveData.observe(this) { song ->
            hideDialog()
            singReport(song)
            // The shared PokePlayer is released before the preview opens, and RESULT_OK is set
            // before finishing.
            PokePlayer.getInstance().release()
            openPreview(this, song)
            setResult(Activity.RESULT_OK)
            finish()
        }

        viewModel.error.observe(this) { throwable ->
            AppLog.recordEvent("video_edit", "error", throwable?.toString() ?: "", hashMapOf("path" to (video?.path ?: "")).apply {
                if (throwable != null) {
                    this["message"] = throwable.message ?: ""
                }
            })
            // The UI is only touched while the activity is alive. A null value shows the
            // too-long-video toast, while a real throwable only dismisses the dialog.
            if (!isDestroyed && !isFinishing) {
                prepareDialog?.dismiss()
                if (throwable == null) {
                    toastCenterResource(R.string.too_long_video)
                }
            }
        }
        viewModel.mProgress.observe(this) { startTime ->
            startTime?.let {
                mViewBinding.videoTrackView.setProgress(it)
                // Time is shown relative to the left handle. For example, with handles at 5000 and
                // 35000 ms and progress at 12000, currentTime is 7000, so the text is built from 7
                // and 30 seconds. Progress before the left handle clamps to 0.
                val durationTime = mViewBinding.videoTrackView.mEndTime - mViewBinding.videoTrackView.mStartTime
                val currentTime = max(0L, it - mViewBinding.videoTrackView.mStartTime)
                val temp = "${(currentTime / 1000).formatDurationSeconds()}/${(durationTime / 1000).formatDurationSeconds()}"
                // Writes the text only when it changes, since this fires on every progress tick.
                if (!TextUtils.equals(temp, mViewBinding.txtProgress.text)) {
                    mViewBinding.txtProgress.text = temp
                }
                // Keeps the guide hints pinned to the handles as the track updates.
                checkReLayoutHighlightGuideHint()
            }
        }
        viewModel.playing.observe(this) { playing ->
            mViewBinding.btnPlay.setImageResource(if (playing) R.drawable.icon_big_stop else R.drawable.icon_record_video_play)
            mViewBinding.videoTrackView.mPlaying = playing
        }
        viewModel.mFinished.observe(this) { finished ->
            if (finished && viewModel.fromSelectedHighLight()) {
                LoadingDialog.dismissDialog()
                mViewBinding.videoTrackView.setCut(viewModel.highlightStart, viewModel.highlightEnd)
            }
        }
    }

    /**
     * Places the hints from the handle edges in pixels. For example, at density 3 with leftEdge
     * 300, the left hint x is 300 - 18 = 282. With rightEdge 900 and a hint 120 px wide, the right
     * hint x is 900 - 120 + 54 = 834.
     */
    private fun checkReLayoutHighlightGuideHint() {
        if (!viewModel.fromSelectedHighLight()) {
            return
        }
        if (mViewBinding.highlightGuideLeftHint.isVisible) {
            mViewBinding.highlightGuideLeftHint.x = (mViewBinding.videoTrackView.leftEdgeLocationX -
                    DisplayUtils.dpIntToPxWithContext(App.getContext(), 6)).toFloat()
        }
        if (mViewBinding.highlightGuideRightHint.isVisible) {
            mViewBinding.highlightGuideRightHint.x = (mViewBinding.videoTrackView.rightEdgeLocationX -
                    mViewBinding.highlightGuideRightHint.width +
                    DisplayUtils.dpIntToPxWithContext(App.getContext(), 18)).toFloat()
        }
    }

    private fun initPrepareDialog() {
        if (prepareDialog == null) {
            // Full-screen and not cancelable, so the user waits until hideDialog or the error
            // observer dismisses it.
            prepareDialog = Dialog(this, R.style.AppTheme).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_prepare)
                setCancelable(false)
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                        return@setOnKeyListener true
                    }
                    false
                }
            }

        }
        prepareDialog?.show()
    }

    private fun initView() {
        if (viewModel.fromSelectedHighLight()) {
            // The loading dialog stays up until mFinished reports true.
            LoadingDialog.showSafely(this)
            AppLog.logLabelEvent("mv_feature_trim", "show")
        }
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        // The view shows the view model's own player, so togglePlay from either click target
        // drives what is on screen.
        mViewBinding.playerView.player = viewModel.exoPlayer.exoPlayer
        mViewBinding.playerView.hideController()
        mViewBinding.btnPlay.setOnClickListener {
            viewModel.togglePlay()
        }
        mViewBinding.playerContainer.setOnClickListener {
            viewModel.togglePlay()
        }
        mViewBinding.videoTrackView.mOnTrackListener = this
        // A blurred still from localMvPath sits behind the player.
        mViewBinding.videoHolderIv.loadStaticImage(viewModel.localMvPath?.path, 0, R.color.transparent,
                options = GlideImageOptions.Builder().blur(DpUtils.dpToPx(this, 20)))
        mViewBinding.txtRestore.setOnClickListener {
            // The track handles reset in every mode, and playback always seeks back to 0
            // afterwards.
            mViewBinding.videoTrackView.restore()
            // 从高光片段进入时恢复到高光裁剪区间
            if (viewModel.fromSelectedHighLight()) {
                mViewBinding.videoTrackView.setCut(viewModel.highlightStart, viewModel.highlightEnd)
                viewModel.endTime = viewModel.highlightEnd
                AppLog.logLabelEvent("mv_feature_trim", "click_reset")
            }
            viewModel.seek(0)
        }

        mViewBinding.editTv.setOnClickListener {
            if (viewModel.fromSelectedHighLight()) {
                setHighlightResultData()
            } else {
                video?.let { video ->
                    video.uri?.let { uri ->
                        initPrepareDialog()
                        // The configured limit is in seconds, with 600 as the default. For
                        // example, with 600000 ms, a start of 10000 and an end of 700000 (span
                        // 690000) clips the end to 610000.
                        val maxVideoDuration = (ClientConfigManager.xConfig.recordVideoSettings?.maxVideoDuration
                                ?: 600) * 1000
                        val startTime = mViewBinding.videoTrackView.mStartTime
                        var endTime = mViewBinding.videoTrackView.mEndTime
                        if (endTime - startTime > maxVideoDuration) {
                            endTime = startTime + maxVideoDuration
                        }
                        // 裁剪长度小于视频长度时 trim_type 为 1
                        val cropDuration = endTime - startTime
                        val map = hashMapOf("video_path" to (video.path
                                ?: ""), "start" to (startTime).toString(),
                                "end" to (endTime).toString(), "duration" to (cropDuration).toString(),
                                "crop_start" to startTime.toString(), "crop_end" to endTime.toString())
                        // trim_type is "1" only when the cut is shorter than the full player
                        // duration.
                        map["trim_type"] = if (cropDuration < viewModel.exoPlayer.duration) "1" else "0"
                        UmengLogger.instance.logEventWithParams("video_import_trim", "click_edit", map)
                        // Times are passed as Int milliseconds. The result comes back through
                        // songLiveData, and failures through error.
                        viewModel.edit(startTime.toInt(), endTime.toInt(), uri, StoragePaths.recordVocalPcmPath, StoragePaths.recordMp4Path)
                    }
                }
            }
        }

        // Highlight mode shows the guide text and hints, uses a 12dp progress margin and hides the
        // compress switch. The album flow uses 33dp and shows the switch.
        if (viewModel.fromSelectedHighLight()) {
            mViewBinding.highlightGuideText.setVisible()
            mViewBinding.highlightGuideLeftHint.setVisible()
            mViewBinding.highlightGuideRightHint.setVisible()
            val layoutParams = mViewBinding.txtProgress.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = DisplayUtils.dpToPxWithContext(App.getContext(), 12f).toInt()
            mViewBinding.compressSwitchContainer.setGone()
        } else {
            mViewBinding.highlightGuideText.setGone()
            mViewBinding.highlightGuideLeftHint.setGone()
            mViewBinding.highlightGuideRightHint.setGone()
            val layoutParams = mViewBinding.txtProgress.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = DisplayUtils.dpToPxWithContext(App.getContext(), 33f).toInt()
            mViewBinding.compressSwitchContainer.setVisible()
            // Toggles the icon selection. A selected icon means isCompress is false, and an
            // unselected icon means it is true.
            mViewBinding.compressSwitchContainer.setOnClickListener {
                if (mViewBinding.compressSwitchIcon.isSelected) {
                    mViewBinding.compressSwitchIcon.isSelected = false
                    viewModel.isCompress = true
                } else {
                    mViewBinding.compressSwitchIcon.isSelected = true
                    viewModel.isCompress = false
                }
            }
        }
    }

    private fun setHighlightResultData() {
        val maxDurationTime = VideoCache2.EXPIRE_TIME_MILLIS
        val startTime = mViewBinding.videoTrackView.mStartTime
        var endTime = mViewBinding.videoTrackView.mEndTime
        // The span is capped at VideoCache2.EXPIRE_TIME_MILLIS. The caller gets the handle
        // range back as Int extras under the same keys this activity reads in initData.
        if (endTime - startTime > maxDurationTime) {
            endTime = startTime + maxDurationTime
        }
        val intent = Intent()
        intent.putExtra("highlight_start", startTime.toInt())
        intent.putExtra("highlight_end", endTime.toInt())
        setResult(RESULT_OK, intent)
        finish()
        // finish() only schedules the close, so this event still logs the capped span in seconds,
        // for example 4500 ms as "4.5".
        AppLog.logEvent("mv_feature_trim", "click_confirm", HashMap<String, String>().apply {
            this["duration"] = "${(endTime - startTime) / 1000f}"
        })
    }

    override fun onSplit(start: Long, end: Long) {
        // Forwards the handle range to the view model.
        viewModel.split(start, end)
    }

    override fun onTouchDown(isLeft: Boolean, isRight: Boolean) {
        // Any handle touch pauses playback. In highlight mode the hint on the dragged side is
        // hidden but keeps its layout space.
        viewModel.pause()
        if (viewModel.fromSelectedHighLight()) {
            if (isLeft) {
                mViewBinding.highlightGuideLeftHint.setInvisible()
            }
            if (isRight) {
                mViewBinding.highlightGuideRightHint.setInvisible()
            }
        }
    }

    private fun hideDialog() {
        // Skips dismissing while the activity is finishing or destroyed.
        if (!isDestroyed && !isFinishing) {
            prepareDialog?.dismiss()
        }
    }

    override fun onProgressChanged(progress: Long) {
        // If the end handle has moved since the view model's last split (for example, track end
        // 40000 against viewModel.endTime 30000), the range is re-split before seeking so the seek
        // uses the new bounds.
        if (mViewBinding.videoTrackView.mEndTime != viewModel.endTime) {
            viewModel.split(viewModel.startTime, mViewBinding.videoTrackView.mEndTime)
        }
        viewModel.seek(progress)
    }

    override fun onResume() {
        super.onResume()
        // The activity listens to the shared PokePlayer only while resumed, and onPause removes
        // it.
        PokePlayer.getInstance().addPokePlayerListener(this)
    }

    override fun onPause() {
        super.onPause()
        PokePlayer.getInstance().removePokePlayerListener(this)
    }

    companion object {
        /**
         * Used for both entry points when the caller is an Activity, so the caller can read
         * RESULT_OK and the highlight extras.
         */
        const val REQUEST_CODE = 1
        const val VISIT_SOURCE_ALBUM = 0
        const val VISIT_SOURCE_SELECTED_HIGHLIGHT = 1
        const val VISIT_SOURCE_SELECTED_HIGHLIGHT_LVF = 2

        fun start(context: Context, video: VideoAlbum, visitSource: Int) {
            val intent = Intent(context, VideoEditActivity::class.java)
            intent.putExtra("video", video)
            intent.putExtra("visit_source", visitSource)
            // Only an Activity context can receive a result; any other context gets a plain start.
            if (context is Activity) {
                safedkStartActivityForResult(context, intent, REQUEST_CODE)
            } else {
                safedkStartActivity(context, intent)
            }
        }

        fun startWithHighlight(context: Context, video: VideoAlbum, visitSource: Int, highlightStart: Int?, highlightEnd : Int?) {
            val intent = Intent(context, VideoEditActivity::class.java)
            intent.putExtra("video", video)
            intent.putExtra("visit_source", visitSource)
            // Null bounds are sent as 0. initData keeps a zero start but turns a zero end into the
            // cap.
            intent.putExtra("highlight_start", highlightStart ?: 0)
            intent.putExtra("highlight_end", highlightEnd ?: 0)
            if (context is Activity) {
                safedkStartActivityForResult(context, intent, REQUEST_CODE)
            } else {
                safedkStartActivity(context, intent)
            }
        }

        // Logs the call through SafeDK before starting the activity
        fun safedkStartActivityForResult(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent is still logged, but nothing is started.
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

        // Logs the call through SafeDK before starting the activity
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}

/*
 * Lets the user pick a cover for a recorded sing video and hands the chosen cover back to the
 * launching screen as an ImageInfo result. start() binds the song, packs the extras and launches
 * for a result; onCreate copies the extras into the view model, lays out the screen for a MIDI
 * template, a landscape template or a plain video, attaches the player and subscribes to the view
 * model's LiveData. Seek-bar drags feed frame times into viewModel.subject, which is throttled and
 * routed to the matching player. A merged cover path from the view model, or a picture picked in
 * VideoSelectCoverActivity, ends the screen with RESULT_OK.
 */
package com.telmezo.android.renvolix.section.singnew.publish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityVideoEditCoverBinding
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.playback.PlaybackMidiTemplate
import com.telmezo.android.renvolix.section.playback.MidiControl
import com.telmezo.android.renvolix.section.playback.PlayerManager
import com.telmezo.android.renvolix.section.save.AnimManager
import com.telmezo.android.renvolix.section.singnew.preview.updatePatchPlayPhotos
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singnew.defaultSongBinder
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.basic.utils.UIUtils
import app.executor.ServiceExecutors
import image.GlideImageOptions
import image.loadImageWithDefaults
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import report.ErrorReportCallback

class VideoEditCoverActivity : Hilt_VideoEditCoverActivity<ActivityVideoEditCoverBinding>() {
    companion object {
        /**
         * Request code that start() launches with, so callers can match this screen's result in
         * their own onActivityResult.
         */
        const val REQUEST_CODE = 1009
        fun start(activity: Activity, song: Song, songId: Long?, localMvPath: String?, coverUrl: String?, recordId:String = "",
                  isFromLocal: Boolean = true, bindSong: (Context, Song) -> Unit = defaultSongBinder()) {
            // The song is handed over through bindSong, defaulting to defaultSongBinder(), before
            // the intent is built; it is not placed in the extras.
            bindSong(activity, song)
            val intent = Intent(activity, VideoEditCoverActivity::class.java).apply {
                putExtra("SONG_ID", songId)
                putExtra("record_id", recordId)
                putExtra("video_url", localMvPath)
                putExtra("COVER_IMAGE", coverUrl)
                putExtra("from_local", isFromLocal)
            }
            activity.startActivityForResult(intent, VideoEditCoverActivity.REQUEST_CODE)
        }
    }

    /**
     * Activity-scoped view model that owns the ExoPlayer, the frame data and the cover-merge
     * state.
     */
    private val viewModel: VideoEditCoverViewModel by viewModels()
    /**
     * Holds the throttled seek subscription so onDestroy can dispose it.
     */
    private var seekDisposable: Disposable? = null
    @Inject
    lateinit var singRepository: SingRepository
    /**
     * Created lazily with enabled = false; first touched by initialize() in initView, which runs
     * for every template kind.
     */
    private val playbackMidiControl by lazy { MidiControl(this).apply { enabled = false } }
    /**
     * Lazily built on the application context; initView touches it in both branches, since the
     * plain-video branch calls hide().
     */
    private val landscapeMidiControl by lazy { PlayerManager(App.instance()).apply { resourcesLoadable = true } }

    private var songCover: String? = null
    private var recordId: String? = null
    /**
     * Set only in the MIDI-template branch of initView; otherwise it stays null and the ?. calls
     * on it do nothing.
     */
    private var midiView: PlaybackMidiTemplate? = null

    override fun bindingView(): ActivityVideoEditCoverBinding {
        return ActivityVideoEditCoverBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
        super.onActivityResult(requestCode, result, data)
        // Cancelled or failed results are ignored and the screen stays open.
        if (result != Activity.RESULT_OK) return
        when (requestCode) {
            1003 -> {
                // The picked picture (possibly null) is forwarded under the same key
                // uploadMergeCover uses, so the caller reads both paths the same way.
                val coverImage = data?.getParcelableExtra<ImageInfo?>("COVER_IMAGE_INFO")
                val intent = Intent().apply {
                    putExtra("COVER_IMAGE_INFO", coverImage)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run first: it fills the view model fields that later steps read, such as
        // viewModel.localMvPath loaded in initView.
        initData()
        initView()
        initPlayer()
        initObserver()
        startPlayVideo()
        UmengLogger.logUmengEvent("sing_video", "enter_edit_cover")
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {
        viewModel.frameData.observe(this) {
            // A null list is skipped; for a non-empty list the preview seeks to the first frame's
            // time (null counts as 0) and a cover preview is requested without confirming it.
            val frameList = it ?: return@observe
            if (frameList.isNotEmpty()) {
                viewModel.seekTo(frameList[0].time ?: 0)
                ((mViewBinding.videoSelectWidget.videoSeekFrameWidget) as? VideoSeekFrameWidget)?.initFrameData(frameList)
                viewModel.getSelectedCover(false)
            }
        }
        viewModel.totalDuration.observe(this) {
            val totalDuration = it ?: return@observe
            if (totalDuration > 0) {
                ((mViewBinding.videoSelectWidget.videoSeekFrameWidget) as? VideoSeekFrameWidget)?.totalDuration = totalDuration
                // Duration is in milliseconds but formatted in seconds, e.g. 95000 becomes 95.
                mViewBinding.videoTotalTime.text = TimeUtils.formatTime(totalDuration / 1000)
            }
        }
        viewModel.mergeCoverPath.observe(this) {
            val coverPath = it ?: return@observe
            // The cover is treated as animated only for a plain video while
            // AnimManager.highCleanOnly is set; both template kinds always yield a still image.
            uploadMergeCover(coverPath, !singRepository.singInfo().isMidiTemplate() && !singRepository.singInfo().isLandscapeTemplate() &&AnimManager.highCleanOnly)
        }
        // During a drag, throttleLast passes on only the last time in each 80 ms window, and the
        // seek runs on the main thread. If subject is null, nothing is subscribed and
        // seekDisposable stays null.
        seekDisposable = viewModel.subject?.throttleLast(80, TimeUnit.MILLISECONDS)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ item->
                    if(singRepository.singInfo().isMidiTemplate()) {
                        // MIDI templates seek only the MIDI control, landscape templates seek both
                        // the landscape control and the video, and plain videos seek only the
                        // video.
                        playbackMidiControl.seekTo(item, false)
                    }else if(singRepository.singInfo().isLandscapeTemplate()){
                        landscapeMidiControl.seekTo(item, false)
                        viewModel.seekTo(item)
                    }else{
                        viewModel.seekTo(item)
                    }

                }, { ErrorReportCallback.report(it) })

        viewModel.selectCoverFrames.observe(this){
            val frames = it
            // The current-cover strip shows only when frames exist and highCleanOnly is set; the
            // unchecked cast needs the binding root to be a VideoPlayCoverWidget.
            if(frames == null || !AnimManager.highCleanOnly){
                mViewBinding.selectedCurrentCover.root.setGone()
                return@observe
            }
            (mViewBinding.selectedCurrentCover.root as VideoPlayCoverWidget).refresh(frames)
        }
    }

    private fun initPlayer() {
        mViewBinding.selectedCoverPlayer.setPlayer(viewModel.exoPlayer.exoPlayer)
        mViewBinding.selectedCoverPlayer.hideController()

        // Raw data in onData is ignored; only vocal score and point arrays are forwarded, and only
        // when both are present.
        viewModel.exoPlayer.setDataCallback(object: PlayerDataCallback{
            override fun onData(data: FloatArray) {
            }

            override fun onDropVocalData(score: FloatArray?, point: FloatArray?) {
                if(score != null && point != null){
                    landscapeMidiControl.updateVocalData(score, point, 0)
                }
            }
        }, true)

        // Tells the player which mode applies, which matches the routing of onDropVocalData above.
        viewModel.exoPlayer.setLandscapeTemplate(singRepository.singInfo().isLandscapeTemplate())
    }

    private fun initView() {
        playbackMidiControl.initialize()
        // For either template kind the video preview views are hidden and the frame bar gets a
        // gradient placeholder; the isInitialized check keeps this from throwing if injection has
        // not happened.
        if (::singRepository.isInitialized && singRepository.hasSingInfo() && (singRepository.singInfo().isMidiTemplate() || singRepository.singInfo().isLandscapeTemplate()) ) {
            mViewBinding.selectedCoverBg.setGone()
            mViewBinding.selectedCoverPlayer.setGone()
            mViewBinding.selectedCurrentCover.root.setGone()
            mViewBinding.videoSelectWidget.ivCoverSelectFrameBg.setBackgroundResource(R.drawable.placeholder_gradient_bg)

            if(singRepository.singInfo().isMidiTemplate()) {
                midiView = updatePatchPlayPhotos(playbackMidiControl,
                    mViewBinding.selectedCoverContainer,
                    singRepository.singInfo(),
                    singRepository.singInfo().playPhotos)
                midiView?.setVisible()
            }else if(singRepository.singInfo().isLandscapeTemplate()){
                landscapeMidiControl.attachTo(mViewBinding.selectedCoverContainer,
                    singRepository.singInfo())
                landscapeMidiControl.show()
            }
            // Templates take their duration from singInfo.localMvDuration, posted from a
            // background thread so the totalDuration observer fills the seek bar and label.
            ServiceExecutors.post {
                viewModel.totalDuration.postValue(singRepository.singInfo().localMvDuration)
            }
        } else {
            midiView?.setGone()
            landscapeMidiControl.hide()
            mViewBinding.selectedCoverBg.setVisible()
            mViewBinding.selectedCoverPlayer.setVisible()
            mViewBinding.selectedCurrentCover.root.setVisible()
            mViewBinding.videoSelectWidget.ivCoverSelectFrameBg.setBackgroundResource(0)
        }

        mViewBinding.toolbarBack.setOnClickListener { finish() }

        mViewBinding.selectedPicture.setOnClickListener {
            UmengLogger.logUmengEvent("sing_video", "click_cover_choose")
            VideoSelectCoverActivity.start(this, songCover,  recordId?: "")
        }

        // Makes the preview container square by setting its height to the screen width.
        mViewBinding.selectedCoverContainer.layoutParams.height = UIUtils.getScreenWidth(this)
        // The blurred backdrop loads from the local video path with 20 dp rounded corners.
        mViewBinding.selectedCoverBg.loadImageWithDefaults(viewModel.localMvPath,
            options = GlideImageOptions.Builder().roundCorner(dip(20)))

        ((mViewBinding.videoSelectWidget.videoSeekFrameWidget) as? VideoSeekFrameWidget)?.setOnSelectedListener(object: VideoSeekFrameWidget.SeekListener {
            override fun onTimeChanged(frameTime: Long?) {
                // Every frame time (null counts as 0) enters the throttled subject, but the time
                // label updates at once.
                viewModel.subject?.onNext(frameTime ?: 0)
                mViewBinding.selectedCurrentTime.text = TimeUtils.formatTime((frameTime?: 0) / 1000)
            }

            override fun onDragStart() {
                // The cover preview is hidden while dragging; onDragEnd asks for a fresh one,
                // except for landscape templates.
                mViewBinding.selectedCurrentCover.root.setGone()
            }

            override fun onDragEnd() {
                if(!viewModel.isLandscapeTemplate){
                    viewModel.getSelectedCover(false)
                }
            }

        })

        mViewBinding.selectFrameCover.setOnClickListener {

            // MIDI confirm does nothing unless midiView was created in the template branch above.
            if(singRepository.singInfo().isMidiTemplate()) {
                midiView?.let {
                    viewModel.selectMidiCover(it)
                }
            }else if(singRepository.singInfo().isLandscapeTemplate()){
                viewModel.selectLandscapeMidiCover(landscapeMidiControl)
            }else {
                // Only the plain-video path logs cover_choose_done, then asks the view model for
                // the cover with confirm set to true.
                val csParams: MutableMap<String, String> = HashMap()
                csParams["cover_type"] = "video_slice"
                csParams["record_id"] = recordId?: ""
                UmengLogger.logEvent("sing_video", "cover_choose_done", csParams)
                viewModel.getSelectedCover(true)
            }
        }
    }

    private fun startPlayVideo() {
        // MIDI templates have no video preview, so the player is never prepared.
        if(singRepository.singInfo().isMidiTemplate() ){
            return
        }
        viewModel.prepare()
    }

    private fun initData() {
        viewModel.setMActivity(this)
        songCover = intent.getStringExtra("COVER_IMAGE")
        recordId = intent.getStringExtra("record_id")
        // Missing extras fall back to song id 0 and from_local true; isLandscapeTemplate stays
        // false unless the repository is injected and holds sing info.
        viewModel.songId = intent.getLongExtra("SONG_ID", 0)
        viewModel.localMvPath = intent.getStringExtra("video_url")
        viewModel.isFromLocal = intent.getBooleanExtra("from_local", true)
        viewModel.isLandscapeTemplate = ::singRepository.isInitialized && singRepository.hasSingInfo()
                && singRepository.singInfo().isLandscapeTemplate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the throttled seek stream and releases the MIDI control.
        seekDisposable?.dispose()
        playbackMidiControl.release()
    }

    private fun uploadMergeCover(coverPath: String, isGif: Boolean) {
        AppLog.logValueEvent("edit_video_cover", "upload_cover", coverPath)
        // Closes any loading dialog before the result is returned.
        LoadingDialog.dismissDialog()
        val imageInfo: ImageInfo
        // Type 1 marks an animated cover and type 0 a still one; both are flagged as a local file
        // sourced from video_slice.
        if (isGif) {
            imageInfo = ImageInfo(type = 1, urls = listOf(coverPath)).apply {
                localFile = 1
                localSource = "video_slice"
            }
        } else {
            imageInfo = ImageInfo(type = 0, urls = listOf(coverPath)).apply {
                localFile = 1
                localSource = "video_slice"
            }
        }
        val intent = Intent().apply {
            putExtra("COVER_IMAGE_INFO", imageInfo)
        }
        setResult(Activity.RESULT_OK, intent)
        // Returns RESULT_OK with the ImageInfo under COVER_IMAGE_INFO and closes the screen.
        finish()
    }



}

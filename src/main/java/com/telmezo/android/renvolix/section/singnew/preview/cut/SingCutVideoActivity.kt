/*
 * Lets the user choose a sub-range of a song's video and returns the edited Song to the caller as
 * the activity result. The Song arrives in the "SONG" extra and is handed to
 * SingCutVideoViewModel. The view then observes the model's LiveData for frames, progress, play
 * state, lyric and errors. Touches on the track view come back through onProgressChanged,
 * onTouchDown and onSplit, which seek, pause or split through the model and post PreviewEvents on
 * the event bus. Cutting, or restoring the full source range, writes the bounds into the Song,
 * sets RESULT_OK and finishes.
 */
package com.telmezo.android.renvolix.section.singnew.preview.cut

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivitySingCutVideoBinding
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastCenterResourceDefault
import com.telmezo.android.renvolix.widget.VideoTrackContainer
import app.event.PreviewEvent
import app.eventbus.EventBusHelper
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import java.util.UUID
import kotlin.math.max

class SingCutVideoActivity : KaraActivity<ActivitySingCutVideoBinding>(), View.OnClickListener, VideoTrackContainer.OnTrackListener {

    companion object {
        /**
         * Minimum clip length in seconds, read from remote config with 20 as the fallback. cut()
         * multiplies it by 1000 to compare it with the millisecond span.
         */
        private val minDuration = (ConfigManager.xConfig.singFuncConfig?.mvDurationLimit ?: 20L).toInt()
        const val REQUEST_CODE = 0x15ab

        fun start(ctx: Activity, song: Song, secondEdit: Boolean) = launch(ctx, song, secondEdit)

        /**
         * Starts this activity for a result with request code 5546. The caller reads the edited
         * Song back from the "SONG" extra of the result Intent.
         */
        fun launch(ctx: Activity, song: Song, secondEdit: Boolean) {
            val intent = Intent(ctx, SingCutVideoActivity::class.java)
            intent.putExtra("SONG", song)
            intent.putExtra("second_edit", secondEdit)
            ctx.startActivityForResult(intent, 5546)
        }
    }

    private val viewModel by viewModels<SingCutVideoViewModel>()
    /**
     * Loading dialog shown until a frame list or an error arrives. It is created at most once.
     */
    private var mPrepareDialog: Dialog? = null
    /**
     * True when the incoming cut differs from the full source range. It enables the restore action
     * and the initial placement of the track handles.
     */
    private var mRestorable = false

    override fun bindingView() = ActivitySingCutVideoBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_cut -> {
                // The first cut on this device shows a confirmation first. The flag is stored
                // before the dialog is shown, so the dialog appears only once even if the user
                // cancels.
                if (!StoragePrefs.newDevicePrefs.contains("cut_video")) {
                    val editor = StoragePrefs.newDevicePrefs.edit()
                    editor.putBoolean("cut_video", true)
                    editor.apply()
                    val dialog = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                            .setCancelable(false)
                            .setMessage(getString(R.string.first_time_cut))
                            .setPositiveButton(getString(R.string.confirm)) { dia, _ ->
                                cut()
                                dia.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { dia, _ -> dia.dismiss() }
                            .create()
                    dialog.show()
                } else {
                    cut()
                }
            }
            R.id.btn_play, R.id.player_container -> {
                viewModel.togglePlay()
            }
            R.id.txt_restore -> {
                // Restore resets the cut to the whole source. For example, phraseOffset 3000 and
                // srcDuration 60000 give cutStart 3000 and cutEnd 63000, and the segment type is
                // copied back from srcSegmentType.
                if (mRestorable) {
                    val song = viewModel.getSong() ?: return
                    UmengLogger.logEvent("sing", "click_recover")
                    song.cutStart = song.phraseOffset
                    song.cutEnd = song.phraseOffset + song.srcDuration
                    song.segmentType = song.srcSegmentType
                    val data = Intent()
                    data.putExtra("SONG", song)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                    toastCenterResourceDefault(this, R.string.restore_success)
                }
            }
        }
    }

    private fun cut() {
        val song = viewModel.getSong()
        if (song != null) {
            // If the record id's string form is empty, a random UUID is logged in its place.
            val record_id = song.localRecordId.toString().let {
                if (TextUtils.isEmpty(it)) UUID.randomUUID().toString() else it
            }
            val hashMap = hashMapOf<String, String>(
                    "site" to "preview",
                    "record_id" to record_id,
                    "play_type" to song.playType.toString(),
                    "mv_type" to song.mvType.toString()
            )
            UmengLogger.logEventWithParams("sing", "click_fragment_done", hashMap)
            // The span is in milliseconds. With the default of 20, a 15000 ms clip is under 20000
            // and asks for confirmation before cutting, while a 25000 ms clip is cut directly.
            if ((song.cutEnd - song.cutStart) < minDuration * 1000) {
                AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setCancelable(false)
                        .setMessage(getString(R.string.mv_cut_less_single_message, SingCutAudioActivity.minDuration.toString()))
                        .setPositiveButton(getString(R.string.confirm)) { dia, _ ->
                            dia.dismiss()
                            doCut(song)
                        }
                        .setNegativeButton(R.string.cancel) { dia, _ ->
                            dia.dismiss()
                        }
                        .create().show()
            } else {
                doCut(song)
            }
        }
    }

    private fun doCut(song: Song) {
        // Marks the song with segment type 2 before returning it. The bounds returned are whatever
        // cutStart and cutEnd currently hold on the Song; they are not changed here.
        song.segmentType = 2
        val data = Intent()
        data.putExtra("SONG", song)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        // Without a song there is nothing to edit, so the activity closes before any view or model
        // setup.
        val song = intent?.getParcelableExtra<Song?>("SONG")
        if (song == null) {
            finish()
            return
        }
        val duration = song.cutEnd - song.cutStart
        // Example: phraseOffset 3000, srcDuration 60000, cutStart 3000 and cutEnd 63000 give
        // false. Moving either bound makes it true.
        mRestorable = song.cutStart != song.phraseOffset || duration != song.srcDuration
        viewModel.setSong(song)
        initView()
        initData()
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * Track progress is relative to the source start. The posted event carries the absolute
     * position, so 5000 becomes 8000 when phraseOffset is 3000.
     */
    override fun onProgressChanged(progress: Long) {
        viewModel.seek(progress)
        val song = viewModel.getSong()
        if (song != null) {
            EventBusHelper.post(PreviewEvent(4, song.phraseOffset + progress, false))
        }
    }

    /**
     * Any touch on the track pauses playback here and posts event code 2 to the bus, whichever
     * handle was touched.
     */
    override fun onTouchDown(isLeft: Boolean, isRight: Boolean) {
        viewModel.pause()
        EventBusHelper.post(PreviewEvent(2))
    }

    override fun onSplit(start: Long, end: Long) {
        viewModel.split(start, end)
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        mViewBinding.txtCut.setOnClickListener(this)
        mViewBinding.txtRestore.setOnClickListener(this)
        mViewBinding.btnPlay.setOnClickListener(this)
        mViewBinding.playerContainer.setOnClickListener(this)
        // The player is attached in a posted runnable, so the assignment runs after the view has
        // been attached.
        mViewBinding.playerView.post {
            mViewBinding.playerView.player = viewModel.exoPlayer.exoPlayer
            mViewBinding.playerView.hideController()
        }
        mViewBinding.videoHolderIv.loadStaticImageWithDefaults(
                viewModel.getSong()?.videoInfo?.path,
                placeHolder = tech.renlefen.mgp.wrapper.R.color.transparent,
                options = GlideImageOptions.Builder().blur(DpUtils.dip(this, 20))
        )
        mViewBinding.videoTrackView.mOnTrackListener = this
        viewModel.getSong()?.let {
            // The track spans the full source length. Handles are placed in track-relative time by
            // subtracting phraseOffset, one posted delay of 16 ms after the duration is set.
            mViewBinding.videoTrackView.setDuration(it.srcDuration)
            mViewBinding.videoTrackView.postDelayed({
                mViewBinding.videoTrackView.setMinDuration(0)
                if (mRestorable) {
                    mViewBinding.videoTrackView.setCut(it.cutStart - it.phraseOffset, it.cutEnd - it.phraseOffset)
                }
            }, 16)
        }

        // The restore button stays clickable but is dimmed when nothing can be restored; onClick
        // ignores it in that case.
        mViewBinding.txtRestore.alpha = if (mRestorable) 1F else .4F
    }

    private fun initData() {
        // The track stays hidden until frames arrive. The loading dialog is opened from a post on
        // the track view rather than immediately.
        mViewBinding.videoTrackView.gone()
        mViewBinding.videoTrackView.post {
            initPrepareDialog()
        }
        // prepare runs before the observers register. This still works because LiveData hands the
        // latest value to each new active observer, so an early result is not lost.
        viewModel.prepare()
        viewModel.getError().observe(this, Observer {
            hideDialog()
        })
        viewModel.getFrameData().observe(this, Observer {
            if (it != null) {
                mViewBinding.videoTrackView.visible()
                hideDialog()
                mViewBinding.videoTrackView.setDataList(it)
            }
        })
        viewModel.getMProgress().observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            mViewBinding.videoTrackView.setProgress(it)
            // The progress text is relative to the handles. With mStartTime 10000, mEndTime 40000
            // and position 25000, it shows 15 of 30 seconds; positions before the start clamp to
            // 0. Lyrics get the absolute position instead.
            val duration = mViewBinding.videoTrackView.mEndTime - mViewBinding.videoTrackView.mStartTime
            val progress = max(0L, it - mViewBinding.videoTrackView.mStartTime)
            mViewBinding.txtProgress.text = "${(progress / 1000L).formatDurationSeconds()}/${(duration / 1000L).formatDurationSeconds()}"
            viewModel.getSong()?.let { song ->
                mViewBinding.lyricView.setProgress(it + song.phraseOffset)
            }
        })
        viewModel.getPlaying().observe(this, Observer {
            mViewBinding.btnPlay.setImageResource(if (it) R.drawable.svg_pause_primary else R.drawable.svg_play_primary)
            // The track view is told the play state along with the button icon.
            mViewBinding.videoTrackView.mPlaying = it
        })
        viewModel.getLyric().observe(this, Observer {
            if (it != null) {
                // A lyric with lyricSource 2 is still loaded into the view, but the view is
                // hidden.
                mViewBinding.lyricView.setVisibleOrGone(it.meta.lyricSource != 2)
                mViewBinding.lyricView.setLyric(it, false)
            } else {
                mViewBinding.lyricView.gone()
            }
        })
    }

    private fun initPrepareDialog() {
        if (mPrepareDialog == null) {
            val dialog = Dialog(this, R.style.dialog)
            // 去除 Dialog title bar 空白
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_load_video_to_cut)
            dialog.setCancelable(false)
            // Returns true for a back key press with no repeat, so that event is reported as
            // handled by the dialog.
            dialog.setOnKeyListener { dialog1, keyCode, event ->
                keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0
            }
            mPrepareDialog = dialog
            dialog.show()
        }
    }

    private fun hideDialog() {
        // Dismissal is skipped once the activity is finishing or destroyed, so a late error or
        // frame result does not touch a dialog whose window is gone.
        if (!isFinishing && !isDestroyed) {
            mPrepareDialog?.dismiss()
        }
    }
}

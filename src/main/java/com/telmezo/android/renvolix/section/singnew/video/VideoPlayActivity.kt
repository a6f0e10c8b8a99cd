/*
 * Plays a video from a path passed in the launch intent, showing an optional cover image and a
 * loading dialog until playback has started. onCreate reads the extras, sets up the click, seek
 * bar and LiveData observers, and then gives the path to VideoPlayViewModel, which owns the
 * player. The activity only shows the play state, the progress bar and the time text. Lifecycle
 * callbacks pass pause, resume and release on to the view model, and the player is detached from
 * the view when the activity is destroyed.
 */
package com.telmezo.android.renvolix.section.singnew.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityVideoPlayBinding
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults

class VideoPlayActivity : KaraActivity<ActivityVideoPlayBinding>() {

    private val viewModel: VideoPlayViewModel by viewModels()

    private var video_path: String? = null
    private var video_cover_path: String? = null

    private fun initObservers() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        mViewBinding.btnPlay.setOnClickListener {
            viewModel.togglePlay()
        }
        viewModel.playing.observe(this) { playing ->
            if (playing) {
                mViewBinding.btnPlay.setImageRes(R.drawable.pause_1)
            } else {
                mViewBinding.btnPlay.setImageRes(R.drawable.play_1)
            }
        }
        // A position from 1 to 149 ms, such as the first 50 ms polling tick after start, counts as
        // playback having begun, so the loading dialog and cover are removed then; larger
        // positions leave them as they are.
        viewModel.progressMs.observe(this) {
            if (it in 1..149) {
                LoadingDialog.dismissDialog()
                mViewBinding.imageView.setVisibleOrGone(false)
            }
        }
        // Any error also closes the loading dialog so it does not stay over a failed video; the
        // cover image stays visible.
        viewModel.error.observe(this) {
            LoadingDialog.dismissDialog()
        }
        viewModel.progressPercent.observe(this) { progress ->
            mViewBinding.seekBar.progress = progress
        }
        viewModel.progressText.observe(this) {
            mViewBinding.txtProgress.text = it
        }
        // Only drags by the user seek; the view model ignores changes where fromUser is false,
        // such as the progress set by the progressPercent observer above.
        mViewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                viewModel.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    /**
     * The cover is shown first to hide the empty player until the progress observer removes it.
     * The player is attached to the view before prepare so that the first frames render there, and
     * ZOOM fills the view while keeping the aspect ratio. Without a video path, no dialog is shown
     * and nothing plays.
     */
    private fun initViews() {
        if (null != video_cover_path) {
            mViewBinding.imageView.loadStaticImageWithDefaults(video_cover_path, imageType = 4)
            mViewBinding.imageView.setVisibleOrGone(true)
        }
        if (null != video_path) {
            mViewBinding.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            mViewBinding.playerView?.player = viewModel.exoPlayer.exoPlayer
            LoadingDialog.showSafely(this)
            viewModel.prepare(video_path!!)
        }
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): ActivityVideoPlayBinding {
        return ActivityVideoPlayBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        video_path = intent.getStringExtra("video_path")
        video_cover_path = intent.getStringExtra("video_cover_path")

        // Observers are registered before initViews starts preparing, so the play-state and
        // progress updates from prepare reach the views.
        this.initObservers()
        this.initViews()
    }

    override fun onDestroy() {
        // The dialog is dismissed and the view model released before the player is cleared from
        // PlayerView, so the view no longer refers to the player after the activity is gone.
        LoadingDialog.dismissDialog()
        viewModel.release()
        mViewBinding.playerView?.player = null
        super.onDestroy()
    }

    override fun onPause() {
        viewModel.pause()
        super.onPause()
    }

    /**
     * This also runs on the first resume after onCreate; with no progress reported yet, the view
     * model starts from 0.
     */
    override fun onResume() {
        viewModel.resume()
        super.onResume()
    }

    /**
     * Either path may be null: a null video path opens the screen without playback, and a null
     * image path skips the cover.
     */
    companion object Launcher {
        fun start(
            context: Activity,
            videoPath: String?,
            imagePath: String?
        ) {
            context.startActivity(Intent(context, VideoPlayActivity::class.java).apply {
                putExtra("video_cover_path", imagePath)
                putExtra("video_path", videoPath)
            })
        }
    }
}

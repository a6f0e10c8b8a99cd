/*
 * Plays a chosen live playback video and lists related recordings in a three-column grid below it.
 * The player state lives in a view model shared with the hosting LivePlaybackActivity, while the
 * recording list comes from a fragment-scoped view model. When the view is created, the fragment
 * wires observers, asks for the list for the current playback, starts loading and shows a blocking
 * loading dialog. That dialog is closed the first time playback reports ready. Tapping a grid item
 * turns that recording into a new Song, makes it current, and reloads both the player and the
 * list. Showing and hiding the controls is driven by one Runnable on a main-thread Handler, which
 * must be cancelled when the view is destroyed.
 */
package com.telmezo.android.renvolix.liveplayback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.LivePlayBack
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.VideoInfo
import com.telmezo.android.renvolix.databinding.FragmentLivePlaybackBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.MidiControl
import com.telmezo.android.renvolix.section.playback.local.MvPlayListener
import com.telmezo.android.renvolix.section.playback.opt.PlayerControlListener
import com.telmezo.android.renvolix.section.sing.GirdSpaceItemDecoration
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.section.singnew.ToolbarViewModel
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.obtainViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import dimen.DimenUtils

class LivePlaybackFragment : KaraBindFragment<FragmentLivePlaybackBinding>(), View.OnClickListener,
    PlayerControlListener, MvPlayListener {

    /**
     * Taken from the hosting activity in initDataBinding, so it is shared with that activity. It
     * must be assigned before onViewCreated reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LivePlaybackViewModel
    private val dataViewModel: LivePlaybackDataViewModel by viewModels()
    private lateinit var toolbarViewModel: ToolbarViewModel
    private val mMidiViewControl: MidiControl by lazy { MidiControl(requireContext()) }
    private val mAdapter: LivePlaybackAdapter by lazy { LivePlaybackAdapter() }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so that removeCallbacks can cancel exactly the post that
     * showControlView and onViewCreated schedule.
     */
    private val showControlView = Runnable {
        showControlView()
    }

    /**
     * Stays true until the first ready signal from isToPlay, so the loading dialog is dismissed
     * only once.
     */
    private var showLoading = true

    companion object {
        fun newInstance(): LivePlaybackFragment {
            return LivePlaybackFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMidiViewControl.observeData()
        AppLog.logLabelEvent("local_mv_player", "page_show")
        initView()
        initObserver()
        initData()
        toolbarViewModel.imageEnd.value = null
        viewModel.load()
        // After 3 seconds the controls toggle. Since they start hidden they are shown, then hidden
        // again 1.5 seconds later.
        handler.postDelayed(showControlView, 3000L)
        // Not cancelable by the user. It is closed by the isToPlay observer or in onDestroyView.
        LoadingDialog.showSafely(activity, cancelable = false)
    }

    override fun onDestroyView() {
        // Cancels any pending toggle so the Runnable never touches mViewBinding after the view is
        // gone.
        handler.removeCallbacks(showControlView)
        mMidiViewControl.release()
        LoadingDialog.dismissDialog()
        super.onDestroyView()
    }

    private fun initData() {
        // If there is no current playback or it has no id, no list request is made.
        viewModel.currentPlaybackData?.id?.let {
            dataViewModel.getPlaybackRecList(it)
        }
    }

    private fun initObserver() {
        viewModel.playing.observe(viewLifecycleOwner) {
            // A null value counts as paused, because the check is it == true.
            mViewBinding.playbackControl.updatePlay(it == true)
            mViewBinding.playbackPlayer.setPlaying(it == true,viewModel.exoPlayer.exoPlayer)
        }

        viewModel.songLiveData.observe(viewLifecycleOwner) { song ->
            if (song == null) return@observe
            toolbarViewModel.title.value = song.name
            mViewBinding.playbackPlayer.setSong(song)
            mViewBinding.playbackControl.setSong(song, autoPlay = false)
            // songLiveData emits again on every item click, so the listener is attached only the
            // first time.
            if (mViewBinding.playbackControl.getOnControlListener() == null) {
                mViewBinding.playbackControl.setOnControlListener(this)
            }
        }

        viewModel.isToPlay.observe(viewLifecycleOwner) {
            if (it) {
                // Once playback is ready, the player's video size, the song's duration and its
                // path are stored in the Song's VideoInfo. The Song later handed to startPublish
                // carries these values. If there is no video size or no song, nothing is stored.
                mViewBinding.playbackPlayer.videoSize?.let { size ->
                    viewModel.songLiveData.value?.let { song ->
                        val info = VideoInfo()
                        info.width = size.width
                        info.height = size.height
                        info.duration = song.localMvDuration.toInt()
                        info.path = song.localMvPath
                        song.videoInfo = info
                    }
                }
            }
            if (showLoading && it) {
                showLoading = false
                LoadingDialog.dismissDialog()
            }
        }

        // A null or empty response shows the empty layout instead of items.
        dataViewModel.playBackListResp.observe(viewLifecycleOwner) { songList ->
            if (songList != null && songList.isNotEmpty()) {
                mAdapter.setList(songList)
            } else {
                mAdapter.setEmptyView(R.layout.layout_song_empty)
            }
        }
    }

    private fun initView() {
        mViewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@LivePlaybackFragment.context, 3)
            adapter = mAdapter
            // The span of 3 matches the grid's column count, with 9dp spacing in both directions.
            val space = GirdSpaceItemDecoration(3, DimenUtils.dpToPx(9f), DimenUtils.dpToPx(9f))
            addItemDecoration(space)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val livePlayBack = mAdapter.data[position] as LivePlayBack
            val song = Song()
            song.localMvPath = livePlayBack.url
            // When there is no title, the name is the string resource followed by ctime. A null
            // ctime is appended as the text "null" by String.plus.
            song.name = livePlayBack.title ?: getString(R.string.live_play_back_test_name).plus(livePlayBack.ctime)
            song.playType = 3
            song.playSubtype = 5
            song.cover = livePlayBack.cover
            // A recording without an id is stored with an empty clip id.
            song.localExtras.put(LocalExtraKeys.CLIP_ID.toString(), livePlayBack.id ?: "")
            viewModel.currentSong = song
            viewModel.currentPlaybackData = livePlayBack
            livePlayBack.id?.let { id ->
                dataViewModel.getPlaybackRecList(id)
            }
            // currentSong and currentPlaybackData are set before load() is called.
            viewModel.load()
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_live_playback
    }

    override fun initDataBinding(vb: FragmentLivePlaybackBinding) {
        // Throws ClassCastException if the host activity is not a LivePlaybackActivity.
        viewModel = (activity as LivePlaybackActivity).obtainViewModel(LivePlaybackViewModel::class.java)
        vb.vm = viewModel
        toolbarViewModel = this.obtainViewModel(ToolbarViewModel::class.java)
        vb.toolbarvm = toolbarViewModel
        vb.listener = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.control -> {
                // Tapping the control area toggles the controls at once, outside the timed cycle.
                showControlView()
            }
            R.id.txt_publish -> {
                startPublish()
            }
            R.id.txt_publish_private -> {
                startPublish(true)
            }
            R.id.btn_back_play -> {
                activity?.onBackPressed()
            }

        }
    }

    override fun onControlHiddenChanged() {
        super<PlayerControlListener>.onControlHiddenChanged()
    }

    override fun onPlay() {
        // The no-argument onPlay toggles playback, while the MV overload below closes the
        // activity.
        viewModel.togglePlay()
    }

    /**
     * Cycle, next and previous do nothing on this screen.
     */
    override fun onCycle() {
    }

    override fun onNext() {
    }

    override fun onPrevious() {
    }

    override fun onPlay(mv: MV) {
        activity?.finish()
    }

    // Hides the controls if shown; otherwise shows them and hides them again after a delay.
    private fun showControlView(){
        // Cancels any pending toggle so repeated taps do not stack hide timers.
        handler.removeCallbacks(showControlView)
        if (mViewBinding.sbProgress.visibility == View.VISIBLE) {
            mViewBinding.sbProgress.setInvisible()
            mViewBinding.txtDuration.setInvisible()
            mViewBinding.txtProgress.setInvisible()
            // The seek bar and time labels keep their layout space while invisible, but the
            // control view collapses.
            mViewBinding.playbackControl.setGone()
        } else {
            mViewBinding.playbackControl.setVisible()
            mViewBinding.sbProgress.setVisible()
            mViewBinding.txtDuration.setVisible()
            mViewBinding.txtProgress.setVisible()
            handler.postDelayed(showControlView, 1500L)
        }
    }

    private fun startPublish(isPrivate: Boolean = false) {
        context?.let { ctx ->
            if (!AccountManager.isLoggedIn()) {
                UmengLogger.logEvent("anonymous", "click_file_publish2")
                val map = HashMap<String, String>()
                map["action"] = "detail"
                map["trigger"] = "detail"
                LoginActivity.start(ctx, "local_file", map, closeOnSuccess = false)
                return
            }
        }

        // Playback stops before the publish screen opens. If there is no song, nothing is launched
        // even though playback has stopped.
        viewModel.stopPlay()
        activity?.let {
            viewModel.songLiveData.value?.let { song ->
                if (isPrivate) {
                    // Private publishing uses visibleType 0 and passes mvVisitType 0; public uses
                    // visibleType 1.
                    song.visibleType = 0
                    SingPublishActivity.startPublish(it, song, "local_play", "LivePlayBack", null, mvVisitType = 0)
                } else {
                    song.visibleType = 1
                    SingPublishActivity.startPublish(it, song, "local_play", "LivePlayBack", null)
                }
            }
        }
    }
}

/*
 * Drives the playback screen for a locally saved recording, built on the LocalPlaybackViewModel
 * that the hosting LocalPlaybackActivity owns. When songLiveData emits, the fragment reconfigures
 * every playback view (animation, visualizer, video player, duet, chorus, MIDI holders, lyrics)
 * for the song's playType, playSubtype and template flags. The playing, progressMs and lyric
 * streams then keep those views in step. From this screen the user can delete, re-edit, sing
 * again, view a score, publish, or start and cancel a limited share; most of these actions finish
 * the activity after launching the next screen. A main-thread handler toggles the control overlay
 * on a timer, and AI chorus data flows through AiChorusViewModel into the localAI view.
 */
package com.telmezo.android.renvolix.section.playback.local

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.logD
import com.telmezo.android.renvolix.common.share.fragment.ShareWithLimitedMvFragment
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.databinding.DialogLimitShareDeleteBinding
import com.telmezo.android.renvolix.databinding.FragmentLocalPlaybackBinding
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.record.HistoryActivity
import com.telmezo.android.renvolix.section.playback.LandscapeMidiController
import com.telmezo.android.renvolix.section.playback.MidiControl
import com.telmezo.android.renvolix.section.playback.mvcover.MvAnimationController
import com.telmezo.android.renvolix.section.playback.opt.PlayerControlListener
import com.telmezo.android.renvolix.section.save.share.LimitShareHelper
import com.telmezo.android.renvolix.section.sing.SingScoreActivity
import com.telmezo.android.renvolix.section.sing.SingScoreLandscapeActivity
import com.telmezo.android.renvolix.section.singnew.OneSingLogger
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingMainFragment
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singnew.ToolbarViewModel
import com.telmezo.android.renvolix.section.singnew.preview.addDisposable
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusViewModel
import com.telmezo.android.renvolix.section.singnew.preview.disposeTask
import com.telmezo.android.renvolix.section.singnew.preview.fetchMvResponse
import com.telmezo.android.renvolix.section.singnew.preview.startReEdit
import com.telmezo.android.renvolix.section.singnew.view.NotScoreDialog
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.obtainViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.EmptyView
import com.telmezo.basic.utils.FileUtils
import com.telmezo.basic.utils.UIUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.stats.VisitTracker
import timber.log.Timber

@AndroidEntryPoint
class LocalPlaybackFragment : Hilt_LocalPlaybackFragment<FragmentLocalPlaybackBinding>(), View.OnClickListener,
    PlayerControlListener, MvPlayListener {
    /**
     * Created lazily on first use. onViewCreated initializes it and onDestroyView releases it, so
     * it must not be touched before the view exists.
     */
    private val mMidiViewControl by lazy {
        MidiControl(requireContext())
    }

    private val mLandscapeMidiControl by lazy {
        LandscapeMidiController(requireContext())
    }

    private val adapter: LocalPlaybackAdapter by lazy {
        LocalPlaybackAdapter(this)
    }

    /**
     * Main-looper handler whose only posted jobs are the overlay toggle and the short play/stop
     * pulse in onResume.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A single Runnable instance is kept so that removeCallbacks can cancel exactly the pending
     * toggle before it is rescheduled.
     */
    private val showControlView = Runnable {
        showControlView()
    }

    private lateinit var toolbarViewModel: ToolbarViewModel

    // While the cancel dialog is open, switching to the next song is blocked
    private var showLimitShareDialog: Boolean = false

    /**
     * Opens the confirm dialog for withdrawing a limited share. Confirming deletes the MV by id,
     * and once deletion reports back the share button style is refreshed. The blocking flag is set
     * before show() and cleared only by the dismiss listener, so onNext stays inert for the whole
     * life of the dialog.
     */
    private fun cancelLimitShare(mvId: String) {
        AppLog.logLabelEvent("user", "share:click_outside_cancel_share_btn")
        activity?.let {
            showLimitShareDialog = true
            val dialog = LimitShareDeleteDialog(it) {
                viewModel.deleteMv(mvId) { showLimitShare() }
            }
            dialog.show()
            dialog.setOnDismissListener {
                showLimitShareDialog = false
            }

        }
    }

    /**
     * Two-button dialog. txtCancel dismisses and then runs the callback, which here performs the
     * delete. txtContinue only dismisses, so the callback runs at most once and only on the cancel
     * choice.
     */
    class LimitShareDeleteDialog(context: Context, val callback: (() -> Unit)? = null) :
        AlertDialog(context, R.style.MyDialog) {
        private fun initView(vb: DialogLimitShareDeleteBinding) {
            vb.txtCancel.setOnClickListener {
                this.dismiss()
                callback?.invoke()
            }

            vb.txtContinue.setOnClickListener {
                this.dismiss()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            this.window?.attributes?.let {
                // Width is the screen width minus 44dp of margin. For example, a 1080px screen at
                // density 3 gives 1080 - 132 = 948px.
                it.width = UIUtils.getScreenWidth(this.context) - UIUtils.dp2px(44f, context).toInt()
            }
            this.window?.setDimAmount(0.5f)
            val vb = DialogLimitShareDeleteBinding.inflate(layoutInflater)
            setContentView(vb.root)
            initView(vb)
        }


    }

    override fun getLayout(): Int {
        return R.layout.fragment_local_playback
    }

    /**
     * Routes every click bound through the layout's listener variable, which initDataBinding sets
     * to this fragment.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.center -> showControlView()
            R.id.recordRetry -> gotoSing()
            // Scoring is offered only for solo recordings. Any nonzero vocalType shows
            // NotScoreDialog instead, and with no loaded song nothing happens.
            R.id.rest -> {
                activity?.let {
                    val song = viewModel.songLiveData.value ?: return@let
                    if (song.vocalType != 0) {
                        NotScoreDialog(it).show()
                    } else {
                        requestAndShowSummary(it, song)
                    }
                }
            }
            R.id.publish -> {
                startPublish()
            }
            R.id.publishPrivate -> startPublish(true)
            R.id.btnDelete -> confirmDelete()
            R.id.back -> activity?.onBackPressed()
            R.id.recordEdit, R.id.btnEdit -> gotoReEdit()
            R.id.limitShare -> startLimitShare()
        }
    }

    companion object {
        fun newInstance(): LocalPlaybackFragment {
            return LocalPlaybackFragment()
        }
    }

    @Inject
    lateinit var singRepository: SingRepository

    lateinit var viewModel: LocalPlaybackViewModel
    lateinit var aiChorusViewModel: AiChorusViewModel
    /**
     * The playback view model is taken from the activity, so the cast requires this fragment to be
     * hosted by LocalPlaybackActivity and shares state with it. The toolbar and AI chorus models
     * are obtained on the fragment itself.
     */
    override fun initDataBinding(vb: FragmentLocalPlaybackBinding) {
        val model = (activity as LocalPlaybackActivity).obtainViewModel(LocalPlaybackViewModel::class.java)
        vb.vm = model
        viewModel = model
        toolbarViewModel = obtainViewModel(ToolbarViewModel::class.java)
        vb.toolbarvm = toolbarViewModel
        aiChorusViewModel = obtainViewModel(AiChorusViewModel::class.java)
        vb.listener = this
    }

    /**
     * An MV chosen from the recommendation list simply closes this screen.
     */
    override fun onPlay(mv: MV) {
        activity?.finish()
    }

    private fun confirmDelete() {
        val context = activity ?: return

        // Item index 0 of the delete array triggers deletion. Every choice, including 0, dismisses
        // the dialog.
        AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
            .setItems(R.array.delete) { dialog, i ->
                if (i == 0) {
                    deleteAndExit()
                }
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * File removal runs asynchronously and the activity finishes without waiting for it. The
     * delete is logged first, while the song is still available.
     */
    private fun deleteAndExit() {
        val song = viewModel.songLiveData.value ?: return
        OneSingLogger.logDelete(song.toSong())
        HistoryActivity.logEvent("preview")

        LocalSongRepository.getInstance().deleteSongFilesAsync(song)
        activity?.finish()
    }

    /**
     * For vocalType 2 the semi-chorus MV must be fetched before re-editing; a null id is sent as
     * an empty string. Any earlier fetch is disposed first, so only the latest request can launch
     * the editor. The activity finishes only when startReEdit returns true, and fetch errors are
     * printed without user feedback.
     */
    private fun gotoReEdit(isChorusAI: Boolean = false) {
        activity?.let {
            UmengLogger.logEvent(
                "profile", "click_local_play_edit"
            )

            val localSong = viewModel.songLiveData.value ?: return@let

            if (localSong.vocalType == 2) {
                disposeTask()
                addDisposable(fetchMvResponse(localSong.vocalSemiMvId ?: "", 1, "re_edit")
                    .subscribe({ mv ->
                        if (startReEdit(it, localSong, musicPrepared = true, from = "local_playback",
                                chorusAI = isChorusAI, mv = mv)
                        ) {
                            it.finish()
                        }
                    }, { e -> e.printStackTrace() }))
            } else {

                if (startReEdit(it, localSong, from = "local_playback", chorusAI = isChorusAI)) {
                    it.finish()
                }
            }
        }
    }

    private fun gotoSing() {
        activity?.let {
            UmengLogger.logEventWithParams(
                "profile", "click_local_play_sing_repeat",
                hashMapOf("source" to "local")
            )
            // Because let is inline, this return exits gotoSing entirely when there is no song.
            val song = viewModel.songLiveData.value?.toSong() ?: return
            // Only songs with musicSource 0 can be sung again. Others get a toast and stop here,
            // which is also why recordRetry is shown selected only for musicSource 0.
            if (song.musicSource != 0) {
                ToastUtils.toastCenterResource(it, R.string.local_limitshare_song_cant_sing)
                return
            }

            // The converted Song is reset to a fresh attempt: AI chorus data is stripped and the
            // first score and phrase offset are zeroed before launch.
            restoreSongConfig(song)
            song.localFirstSingScore = 0
            song.phraseOffset = 0

            val params = hashMapOf("refer" to "restart", "new_player" to "true")

            // These static flags are set before launching, so the sing screen sees a restart that
            // uses the new player.
            SingMainFragment.setRestartSing(true)
            SingMainFragment.setUseNewPlayer(true)

            // Branch order matters. Landscape songs always use the repository-backed launch. Only
            // portrait chorus songs (vocalType 2 with a nonzero semi MV id) whose accompaniment
            // path is blank fetch the MV first; the HQ path is checked when isHqSong, otherwise
            // musicPath.
            if (song.isLandscape) {
                SingActivity.startSing(
                    it, song, params, false, pickUpSing = 0,
                    singRepository = singRepository, fromRestart = true
                )
            } else if (song.vocalType == 2 && song.vocalSemiMvId != 0L &&
                if (song.isHqSong) song.hqMusicPath.isNullOrBlank() else song.musicPath.isNullOrBlank()
            ) {
                // The accompaniment is missing locally, fetch the chorus MV first
                disposeTask()
                addDisposable(fetchMvResponse(song.vocalSemiMvId.toString(), 1, "sing")
                    .subscribe({ _ ->
                        SingActivity.startSing(it, song, params, false, pickUpSing = 0)
                    }, { e -> e.printStackTrace() }))
            } else {
                SingActivity.startSing(it, song, params, false, pickUpSing = 0)
            }

        }
    }

    /**
     * Returns silently unless canScore is 1. On success, playback is paused and the score state is
     * merged into the song before the landscape or portrait score screen opens. The last flag is
     * true only for playType 3. Errors are toasted only while a context is still attached.
     */
    @SuppressLint("CheckResult")
    private fun requestAndShowSummary(activity: Activity, song: LocalSong) {
        if (song.canScore != 1) {
            return
        }
        viewModel.requestSongState(song).subscribe({ state ->
            viewModel.pause()
            song.mergeScoreState(state)
            if (song.isLandscape) {
                SingScoreLandscapeActivity.launch(activity, song.toSong(), state, true, 2, song.playType == 3)
            } else {
                SingScoreActivity.launchVideo(activity, song.toSong(), state, true, 2, song.playType == 3)
            }
        }, {
            context?.let { ctx -> ToastUtils.toastError(ctx, it) }
        })
    }

    /**
     * Hides all song-specific views and clears the recommendation list before the view model moves
     * to another song. The songLiveData observer then makes the right views visible again through
     * setSong.
     */
    private fun reset() {
        mViewBinding.playbackAnim.setGone()
        mViewBinding.playbackVisualizer.setGone()
        mViewBinding.playbackPlayer.setGone()
        mViewBinding.playbackDuet.setGone()
        mViewBinding.playbackChorus.setGone()
        mViewBinding.lyricView.setGone()
        adapter.setData(mutableListOf())
    }

    /**
     * Pending overlay toggles are removed here so none can run against a destroyed binding.
     */
    override fun onDestroyView() {
        mViewBinding.localAI?.releaseAnimator()
        handler.removeCallbacks(showControlView)
        mMidiViewControl.release()
        mLandscapeMidiControl.release()
        super.onDestroyView()
    }

    /**
     * Called on every songLiveData emission, so it must tolerate repeated calls for the same
     * fragment.
     */
    private fun setSong(song: LocalSong) {
        // A plain audio song with no photos falls back to its cover as a one-photo slideshow. With
        // no cover either, playType is forced to 2; for example, cover == null and playPhotos
        // empty gives playType 2.
        if (song.playPhotos.isNullOrEmpty()) {
            if (!song.isVideo && !song.isMidiTemplete) {
                song.cover?.let {
                    song.playPhotos = listOf(it)
                } ?: song.also {
                    it.playType = 2
                }
            }
        }

        viewModel.localMvDuration = song.localMvDuration
        aiChorusViewModel.mSong = song.toSong()
        viewModel.loadSongSupply(song.id)
        // The holder serves both MIDI templates and landscape templates, so it is visible if
        // either flag is set.
        mViewBinding.flMidiViewHolder.setVisibleOrGone(song.isMidiTemplete || song.isLandscapeTemplate)
        if (song.isMidiTemplete) {
            val view = mMidiViewControl.bindSong(song.toSong(), 0.56f)
            // The MIDI view is added only while the holder is empty, so repeated setSong calls do
            // not stack views.
            if (mViewBinding.flMidiViewHolder.childCount <= 0) {
                mViewBinding.flMidiViewHolder.removeAllViews()
                mViewBinding.flMidiViewHolder.addView(view)
            }
        }
        // Landscape templates draw into the MIDI holder; all other songs feed the audio visualizer
        // instead.
        if (song.isLandscapeTemplate) {
            mLandscapeMidiControl.attach(mViewBinding.flMidiViewHolder, song.toSong())
        } else {
            mViewBinding.playbackVisualizer.setSong(song.toSong())
        }

        mViewBinding.playbackAnim.setSong(song.toSong())
        mViewBinding.playbackPlayer.setSong(song.toSong())
        mViewBinding.playbackDuet.setSong(song.toSong())
        mViewBinding.playbackChorus.setSong(song.toSong())
        mViewBinding.playbackControl.setSong(song.toSong(), viewModel.hasNext(), viewModel.hasPrev(), viewModel.isCycle())
        // The control listener is attached only once, the first time a song is set.
        if (null == mViewBinding.playbackControl.getOnControlListener()) {
            mViewBinding.playbackControl.setOnControlListener(this)
        }

        // Raw audio frames drive the visualizer, and vocal score/point pairs drive the landscape
        // MIDI view; either callback ignores null input. The two flags passed along are playType
        // == 1 and the landscape-template state.
        viewModel.addDataListener(object : PlayerDataCallback {
            override fun onData(data: FloatArray?) {
                data?.let {
                    mViewBinding.playbackVisualizer.setRawAudioBytes(it)
                }
            }

            override fun onDropVocalData(score: FloatArray?, point: FloatArray?) {
                if (score != null && point != null) {
                    mLandscapeMidiControl.updateVocalData(score, point, 0)
                }
            }

        }, song.playType == 1, song.isLandscapeTemplate)
        mViewBinding.toolbar.hasHq.setVisibleOrGone(song.localMixType == 1)
        // These are the same conditions that let the rest button score: scorable, solo vocal and
        // musicSource 0.
        mViewBinding.scoreLayout.setVisibleOrGone(
            song.canScore == 1 && song.vocalType == 0 && song.musicSource == 0
        )
        if (null != activity) {
            mViewBinding.recordEdit.isSelected = isSupportEdit(song)
            mViewBinding.recordRetry.isSelected = song.toSong().musicSource == 0
        }
    }

    /**
     * Does nothing if no song is loaded. Otherwise it requests the supply list again and shows the
     * loading state until songSupplyList emits.
     */
    private fun reloadSupply(view: View) {
        viewModel.loadSongSupply(viewModel.songLiveData.value?.id ?: return)
        mViewBinding.emptyView.setState(EmptyView.ViewState.LOADING)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMidiViewControl.initialize()
        AppLog.logLabelEvent("local_mv_player", "page_show")
        activity?.let {
            viewModel.mvAnimationController = MvAnimationController(it, 2)
        }

        // Observers are registered right after load(). LiveData delivers the latest value on
        // registration, so no emission is lost.
        viewModel.load()
        // Play state fans out to the views for the current song type. The video player is driven
        // only for playType 3, and chorus/duet animations only for playType 1 with subtype 4 or 3.
        viewModel.playing.observe(viewLifecycleOwner, Observer {
            val song = viewModel.songLiveData.value ?: return@Observer
            mViewBinding.playbackControl.updatePlay(it)
            if (song.playType == 3) {
                mViewBinding.playbackPlayer.setPlaying(it, viewModel.exoPlayer.exoPlayer)
            }
            if (it) {
                mViewBinding.playbackVisualizer.start()
                mViewBinding.playbackAnim.start()
                if (song.playType == 1 && song.playSubtype == 4) {
                    mViewBinding.playbackChorus.startAnim()
                }
            } else {
                mViewBinding.playbackVisualizer.end()
                mViewBinding.playbackAnim.end()
                if (song.playType == 1) {
                    if (song.playSubtype == 3) {
                        mViewBinding.playbackDuet.stopAnimation()
                    } else if (song.playSubtype == 4) {
                        mViewBinding.playbackChorus.stopAnim()
                    }
                }
            }
        })

        // Order per song: set the title, load any stored AI chorus data, configure views, then
        // refresh the limited-share UI.
        viewModel.songLiveData.observe(viewLifecycleOwner, Observer { localSong ->
            toolbarViewModel.title.value = localSong.name
            loadLocalDataToAiChorus()
            setSong(localSong)
            initLimitShare(localSong)
        })
        toolbarViewModel.imageEnd.value = R.drawable.selector_local_delete
        // Each non-null lyric re-evaluates AI chorus support. Duet lyrics go to the duet view and
        // landscape templates hide lyrics. Otherwise lyricView is hidden only when lyricSource is
        // 2. A null lyric hides both lyrics and the AI chorus panel.
        viewModel.lyric.observe(viewLifecycleOwner, Observer { lyric ->
            lyric?.let {
                val song = viewModel.songLiveData.value ?: return@Observer
                initChorusAI(song)
                if (song.playType == 1 && song.playSubtype == 3) {
                    mViewBinding.playbackDuet.setLyric(it)
                    mViewBinding.lyricView.setGone()
                } else if (song.isLandscapeTemplate) {
                    mViewBinding.lyricView.setGone()
                } else {
                    mViewBinding.lyricView.setVisibleOrGone(it.meta.lyricSource != 2)
                    mViewBinding.lyricView.setLyric(it, song.isChorus)
                }
            }
            if (lyric == null) {
                mViewBinding.lyricView.setGone()
                mViewBinding.localAI.setGone()
            }
        })
        // Every position is shifted by phraseOffset; for example, progress 12000 ms with offset
        // 500 becomes 12500. isTrackTouch is handed to the MIDI views once and then cleared, so
        // only the first update after a seek sees it.
        viewModel.progressMs.observe(viewLifecycleOwner, Observer { progress ->
            val song = viewModel.songLiveData.value ?: return@Observer
            if (song.playType == 1 && song.playSubtype == 3) {
                mViewBinding.playbackDuet.updateProgress(progress + song.phraseOffset)
            } else if (!song.isLandscapeTemplate) {
                if (viewModel.lyric.value?.meta?.lyricSource != 2) {
                    mViewBinding.lyricView.setProgress(progress + song.phraseOffset)
                }
                if (song.isMidiTemplete) {
                    mMidiViewControl.updateProgress(progress + song.phraseOffset, viewModel.isTrackTouch)
                }
                if (viewModel.isTrackTouch) {
                    viewModel.isTrackTouch = false
                }
            } else if (song.isLandscapeTemplate) {
                Timber.tag("LocalPlaybackFragment").logD("progress==" + (progress + song.phraseOffset))
                mLandscapeMidiControl.updateProgress(progress + song.phraseOffset, viewModel.isTrackTouch)
                if (viewModel.isTrackTouch) {
                    viewModel.isTrackTouch = false
                }
            }
        })

        mViewBinding.localAI.hideRedTip()
        aiChorusViewModel.aiChorusRecommend.observe(viewLifecycleOwner, Observer { recommend ->
            if (recommend?.double.isNullOrEmpty() && recommend?.multi.isNullOrEmpty()) {
                mViewBinding.localAI.setGone()
            } else {
                recommend?.let {
                    mViewBinding.localAI.setData(it)
                    mViewBinding.localAI.setVisible()
                }
            }

        })

        // A joinSource of -1 is ignored. Otherwise the panel shows the joined double MV, the
        // joined multi list, or falls back to the recommendation when nothing is joined.
        aiChorusViewModel.joinSource.observe(viewLifecycleOwner, Observer { source ->
            if (source == -1) {
                return@Observer
            }

            if (aiChorusViewModel.isJoinDouble()) {
                aiChorusViewModel.mPlayDoubleChorusMv?.let {
                    mViewBinding.localAI.setStaticData(listOf(it))
                }

            } else if (aiChorusViewModel.isJoinMulti()) {
                aiChorusViewModel.mMultiChorusMvList?.let {
                    mViewBinding.localAI.setStaticData(it)
                }
            } else if (aiChorusViewModel.isJoinNone()) {
                aiChorusViewModel.aiChorusRecommend.value?.let {
                    mViewBinding.localAI.setData(it)
                }
            }
        })

        // An empty or null list shows the empty view. After a network error it offers a retry
        // button; otherwise the whole empty view is tappable to reload. For a non-empty list, each
        // item with an MV gets its reason copied in and is logged with its list index, and items
        // without an MV are skipped. The adapter receives the list in both cases.
        viewModel.songSupplyList.observe(viewLifecycleOwner, Observer { supplyList ->
            val isEmpty = supplyList.isNullOrEmpty()

            mViewBinding.recyclerView.setVisibleOrGone(!isEmpty)
            mViewBinding.emptyView.setVisibleOrGone(isEmpty)

            if (isEmpty) {
                if (viewModel.supplyError) {
                    mViewBinding.emptyView.setState(EmptyView.ViewState.EMPTY)
                    mViewBinding.emptyView.setShowRetry(true)
                    mViewBinding.emptyView.loadEmpty(getString(R.string.Tips_NetworkError),
                        getString(R.string.Common_Retry)) { reloadSupply(it) }
                } else {
                    mViewBinding.emptyView.setState(EmptyView.ViewState.EMPTY)
                    mViewBinding.emptyView.setShowRetry(false)
                    mViewBinding.emptyView.loadEmpty(getString(R.string.Tips_NoContents), "", null)

                    mViewBinding.emptyView.setOnClickListener {
                        reloadSupply(it)
                    }
                }
            } else {
                for (i in supplyList.indices) {
                    val supply = supplyList[i]
                    val mv = supply.mv ?: continue
                    mv.recReason = supply.reason
                    VisitTracker.logMvShow(mv, "local_playback", i, null)
                }
            }
            adapter.setData(supplyList)
        })
        mViewBinding.recyclerView.adapter = adapter

        // First overlay toggle after 3 s. If the controls are hidden they then show, and they hide
        // again 1.5 s later.
        handler.postDelayed(showControlView, 3000)
        // The song may still be null here, in which case every logged value is the string "null".
        val song = viewModel.songLiveData.value
        val value = hashMapOf(
            "song_id" to song?.id.toString(),
            "playType" to song?.playType.toString(),
            "playSubType" to song?.playSubtype.toString(),
            "vocalType" to song?.vocalType.toString(),
            "lyricPath" to song?.localLyricPath.toString()
        )
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed.
        // Each share event switches to Main before restyling the share button.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            LimitShareHelper.getShareEvents().collect {
                withContext(Dispatchers.Main) {
                    showLimitShare()
                }
            }
        }

        AppLog.logEvent("local_mv_player", "page_show", value)
        if (song?.isLandscape == true) {
            singRepository.preloadLandscape(App.context)
        }
    }


    /**
     * Toggles the progress bar, time labels and control bar. Any pending toggle is cancelled
     * first; showing schedules a hide after 1.5 s, while hiding schedules nothing, so hidden
     * controls stay hidden until tapped.
     */
    private fun showControlView() {
        handler.removeCallbacks(showControlView)

        if (mViewBinding.sbProgress.isVisible) {
            mViewBinding.sbProgress.setInvisible()
            mViewBinding.txtDuration.setInvisible()
            mViewBinding.txtProgress.setInvisible()
            mViewBinding.playbackControl.setGone()
        } else {
            mViewBinding.playbackControl.setVisible()
            mViewBinding.sbProgress.setVisible()
            mViewBinding.txtDuration.setVisible()
            mViewBinding.txtProgress.setVisible()
            handler.postDelayed(showControlView, 1500)
        }
    }

    override fun onPlay() {
        viewModel.togglePlay()
    }

    /**
     * Moving to the next song is ignored while the cancel-share dialog is open. A move turns off
     * cycle mode and clears views before the view model switches.
     */
    override fun onNext() {
        if (viewModel.hasNext()) {
            if (!showLimitShareDialog) {
                viewModel.setCycle(false)
                reset()
                viewModel.gotoNext()
            }

        }
    }

    override fun onPrevious() {
        if (viewModel.hasPrev()) {
            viewModel.setCycle(false)
            reset()
            viewModel.gotoPrev()
        }
    }

    /**
     * Flips cycle mode and shows the state read back from the view model.
     */
    override fun onCycle() {
        val isCycle = viewModel.isCycle()
        viewModel.setCycle(!isCycle)
        mViewBinding.playbackControl.setCycle(viewModel.isCycle())
    }

    /**
     * On return, a playing MV animation (playType 1) resumes. For a prepared but paused video
     * (playType 3), playback starts and is stopped again 16 ms later.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.localAI?.resumeAnimator()
        val song = viewModel.songLiveData.value ?: return

        if (viewModel.playing.value == true) {
            if (song.playType == 1) {
                viewModel.mvAnimationController?.resumeOrStart()
            }
        }

        if (song.playType == 3 && viewModel.playing.value == false) {
            if (viewModel.mPrepared) {
                viewModel.startPlay()
                handler.postDelayed({
                    viewModel.stopPlay()
                }, 16)
            }

        }
    }

    /**
     * disposeTask cancels any in-flight MV fetch started by gotoReEdit or gotoSing. Animation and
     * video players are destroyed only when the activity is finishing or already destroyed.
     */
    override fun onPause() {
        super.onPause()
        disposeTask()
        mViewBinding.localAI?.pauseAnimator()
        val song = viewModel.songLiveData.value ?: return
        if (viewModel.playing.value == true) {
            if (song.playType == 1) {
                viewModel.mvAnimationController?.pauseMv()
            }
        }

        activity?.let {
            if (it.isFinishing || it.isDestroyed) {
                mViewBinding.playbackAnim.destroy()
                mViewBinding.playbackPlayer?.destroy()
            }
        }

    }

    /**
     * Editing needs a recording that has not timed out, a non-empty original cover, and a
     * vocalType other than 3.
     */
    private fun isSupportEdit(localSong: LocalSong): Boolean {
        return !localSong.isTimeout() && !TextUtils.isEmpty(localSong.originCover) && localSong.vocalType != 3
    }

    /**
     * Only requests recommendations when the song qualifies and its AI chorus record config is
     * valid; otherwise the panel is hidden.
     */
    private fun initChorusAI(localSong: LocalSong) {
        if (isSupportChorusAi(localSong) && !localSong.toSong().aiChorusRecordConfigInvalid()) {
            aiChorusViewModel.getRecommendAiChorusData(0)
        } else {
            mViewBinding.localAI.setGone()
        }
    }

    /**
     * All conditions must hold: nothing joined yet, at least 3 from getSingCountMoreThan60,
     * vocalType 0, 4 or 5, not playType 3, not musicSource 3, and editable.
     */
    private fun isSupportChorusAi(localSong: LocalSong): Boolean {
        val vocalTypeValid = localSong.vocalType.let {
            it == 0 || it == 4 || it == 5
        }
        val isJoinNone = aiChorusViewModel.isJoinNone()
        val singCountEnough = viewModel.getSingCountMoreThan60(localSong) >= 3

        return isJoinNone
                && singCountEnough
                && vocalTypeValid
                && localSong.playType != 3
                && localSong.musicSource != 3
                && isSupportEdit(localSong)
    }

    /**
     * Restores AI chorus state saved with the song. A double chorus builds one MV from the first
     * stored URL and user, processes it off the main thread, and then shows it. A multi chorus
     * pairs each stored MV id with the user at the same index; for example, 3 ids and 2 users
     * leave the third MV without a user. The list is published through joinSource 2 for the
     * observer to display.
     */
    private fun loadLocalDataToAiChorus() {
        val localSong = viewModel.songLiveData.value ?: return
        if (localSong.isDoubleAiChorus) {
            val mv = MV().apply {
                videoUrl = localSong.aiChorusMusicUrl?.firstOrNull()
                user = localSong.aiChorusUsers?.firstOrNull()
            }

            lifecycleScope.launch(Dispatchers.Default) {
                aiChorusViewModel.processDoubleDefaultData(mv, true, true)
                withContext(Dispatchers.Main) {
                    mViewBinding.localAI.setStaticData(listOf(mv))
                }
            }

        } else if (localSong.isMultiAiChorus) {
            val mvList = mutableListOf<MV>()
            val mvIdList = localSong.chorusMvIds
            val users = localSong.aiChorusUsers
            if (!mvIdList.isNullOrEmpty()) {
                for (i in mvIdList.indices) {
                    mvList.add(MV().apply {
                        mvId = mvIdList[i]
                        users?.let {
                            if (i < it.size) {
                                user = it[i]
                            }
                        }
                    })
                }
            }

            aiChorusViewModel.mMultiChorusMvList = mvList
            aiChorusViewModel.joinSource.value = 2
        }
    }

    /**
     * A logged-out user gets a failure logged with reason key 0 and is sent to login.
     * checkLocalShareState returns -1 when sharing may proceed; any other code is logged as the
     * failure reason and aborts. Playback is paused and the playing value set to false before the
     * share sheet opens.
     */
    private fun startLimitShare() {
        AppLog.logEvent("user", "click_share", hashMapOf("is_limited_share" to "1", "object_type" to "18"))
        if (!AccountManager.isLoggedIn()) {
            AppLog.logEvent(
                "user",
                "share_panel:show_failed",
                hashMapOf(
                    "is_limited_share" to "1", "object_type" to "18",
                    "fail_type" to LimitShareHelper.getFailReasonKey(0)
                )
            )
            activity?.let {
                LoginActivity.start(
                    it,
                    "local_playback"
                )
            }
            return
        }
        val song = viewModel.songLiveData.value ?: return

        val result = LimitShareHelper.checkLocalShareState(song)

        if (result != -1) {
            AppLog.logEvent(
                "user",
                "share_panel:show_failed",
                hashMapOf(
                    "is_limited_share" to "1", "object_type" to "18",
                    "fail_type" to LimitShareHelper.getFailReasonKey(result)
                )
            )
            return
        }
        if (viewModel.playing.value == true) {
            viewModel.pause()
            viewModel.playing.value = false
        }
        val limitShareDialog =
            ShareWithLimitedMvFragment.newInstance(song.toSong(), false, 2, song.key)
        limitShareDialog.show(childFragmentManager, "ShareWithLimitedMvFragment")
    }

    /**
     * Recordings below the upload threshold are rejected with a toast containing song.limit. The
     * login check runs only while a context is attached.
     */
    private fun startPublish(isPrivate: Boolean = false) {
        val song = viewModel.songLiveData.value ?: return

        if (!song.isEnoughToUpload()) {
            context?.let {
                ToastUtils.toastMessageDefault(
                    it,
                    String.format(it.resources.getString(R.string.Sing_ReleaseFail), song.limit)
                )
            }
            return
        }

        val context = context
        if (context != null && !AccountManager.isLoggedIn()) {
            UmengLogger.logEvent(
                "anonymous", "click_file_publish2"
            )

            val params = hashMapOf("action" to "detail", "trigger" to "detail")
            LoginActivity.start(
                context,
                "local_file",
                params,
                isDialog = false
            )
            return
        }
        viewModel.stopPlay()
        activity?.let {
            // The source is read before finish(). A wish-list origin is kept as mine_song_wish,
            // and every other origin becomes local_playback.
            val fromPage = if (it is LocalPlaybackActivity) it.visitSource else ""
            it.finish()
            val visitSource =
                if (fromPage == "mine_song_wish") "mine_song_wish" else "local_playback"
            val localRecordTrackPath = song.localRecordTrackPath
            // A missing track file is only logged; publishing still continues.
            if (!localRecordTrackPath.isNullOrEmpty()) {
                if (!FileUtils.hasFile(song.localRecordTrackPath)) {

                    AppLog.logEventValue(
                        "midi_patch", "no_file",
                        "LocalPlayBack FileNotFound:" + song.localRecordTrackPath +
                                " playType=" + song.playType +
                                " playSubType=" + song.playSubtype
                    )
                }
            }
            if (isPrivate) {
                UmengLogger.logEvent(
                    "profile", "click_local_play_private"
                )
                OneSingLogger.logPrivatePublish(song.toSong())
                SingPublishActivity.start(
                    it,
                    song.toSong(),
                    "local_play",
                    visitSource,
                    song.wishId,
                    mvVisitType = 0
                )
            } else {
                OneSingLogger.logPublish(song.toSong())
                SingPublishActivity.start(
                    it,
                    song.toSong(),
                    "local_play",
                    visitSource,
                    song.wishId
                )
            }

        }
    }

    /**
     * Applies only to AI chorus songs, turning them back into plain solo songs by clearing every
     * chorus-related field before singing again.
     */
    private fun restoreSongConfig(song: Song) {
        if (song.isAiChorus) {
            song.vocalType = 0
            song.vocalLyricPart = ""
            song.vocalLyricMark = ""
            song.vocalSourceMvId = 0
            song.vocalSemiMvId = 0
            song.songOwner = null
            song.songPartner = null
            song.chorusMvIds = null
            song.aiChorusUsers = null
            song.aiChorusMusicUrl = null
            song.aiChorusMineMuteList = emptyList()
            song.aiChorusTailMuteList = emptyList()
            song.aiChorusRecDoubleList = null
            song.aiChorusRecMultiList = null
        }
    }

    /**
     * The tip is shown only when the song has a local share, an MV id, was shared by the current
     * user, and is long enough to upload. Tapping it starts the cancel flow for that MV id. The
     * button style is refreshed in every case.
     */
    private fun initLimitShare(localSong: LocalSong) {
        val shouldShowTips = with(LimitShareHelper) {
            hasLocalShare(localSong) && hasMvId(localSong)
                    && isSharedByCurrentUser(localSong)
                    && localSong.isEnoughToUpload()
        }

        if (shouldShowTips) {
            mViewBinding.layoutLimitShareTips.setVisible()
            mViewBinding.txtLimitShareTips.setTextColor(
                ResourcesCompat.getColor(resources, com.mbridge.msdk.R.color.white, null)
            )
            mViewBinding.txtLimitShareTips.movementMethod = LinkMovementMethod.getInstance()
            val htmlText = App.context.getString(R.string.LimitShare_Fail2)
                .emToFontColorHtml("#54E1FF")
            mViewBinding.txtLimitShareTips.text = Html.fromHtml(htmlText)

            mViewBinding.txtLimitShareTips.setOnClickListener {
                localSong.limitShare?.mvIdStr?.let { it1 -> cancelLimitShare(it1) }
            }
        } else {
            mViewBinding.layoutLimitShareTips.setGone()
        }
        showLimitShare()
    }

    /**
     * Also invoked after share events and after a cancelled share deletes its MV, so the button
     * always reflects isLocalShareAllowed for the current song. It does nothing when no song is
     * loaded.
     */
    internal fun showLimitShare() {
        val localSong = viewModel.songLiveData.value ?: return
        if (LimitShareHelper.isLocalShareAllowed(localSong)) {
            mViewBinding.txtLimitShare.apply {
                setTextColor(ContextCompat.getColor(App.context, R.color.limit_share_color))
                setBackgroundRes(R.drawable.local_publish_limitshare_button_bg)
            }

        } else {
            mViewBinding.txtLimitShare.apply {
                setTextColor(ContextCompat.getColor(App.context, R.color.disable_limit_share_color))
                setBackgroundRes(R.drawable.prepublish_limit_share_button_disable)
            }

        }
    }
}

/*
 * Runs the singing screen: it takes a SingMainViewModel and a ToolbarViewModel from the hosting
 * SingActivity, binds them to the layout, and reacts to their LiveData by updating toolbar text,
 * countdowns, score views, error dialogs and the hand-off to the preview screen. onViewCreated
 * reads the lateinit view models, so initBinding must have run first. The state LiveData drives
 * which views are shown. A practise loop is held in lyricObserver, loopStart and loopEnd, and is
 * started and stopped through EventBus events and clicks. The EventBus registration, the headset
 * receiver and the headset subscription are set up in onViewCreated and released in onDestroyView.
 */
package com.telmezo.android.renvolix.section.sing

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.media.AudioManager
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.media.EffectSettings
import com.telmezo.android.renvolix.common.account.AccountHelpers
import com.telmezo.android.renvolix.common.analytics.Analytics2
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.config.AppConfigManager
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.prefs.PreferenceStore
import com.telmezo.android.renvolix.databinding.FragmentSingMainBinding
import com.telmezo.android.renvolix.databinding.SingScoreBinding
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.feedback.SongFeedbackActivity
import com.telmezo.android.renvolix.section.sing.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.section.sing.broadcast.VolumeChangeEvent
import com.telmezo.android.renvolix.section.sing.error.SingErrorMessages
import com.telmezo.android.renvolix.section.sing.event.PlaybackStopEvent
import com.telmezo.android.renvolix.section.sing.event.PractiseLoopSelectedEvent
import com.telmezo.android.renvolix.section.sing.event.SingFinishEvent
import app.selection.SingMenuCloseEvent
import com.telmezo.android.renvolix.section.sing.view.HeadsetViewController
import com.telmezo.android.renvolix.section.sing.view.ScoreRankCheckView
import com.telmezo.android.renvolix.section.sing.view.SkipMusicPrefixView
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.ViewUtils
import com.telmezo.android.renvolix.widget.SongControlView
import com.telmezo.android.renvolix.widget.songeffect.SongEffectView
import com.telmezo.basic.media.score.KaraScoreEngine
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.lyric.LyricSeekListener
import com.telmezo.basic.view.lyric.LyricView
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Receives taps from the layout (through vb.listener), seek and tap callbacks from the song
 * control, and lyric line changes. Line changes are ignored.
 */
class SingMainFragment : KaraBindFragment<FragmentSingMainBinding>(), View.OnClickListener,
        LyricSeekListener,
        LyricView.LineChangeListener {
    /**
     * Stays null until the score view stub is inflated, and the score observer skips its updates
     * until then.
     */
    private var scoreBinding: SingScoreBinding? = null
    private lateinit var viewModel: SingMainViewModel
    private lateinit var toolbarViewModel: ToolbarViewModel
    /**
     * Created on first use, which is when the effect panel is first shown. It reads viewModel, so
     * it must not be touched before initBinding. NONE means there is no locking, so it expects
     * access from one thread only.
     */
    private val effectView: SongEffectView by lazy(LazyThreadSafetyMode.NONE) {
        SongEffectView(activity).apply {
            setListener(viewModel.songEffectListener)
        }
    }

    /**
     * The guide and echo flags are read once, when the view is built. Later changes reach it
     * through setHasGuide in the score-saved observer and through setEchoEnabled on headset
     * events.
     */
    private val controlView: SongControlView by lazy(LazyThreadSafetyMode.NONE) {
        SongControlView(activity, viewModel.hasGuide(), EffectSettings.isEchoEnabled()).apply {
            setSeekListener(viewModel.songControlListener)
        }
    }

    override fun getLayoutId() = R.layout.fragment_sing_main

    override fun initBinding(vb: FragmentSingMainBinding) {
        // Runs before anything else here reads EffectSettings, including controlView's constructor
        // and the singStarted toast.
        EffectSettings.init()

        // The cast throws if the fragment is hosted by any activity other than SingActivity.
        toolbarViewModel = (activity as SingActivity).obtainViewModel(this, ToolbarViewModel::class.java)
        vb.toolbarViewModel = toolbarViewModel
        viewModel = (activity as SingActivity).obtainViewModel(this, SingMainViewModel::class.java).apply {
            setToolbarViewModel(toolbarViewModel)
        }
        vb.viewModel = viewModel
        vb.listener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarViewModel.title.value = viewModel.song.name
        toolbarViewModel.subtitle.value = viewModel.song.artist
        toolbarViewModel.doneText.value = getString(R.string.Common_Done)
        // Hidden at first. The state observer set up in addSkipPrefixViewIfNeeded shows it again
        // in SINGING or STOP when no loop is running.
        binding.panel?.textPractise?.apply {
            ViewUtils.setVisible(this, false)
        }
        // When singing is disabled, the song is neither prepared nor added to history until the
        // download is observed.
        if (viewModel.isSingDisabled) {
            viewModel.observeDownload(this)
            Analytics2.logEvent("sing", "enter_download")
        } else {
            viewModel.saveToHistory()
            viewModel.prepareSong(viewModel.song, this)
        }
        viewModel.getError().observe(this, Observer {
            ToastUtils.show(this@SingMainFragment, it?.message)
        })
        // Starts the final countdown inside a window before the last five seconds, and only while
        // SINGING. For example, with duration 200000 and threshold 3000, progress 192000 gives
        // 200000 - 192000 - 5000 = 3000 <= 3000, so the countdown starts. Progress 195001 gives
        // 200001 > 200000, so the observer returns early. Songs shorter than 5000 ms never trigger
        // it.
        viewModel.player.progressLiveData().observe(this, Observer {
            if (viewModel.durationMs < 5000 || it == null || it + 5000 > viewModel.durationMs) return@Observer
            if (viewModel.state.value != SingStatus.SINGING) return@Observer
            val threshold = viewModel.player.getCountdownThreshold()
            if (viewModel.durationMs - it - 5000 <= threshold) binding.songControl.startCountdown(5, viewModel.durationMs)
        })
        viewModel.getCountdownVisible().observe(this, Observer {
            if (it != true) return@Observer
            Timber.d("show count down")
            binding.songControl.startCountdown(5, viewModel.durationMs)
        })
        // Loading becoming visible is treated as the end of the song. The score is saved and the
        // preview opens, which finishes this activity.
        viewModel.getLoadingVisible().observe(this, Observer {
            if (it != true) return@Observer
            viewModel.saveScore()
            showPreview()
        })
        viewModel.state.observe(this, Observer {
            when (it) {
                SingStatus.STOP -> {
                    scoreRankView?.hide()
                    viewModel.statusText.value = getString(R.string.Sing_Pause)
                }
                SingStatus.SINGING -> {
                    scoreRankView?.show()
                    viewModel.statusText.value = getString(R.string.Sing_Recording)
                }
                SingStatus.DOWNLOAD_FAIL -> {
                    viewModel.progressText.value = getString(R.string.Sing_DownloadError)
                }
                else -> {
                }
            }
        })
        // Codes 1 to 4 each open a blocking dialog, and codes 2 and 4 share a message. Any
        // non-null code, including one outside 1 to 4, also resets the state and is logged.
        viewModel.getErrorCode().observe(this, Observer {
            when (it) {
                1 -> showErrorDialog(R.string.Tips_SystemErrorRecord)
                2 -> showErrorDialog(R.string.Tips_MicError)
                3 -> showErrorDialog(R.string.Tips_NoMicTitle)
                4 -> showErrorDialog(R.string.Tips_MicError)
            }
            if (it != null) {
                // postValue delivers on the main thread later, so the state observers run after
                // this observer has returned.
                viewModel.state.postValue(SingStatus.IDLE)
                SingAnalytics.logError(it, SingErrorMessages.messageFor(it))
            }
        })
        // The score is also written into the song object, so whatever reads viewModel.song later
        // sees the latest value.
        viewModel.getScore().observe(this, Observer {
            if (it == null) return@Observer
            if (scoreBinding != null) {
                scoreBinding!!.score.setScore(it.toFloat())
                viewModel.song.score = it
                scoreRankView?.setScore(it)
            }
        })
        viewModel.getScoreSaved().observe(this, Observer {
            if (it != true) return@Observer
            // ignoreNextResume is a one-shot flag. When it is set, the volume check is skipped
            // once and the flag is cleared.
            if (!ignoreNextResume) checkVolume() else ignoreNextResume = false
            viewModel.lyric.value?.also { lyric ->
                applyLyric(lyric)
            }
            // Score views are inflated only when the song has a non-empty MIDI path.
            viewModel.midiPath.value?.also { path ->
                if (!TextUtils.isEmpty(path)) {
                    inflateScoreViewStub()
                    inflateScoreView()
                }
            }
            controlView.setHasGuide(viewModel.hasGuide())
            Analytics2.logEvent("sing", "enter_sing")
        })
        viewModel.getSingStarted().observe(this, Observer {
            if (it != false) return@Observer
            ToastUtils.show(this, if (EffectSettings.isEchoEnabled()) R.string.Sing_EarphoneReturnToast
            else R.string.Sing_EarphoneCloseReturnToast)
        })
        binding.songControl.setSeekListener(this)
        binding.alphaHint.apply {
            // A canScore value of 1 is the only one treated as scorable, both here and for the
            // headset view and the score engine.
            setCanScore(viewModel.song.canScore == 1)
        }
        showHintBubble(Runnable {
            binding.imageFeedbackHint.visibility = View.GONE
        })
        addSkipPrefixViewIfNeeded()
        // Each of these registrations is undone in onDestroyView.
        EventBusHelper.register(this)
        HeadsetPlugReceiver.register(App.get())
        SingReporter.report(viewModel.song)
    }

    /**
     * Shows the feedback hint only once per install, because the preference key is written the
     * first time. Removing a pending hide first means a repeated call does not cut the new
     * two-second display short.
     */
    private fun showHintBubble(hideTask: Runnable) {
        val preferences = PreferenceStore.get(App.get())
        val key = "singpage_viscount"
        if (!preferences.contains(key)) {
            viewModel.handler.removeCallbacks(hideTask)
            binding.imageFeedbackHint.visibility = View.VISIBLE
            viewModel.handler.postDelayed(hideTask, 2000L)
            preferences.edit().run {
                putBoolean(key, true)
                apply()
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so pressing OK is the only way out, and it closes the whole
     * activity. Nothing is shown if the fragment has no context.
     */
    private fun showErrorDialog(@StringRes message: Int) {
        context?.apply {
            AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.Common_Ok)) { dialog, which ->
                        dialog.dismiss()
                        activity?.finish()
                    }
                    .create()
                    .run { show() }
        }
    }

    /**
     * The skip-prefix control is added only for songs of at least 10000 ms. The headset hint is
     * cleared 500 ms after the headset view is attached.
     */
    private fun applyLyric(lyric: Lyric) {
        binding.songControl.setLyric(lyric)
        if (viewModel.durationMs >= 10000) addSkipPrefixView()
        HeadsetViewController.attach(binding.viewHeadset)
        viewModel.handler.postDelayed(HeadsetHintHideTask, 500)
    }

    /**
     * A singleton holds no fragment reference, so the delayed post cannot keep the fragment alive.
     */
    private object HeadsetHintHideTask : Runnable {
        override fun run() {
            HeadsetViewController.clear()
        }
    }

    /**
     * Starts out GONE. It is shown or hidden by the state observer and by onStart and onStop. It
     * sits right-aligned under txt_progress with an 11 dp top margin.
     */
    private fun inflateScoreView() {
        scoreRankView = ScoreRankCheckView(context).apply {
            setSongId(viewModel.song.id)
            visibility = View.GONE
        }
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        lp.addRule(RelativeLayout.BELOW, R.id.txt_progress)
        lp.topMargin = UIUtils.dp2px(11f, context).toInt()
        binding.scoreContainer.addView(scoreRankView, lp)
    }

    /**
     * Keeps the view in skipPrefixView so that a seek or a click can hide it and drop it.
     */
    private fun addSkipPrefixView() {
        val prefixView = SkipMusicPrefixView(context).apply {
            visibility = View.GONE
            setSkipPrefixListener(SkipPrefixClickListener(this, this@SingMainFragment))
        }
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.view_headset)
        lp.topMargin = UIUtils.dp2px(11f, prefixView.context).toInt()
        binding.scoreContainer.addView(prefixView, lp)
        HeadsetViewController.attach(prefixView)
        skipPrefixView = prefixView
    }

    /**
     * A nested class rather than an inner one, so it reaches the fragment through the explicit
     * reference. On a click it stops the player, seeks to durationMs, restarts 300 ms later,
     * starts a 5-second countdown, then hides the view for good.
     */
    private class SkipPrefixClickListener(private val view: SkipMusicPrefixView, private val fragment: SingMainFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            Analytics2.logEvent("sing", "click_jump")
            // With no known duration the click only logs the analytics event.
            if (fragment.viewModel.durationMs <= 0) return
            fragment.viewModel.player.stop()
            fragment.viewModel.seekTo(fragment.viewModel.durationMs)
            fragment.viewModel.handler.postDelayed({
                fragment.viewModel.restartSong()
            }, 300L)
            fragment.mViewBinding.songControl.startCountdown(5)
            ViewUtils.hide(view)
            fragment.skipPrefixView = null
        }
    }

    /**
     * Ties the headset panel and the practise label to the singing state and to headset events.
     * The headset panel is shown only in SINGING or STOP when no headset is connected.
     */
    private fun addSkipPrefixViewIfNeeded() {
        binding.viewHeadset.setCanScore(viewModel.song.canScore == 1)
        viewModel.state.observe(this, Observer {
            if (it == SingStatus.SINGING || it == SingStatus.STOP) {
                binding.panel?.textPractise?.apply {
                    // looping must be exactly false. While it is still null the label stays
                    // hidden.
                    ViewUtils.setVisible(this, viewModel.looping.value == false)
                }
                ViewUtils.setShown(binding.viewHeadset, !HeadsetPlugReceiver.isHeadsetConnected(viewModel.appContext))
            } else {
                ViewUtils.setShown(binding.viewHeadset, false)
            }
        })
        // Each event is a connection flag. The subscription is kept so onDestroyView can dispose
        // it.
        headsetDisposable = HeadsetPlugReceiver.getConnectionEvents().subscribe {
            Timber.d("headset on $it")
            val show = !it && (viewModel.state.value == SingStatus.SINGING || viewModel.state.value == SingStatus.STOP)
            ViewUtils.setShown(binding.viewHeadset, show)
            // Echo is enabled only for a connected wired headset. context!! throws if an event
            // arrives after the fragment has detached.
            controlView.setEchoEnabled(it && HeadsetPlugReceiver.isWiredHeadsetConnected(this@SingMainFragment.context!!), EffectSettings.isGuideEnabled())
            viewModel.setEchoEnabled(it)

            viewModel.handler.postDelayed({
                EffectSettings.clearHeadsetHint()
                controlView.refreshProgress()
            }, 500L)
            SingAnalytics.logHeadset(it)
            // The score engine hears about headset changes only for scorable songs.
            if (viewModel.song.canScore == 1) KaraScoreEngine.getInstance().setHeadsetOn(it)
        }
    }

    private object RogerDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Dismisses the volume tip when the new level is acceptable. With max 15, low 0.3 and high
     * 0.8: volume 5 (0.33) is in range and dismisses; volume 13 (0.87) is out of range and 13 >=
     * 12, so the tip stays; volume 1 or 0 always dismisses. When max is 1 or less, the event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVolumeChange(event: VolumeChangeEvent) {
        if (event.maxVolume > 1) {
            val ratio = event.volume.toFloat() / event.maxVolume
            val threshold = AppConfigManager.get().settings().volumeThreshold()
            if (event.volume > 1) {
                // keep the tip open unless the volume is back in range or just below the top steps
                val inRange = ratio.toDouble() > threshold.low && ratio.toDouble() < threshold.high
                if (!inRange && (event.volume >= event.maxVolume - 3 || event.volume + 1 < event.maxVolume - 3)) return
            }
            if (volumeDialog?.isShowing == true) volumeDialog?.dismiss()
        }
    }

    /**
     * The mute check comes first, so volume 0 gets the mute tip even though its ratio is also
     * below the low bound. With max 15 and low 0.3, volume 3 gives 0.2 and shows the low-volume
     * tip. Values in between show nothing.
     */
    private fun checkVolume() {
        val activity = activity ?: return
        val manager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val streamMaxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val streamVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val ratio = streamVolume.toFloat() / streamMaxVolume
        val threshold = AppConfigManager.get().settings().volumeThreshold()
        if (streamVolume <= 0) {
            showVolumeTip(getString(R.string.Tips_Mute))
        } else if (ratio.toDouble() <= threshold.low) {
            showVolumeTip(getString(R.string.Tips_VolumeLow))
        } else if (ratio.toDouble() >= threshold.high) {
            showVolumeTip(getString(R.string.Tips_VolumeHigh))
        }
    }

    /**
     * The dialog is stored so that onVolumeChange can dismiss it. Each call replaces the
     * reference.
     */
    private fun showVolumeTip(tip: String) {
        context?.apply {
            volumeDialog = AlertDialog.Builder(this)
                    .setMessage(tip)
                    .setPositiveButton(R.string.Common_Roger, RogerDismissListener)
                    .create()
                    .also { it.show() }
        }
    }

    /**
     * Playback resumes only once the score has been saved, meaning the song is set up. The rank
     * view comes back only while SINGING.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.state.value == SingStatus.SINGING) scoreRankView?.show()
        if (viewModel.getScoreSaved().value == true) viewModel.player.resume()
    }

    /**
     * Leaving the screen stops singing and pauses the player. onStart resumes only the player, so
     * singing has to be restarted by the user.
     */
    override fun onStop() {
        super.onStop()
        viewModel.stopSinging()
        viewModel.player.pause()
        scoreRankView?.hide()
    }

    /**
     * Releases everything registered in onViewCreated, plus the hint views and the headset
     * controller.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        headsetDisposable?.let { RxUtils.dispose(it) }
        binding.alphaHint.dispose()
        binding.imageFeedback.dispose()
        HeadsetViewController.detach()
        SingReporter.end()
        EventBusHelper.unregister(this)
        HeadsetPlugReceiver.unregister(App.get())
    }

    /**
     * Returns null when the stub proxy has no stub to inflate. The bound score layout shares this
     * fragment's lifecycle and view model, and starts with the current user's avatar.
     */
    private fun inflateScoreViewStub(): View? {
        return binding.viewStubScore.viewStub?.inflate()?.apply {
            scoreBinding = DataBindingUtil.bind<SingScoreBinding>(this)?.apply {
                setLifecycleOwner(this@SingMainFragment)
                viewModel = this@SingMainFragment.viewModel
                progress?.setUserImage(AccountHelpers.currentUser()?.avatarUrl)
            }
            addTopScoreObserver()
        }
    }

    /**
     * Runs only for logged-in users. The subscription lives in the view model's disposables, so it
     * is tied to the view model rather than the view. On success the avatar is replaced by the top
     * singer's. Errors are only printed.
     */
    private fun addTopScoreObserver() {
        if (!AccountHelpers.isLoggedIn()) return
        viewModel.disposables.add(
                viewModel.loadTopSingers()
                        .subscribe({
                            scoreBinding?.progress?.setTopScore(it.topScore)
                            scoreBinding?.progress?.setUserImage(it.topSinger?.avatarUrl)
                        }) {
                            it.printStackTrace()
                        }
        )
    }

    private var headsetDisposable: Disposable? = null
    private var scoreRankView: ScoreRankCheckView? = null
    private var skipPrefixView: SkipMusicPrefixView? = null

    override fun onLineChanged(style: Int, lineIndex: Long) {}

    /**
     * Any lyric drag stops singing and removes the skip-prefix control for the rest of this
     * screen.
     */
    override fun onSeekStart() {
        Timber.d("onSeekStart")
        Analytics2.logEvent("sing", "slide_lyrics")
        viewModel.stopSinging()
        skipPrefixView?.let {
            ViewUtils.hide(it)
            skipPrefixView = null
        }
    }

    override fun onSeekTo(progress: Long) {
        Timber.d("onSeekTo %s", progress)
        viewModel.seekTo(progress)
    }

    /**
     * The state is read before toggling, so STOP is logged as click_begin. A countdown is added
     * only when starting from STOP while the player is buffering.
     */
    override fun onClick() {
        if (viewModel.state.value == SingStatus.STOP) {
            if (viewModel.player.isBuffering) {
                binding.songControl.startCountdown(5)
            }
        }
        Analytics2.logEvent("sing", if (viewModel.state.value == SingStatus.STOP) "click_begin" else "click_pause")
        viewModel.toggleSinging()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_setting -> {
                Analytics2.logEvent("sing", "click_volume")
                // A second tap on a button that is already selected closes its panel and does
                // nothing else.
                if (clearSelection(v)) return
                selectButton(v)
                showSettingsPanel()
            }
            R.id.btn_effect -> {
                Analytics2.logEvent("sing", "click_effect")
                if (clearSelection(v)) return
                selectButton(v)
                showEffectPanel()
            }
            R.id.btn_crop -> {
                binding.panelContainer.removeAllViews()
                selectButton(null)
                Analytics2.logEvent("sing", "click_exercise")
                startPractiseActivity()
            }
            R.id.btn_restart -> {
                Analytics2.logEvent("sing", "click_replay")
                showRetryDialog()
            }
            R.id.image_feedback -> openFeedback()
            R.id.back -> activity?.onBackPressed()
            R.id.done -> {
                Analytics2.logEvent("sing", "click_done")
                showQuitDialog()
            }
            R.id.play -> handlePlayClick()
            R.id.text_practise -> {
                // A null looping value counts as looping here, so the tap goes to the stop branch.
                if (viewModel.looping.value == false) startPractiseActivity()
                else {
                    viewModel.looping.value = false
                    stopPractiseLoop()
                }
            }
        }
    }

    /**
     * Sets the loop bounds on the view model, restarts from start with the score at zero, and puts
     * the song control into loop mode. The line indices are kept so the next practise screen opens
     * on the same selection.
     */
    private fun startPractiseLoop(start: Long, end: Long, idx1: Int, idx2: Int) {
        viewModel.run {
            looping.value = true
            loopStartMs.value = start
            loopEndMs.value = end

            seekTo(start)
            restartSong()
            getScore().value = 0.0
        }
        binding.songControl.run {
            startLoop(idx1, idx2)
            seekTo(start, true)
            startCountdown(5, start)
        }
        // Removes the earlier loop watcher, so only one observer ever seeks back.
        lyricObserver?.also {
            viewModel.player.progressLiveData().removeObserver(it)
        }
        // jump back to the loop start once playback passes the loop end
        lyricObserver = Observer<Long> {
            if (it == null) return@Observer
            if (it >= end) {
                if (viewModel.state.value == SingStatus.SINGING) {
                    viewModel.seekTo(start)
                    binding.songControl.seekTo(start, true)
                    binding.songControl.startCountdown(5, start)
                }
            }
        }.also {
            viewModel.player.progressLiveData().observe(this, it)
        }

        // INVISIBLE rather than GONE, so the label keeps its layout space during the loop.
        binding.panel?.textPractise?.visibility = View.INVISIBLE
        loopStart = idx1
        loopEnd = idx2
    }

    /**
     * Resets the bounds to -1 and Long.MAX_VALUE, the values that mean no loop selection, and
     * restarts playback from the beginning.
     */
    private fun stopPractiseLoop() {
        viewModel.looping.value = false
        binding.songControl.stopLoop()
        resetPlayback()
        lyricObserver?.also {
            viewModel.player.progressLiveData().removeObserver(it)
        }
        lyricObserver = null
        binding.panel?.textPractise?.visibility = View.VISIBLE
        loopStart = -1
        loopEnd = -1
        viewModel.loopStartMs.value = -1L
        viewModel.loopEndMs.value = Long.MAX_VALUE
    }

    companion object Launcher {
        /**
         * Kept in the companion, so it is shared by all instances of this fragment in the process.
         * Other code sets it before a resume, and the score-saved observer clears it.
         */
        private var ignoreNextResume = false
        fun newInstance() = SingMainFragment()
        
        fun isIgnoreNextResume() = ignoreNextResume
        
        fun setIgnoreNextResume(ignore: Boolean) {
            this.ignoreNextResume = ignore
        }
    }

    /**
     * Singing stops before the dialog opens. In a loop, OK restarts from loopStartMs, and does
     * nothing if that value is null. Otherwise OK performs a full reset.
     */
    private fun showRetryDialog() {
        viewModel.stopSinging()
        activity?.apply {
            AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert)
                    .setCancelable(true)
                    .setMessage(getString(R.string.Tips_ClickRetry) + "?")
                    .setPositiveButton(getString(R.string.Common_Ok)) { dialog, which ->
                        dialog.dismiss()
                        if (viewModel.looping.value == true) {
                            viewModel.loopStartMs.value?.also {
                                viewModel.seekTo(it)
                                binding.songControl.seekTo(it, true)
                                viewModel.restartSong()
                            }
                        } else resetPlayback()
                        Analytics2.logEvent("sing", "alert_replay_yes")
                    }
                    .setNegativeButton(getString(R.string.Common_Cancel), ReplayCancelListener)
                    .create()
                    .run { show() }
        }
    }

    private object ReplayCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            Analytics2.logEvent("sing", "alert_replay_no")
        }
    }

    private var volumeDialog: AlertDialog? = null

    /**
     * Singing stops first. Confirming saves the score and moves to the preview, the same as a
     * natural finish.
     */
    private fun showQuitDialog() {
        viewModel.stopSinging()
        activity?.apply {
            AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert)
                    .setCancelable(true)
                    .setMessage(R.string.Sing_Quit)
                    .setPositiveButton(getString(R.string.Sing_QuitTitle)) { dialog, which ->
                        dialog.dismiss()
                        viewModel.saveScore()
                        showPreview()
                    }
                    .setNegativeButton(getString(R.string.Common_Cancel), DismissDialogListener)
                    .create()
                    .run { show() }
        }
    }

    /**
     * With a running loop the user gets the loop exit options. Otherwise the confirm dialog's two
     * callbacks either reset playback or finish the activity.
     */
    fun handleExit() {
        viewModel.stopSinging()
        if (viewModel.looping.value == true) {
            showExitOptions(activity)
        } else ConfirmDialogs.show(activity, { resetPlayback() }, { finishActivity() })
    }

    private fun showExitOptions(activity: Activity?) {
        activity ?: return
        AlertDialog.Builder(activity, R.style.AppTheme_Dialog_Alert)
                .setItems(R.array.sing_practise_exit_alert_options) { dialog, which ->
                    when (which) {
                        // Options 0 and 2 both just stop the loop, and option 1 leaves the screen.
                        0, 2 -> {
                            stopPractiseLoop()
                        }
                        1 -> finishActivity()
                    }
                    dialog.dismiss()
                }
                .create()
                .run { show() }
    }

    private fun finishActivity() {
        activity?.finish()
        // Logs 1 when the user leaves from STOP and 0 otherwise.
        val finishType = if (viewModel.state.value == SingStatus.STOP) 1 else 0
        SingAnalytics.logFinish(finishType)
    }

    /**
     * Reached from the loading signal, the quit dialog and the finish event, and each of these
     * closes this activity.
     */
    private fun showPreview() {
        activity?.apply {
            SingPreviewActivity.Launcher.launch(this, viewModel.song)
            finish()
        }
    }

    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Without a thread mode, EventBus delivers this on the posting thread.
     */
    @Subscribe
    fun onSingFinishEvent(event: SingFinishEvent) {
        viewModel.saveScore()
        showPreview()
    }

    @Subscribe
    fun onSingMenuCloseEvent(event: SingMenuCloseEvent) {
        selectButton(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPractiseLoopSelectedEvent(event: PractiseLoopSelectedEvent) {
        if (!event.enabled) return
        // an open end means the loop runs up to just before the end of the song
        val endMills: Long = if (event.endMs == Long.MAX_VALUE) {
            viewModel.player.duration() - 500
        } else event.endMs
        if (endMills <= 0 || endMills <= event.startMs) return
        startPractiseLoop(event.startMs, endMills, event.startLine, event.endLine)
    }

    @Subscribe
    fun onPractiseLoopOffEvent(event: PlaybackStopEvent) {
        stopPractiseLoop()
    }

    private var lyricObserver: Observer<Long>? = null
    private var loopStart: Int = -1
    private var loopEnd: Int = -1

    /**
     * Sends the last loop line indices, which are -1 when no loop has been chosen. Without a local
     * lyric path only an error is logged.
     */
    private fun startPractiseActivity() {
        activity?.apply {
            viewModel.song.localLyricPath?.also {
                SingPractiseActivity.startPractise(this, it, loopStart, loopEnd)
            } ?: Timber.e("lyric path is null, start practise fail")
        }
    }

    private fun openFeedback() {
        activity?.apply {
            val state = viewModel.state.value
            // Reports 2 while downloading or after a failed download, and 1 in every other state.
            val fromType = when (state) {
                SingStatus.DOWNLOADING, SingStatus.DOWNLOAD_FAIL -> 2
                else -> 1
            }
            SongFeedbackActivity.launch(this, viewModel.song, fromType)
        }
        Analytics2.logEvent("sing", "click_feedback")
    }

    private fun showEffectPanel() {
        showPanel(effectView)
    }

    private fun showSettingsPanel() {
        showPanel(controlView)
    }

    /**
     * Only one panel is shown at a time, because the container is cleared before the lazily built
     * view is added back.
     */
    private fun showPanel(view: View) {
        binding.panelContainer.run {
            removeAllViews()
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM)
            addView(view, lp)
        }
    }

    /**
     * Passing null clears all three buttons.
     */
    private fun selectButton(view: View?) {
        binding.btnSetting.isSelected = false
        binding.btnRestart.isSelected = false
        binding.btnEffect.isSelected = false
        view?.apply { isSelected = true }
    }

    /**
     * Returns true only when the view was already selected. In that case the open panel is closed
     * and the caller stops there.
     */
    private fun clearSelection(view: View?): Boolean {
        var cleared = false
        view?.apply {
            if (isSelected) {
                binding.panelContainer.removeAllViews()
                isSelected = false
                cleared = true
            }
        }
        return cleared
    }

    /**
     * Closes the panels, resets the player, zeroes the score and moves the song control to the
     * start, in that order.
     */
    private fun resetPlayback() {
        selectButton(null)
        binding.panelContainer.removeAllViews()
        viewModel.resetPlayback()
        viewModel.getScore().value = 0.0
        binding.songControl.goToStart()
        SingAnalytics.logReset()
    }

    /**
     * After a failed download, a tap retries by observing the download again. In other non-playing
     * states the tap is ignored. The event is logged after toggling, so it reflects the new state.
     */
    private fun handlePlayClick() {
        when (viewModel.state.value) {
            SingStatus.DOWNLOAD_FAIL -> viewModel.observeDownload(this)
            SingStatus.STOP, SingStatus.SINGING -> {
                viewModel.toggleSinging()
                Analytics2.logEvent("sing", if (viewModel.state.value == SingStatus.STOP) "click_begin" else "click_pause")
            }
            else -> {
            }
        }
    }

}

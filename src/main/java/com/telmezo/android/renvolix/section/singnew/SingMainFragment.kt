package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.databinding.FragmentSingMainNewBinding
import com.telmezo.android.renvolix.databinding.LayoutRecordNormalLyricContainerBinding
import com.telmezo.android.renvolix.databinding.LayoutScaleLyricTextGuideBinding
import com.telmezo.android.renvolix.databinding.LayoutScoreStubNewBinding
import com.telmezo.android.renvolix.databinding.LayoutSingUgcGuideHintBinding
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.section.sing.event.SingFinishEvent
import com.telmezo.android.renvolix.section.singnew.preview.openPreview
import com.telmezo.android.renvolix.section.singnew.preview.showExitDialog
import app.eventbus.EventBusHelper
import com.telmezo.basic.utils.TimeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The recording page of the sing screen: records the voice over the song that
 * [SingMainViewModel] plays, and on finishing opens the preview.
 */
class SingMainFragment : KaraBindFragment<FragmentSingMainNewBinding>() {

    companion object {
        private var adSkipped = false
        private var singModeEnabled = false
        private var restartSing = false
        private var useNewPlayer = false
        private var startFromPreview = false

        fun newInstance(args: Bundle?): SingMainFragment = SingMainFragment().apply { arguments = args }

        /**
         * Whether the ad before singing was already dealt with for this song.
         */
        fun isAdSkipped(): Boolean = adSkipped

        fun isSingModeEnabled(): Boolean = singModeEnabled

        fun setRestartSing(restart: Boolean) {
            restartSing = restart
        }

        fun setUseNewPlayer(use: Boolean) {
            useNewPlayer = use
        }

        fun setStartFromPreview(fromPreview: Boolean) {
            startFromPreview = fromPreview
        }

        /** A re-sing started from the preview or score page: the restart flag. */
        fun setRestartFromPreview(restart: Boolean) = setRestartSing(restart)
    }

    @Inject
    lateinit var singRepository: SingRepository

    internal val viewModel: SingMainViewModel by viewModels()

    internal val singViewModel: SingViewModel by activityViewModels()

    @Suppress("UNCHECKED_CAST")
    internal val refer: HashMap<String, String>?
        get() = arguments?.getSerializable("REFER") as? HashMap<String, String>

    private val lyricBinding get() = mViewBinding.normalLyricStub.binding as? LayoutRecordNormalLyricContainerBinding

    internal var mViewStubScaleLyricTextGuideBinding: LayoutScaleLyricTextGuideBinding? = null
    internal var mViewStubUgcGuideBinding: LayoutSingUgcGuideHintBinding? = null
    internal var rewardDialog: Dialog? = null
    internal var needShowGuideHintWhenAttachMidi = false
    internal var stoppingVideoRecord = false

    /**
     * The lyric lines picked for practice or a clip; -1 when none is picked.
     */
    internal var selectRangeStartIndex = -1
    internal var selectRangeEndIndex = -1
    private var selectedMode = -1

    override fun getLayout(): Int = R.layout.fragment_sing_main_new

    override fun initDataBinding(vb: FragmentSingMainNewBinding) {
        vb.scaleLyricTextGuideStub.setOnInflateListener { _, inflated ->
            mViewStubScaleLyricTextGuideBinding = LayoutScaleLyricTextGuideBinding.bind(inflated)
        }
        vb.singUgcGuideHintGuideStub.setOnInflateListener { _, inflated ->
            mViewStubUgcGuideBinding = LayoutSingUgcGuideHintBinding.bind(inflated)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        activity?.let { viewModel.initCapture(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            MemberStateRepeatLauncher(this@SingMainFragment, Lifecycle.State.STARTED, this@SingMainFragment).launch()
        }
        // the song's files are loaded (or downloaded), the player prepared with them, and singing starts once it is
        viewModel.songPrepareReady.observe(viewLifecycleOwner) { viewModel.preparePlayer(it) }
        // the take's score so far, as its lines are scored
        viewModel.currentScore.observe(viewLifecycleOwner) { score -> score?.let { viewModel.song.score = it } }
        // the song's lyric lines, the line being sung marked as the take goes on
        viewModel.getLyricData().observe(viewLifecycleOwner) { lyric ->
            mViewBinding.normalLyricStub.viewStub?.inflate()
            lyricBinding?.apply {
                vm = viewModel
                lifecycleOwner = viewLifecycleOwner
                dragContainer.setDragViewId(viewLyricContainer.id)
                dragContainer.setDragStateListener(LyricDragListener(this))
                viewLyric.setLyric(lyric, false, false)
            }
        }
        viewModel.getHasLyric().observe(viewLifecycleOwner) { mViewBinding.viewLyricEdge.isVisible = it }
        viewModel.getShowLyric().observe(viewLifecycleOwner) { lyricBinding?.root?.isVisible = it }
        // a song with MIDI scores its lines: the score stub shows the score so far
        viewModel.getMidiData().observe(viewLifecycleOwner) {
            mViewBinding.viewStubScore.viewStub?.inflate()
            (mViewBinding.viewStubScore.binding as? LayoutScoreStubNewBinding)?.apply {
                vm = viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        }
        viewModel.getProgressMs().observe(viewLifecycleOwner) { ms ->
            lyricBinding?.viewLyric?.setProgress(ms)
            val whole = viewModel.musicWholeDuration.value ?: 0L
            mViewBinding.txtProgress.text = "${TimeUtils.formatDurationSecondMMSS(ms / 1000)}/${TimeUtils.formatDurationSecondMMSS(whole / 1000)}"
            mViewBinding.progressBarSing.progress = if (whole > 0) (ms * 100 / whole).toInt() else 0
        }
        // recording while singing, paused when stopped
        viewModel.state.observe(viewLifecycleOwner) {
            val paused = it == SingState.STOP || it == SingState.PAUSE
            if (it == SingState.SINGING || paused) mViewBinding.textState.setText(if (paused) R.string.Sing_Pause else R.string.Sing_Recording)
            mViewBinding.textPause.isVisible = paused
        }
        viewModel.checkSongStart(singViewModel.isTakeVideo() == true)
    }

    /**
     * A second tap on the selected mode [mode] clears the picked range.
     */
    internal fun resetIfSelected(mode: Int) {
        if (selectedMode == mode) {
            selectRangeStartIndex = -1
            selectRangeEndIndex = -1
        }
        selectedMode = mode
    }

    /**
     * Sings again from the start, over the lines [start]..[end] (-1 for the whole song) in mode
     * [mode] (0 practice, 2 clip).
     */
    internal fun startPractise(mode: Int, start: Int, end: Int) {
        selectedMode = mode
        selectRangeStartIndex = start
        selectRangeEndIndex = end
        viewModel.restart()
    }

    internal fun videoEventEndFinish() {
        stoppingVideoRecord = true
        PokePlayer.getInstance().stopVideoRecording()
        activity?.let { checkMusicVolume(it) }
    }

    internal fun updateBottomView() {
        mViewBinding.txtLimitContainer.visibility =
            if (viewModel.isMemberLimit()) View.VISIBLE else View.GONE
    }

    internal fun bottomClickRecord() {
        viewModel.toggleSing()
    }

    /**
     * Goes on once the recording has stopped: the take is finished.
     */
    internal fun checkMusicVolume(activity: Activity) {
        if (!activity.isFinishing) {
            onSingFinish()
        }
    }

    /**
     * A song with a video template needs its video before it can be finished.
     */
    internal fun senyongSongCheck(): Boolean = !(viewModel.song.isVideo() && (localPathId ?: "audio") == "audio")

    internal fun onSingFinish() {
        viewModel.onSingComplete("finish")
        viewModel.stop(1)
    }

    /** The song has played to its end: the take is finished, and its preview replaces this screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSingFinishEvent(event: SingFinishEvent) {
        onSingFinish()
        // the take is the vocal PCM the player recorded into (its prepare's vocal path)
        viewModel.song.localRecordPcmPath = StoragePaths.recordVocalPcmPath
        activity?.apply {
            openPreview(this, viewModel.song)
            finish()
        }
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    internal fun doExit() {
        viewModel.stop(0)
        activity?.finish()
    }

    /**
     * Asks whether to sing again, finish or leave.
     */
    fun confirmExit() {
        viewModel.pause(false)
        showExitDialog(activity, { viewModel.restart() }, { doExit() }, { onSingFinish() })
    }
}

/*
 * Shows a panel where the singer picks one of three guide modes, sets guide volume and chooses a
 * human guide track, keeping all of it in the activity-scoped SingControlViewModel. Taps write
 * LiveData values, and observers of those same values redraw the panel, so changes made elsewhere
 * also show up here. Picking a track in the horizontal list either publishes its local file path,
 * phrase offset and official flag, or starts a download when the file is not yet on disk. Download
 * results update the item's state on the main thread and notify its download listener.
 */
package com.telmezo.android.renvolix.section.singsing

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import com.telmezo.android.renvolix.databinding.FragmentSingMediaRouterControlGuideBinding
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongMode
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.widget.SongLeadUgcGuideAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger2

class SingMediaRouterControlGuideFragment : KaraFragment<FragmentSingMediaRouterControlGuideBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = SingMediaRouterControlGuideFragment()
    }

    /**
     * Shared with the host activity, so the mode, volume and track choices made here are visible
     * to any other fragment of that activity that asks for the same view model.
     */
    private val singControlViewModel: SingControlViewModel by activityViewModels()

    /**
     * Lives on the fragment instance rather than the view, and initViews only creates it when it
     * is still null.
     */
    private var ugcGuideAdapter: SongLeadUgcGuideAdapter? = null

    /**
     * Each lazy list reads mViewBinding on first use, so it must not be touched before the binding
     * exists. Each group holds the background, icon and text of one option and is selected or
     * dimmed as a unit.
     */
    private val guideViewsNone: List<View> by lazy {
        listOf(mViewBinding.singControlGuideNoneBg, mViewBinding.singControlGuideNoneIcon, mViewBinding.singControlGuideNoneText)
    }

    private val guideViewsPiano: List<View> by lazy {
        listOf(mViewBinding.singControlGuidePianoBg, mViewBinding.singControlGuidePianoIcon, mViewBinding.singControlGuidePianoText)
    }

    private val guideViewsHuman: List<View> by lazy {
        listOf(mViewBinding.singControlGuideHumanBg, mViewBinding.singControlGuideHumanIcon, mViewBinding.singControlGuideHumanText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so the adapter that the track-list observers call through already
        // exists.
        initViews()
        initObservers()
        initListeners()
    }

    /**
     * Only redraws the panel and never writes the view model. Guided selects the piano group and
     * shows the volume controls. Muted selects the human group and shows both the volume controls
     * and the track list. Any other mode, Off included, selects the none group and hides both.
     */
    private fun changeSelected(state: LeadSongMode) {
        if (state == LeadSongMode.Guided) {
            for (viewNone in guideViewsNone) {
                viewNone.isSelected = false
            }
            for (viewPiano in guideViewsPiano) {
                viewPiano.isSelected = true
            }
            for (viewHuman in guideViewsHuman) {
                viewHuman.isSelected = false
            }
            setVisibleOrGone(mViewBinding.singControlGuideNoneMark, false)
            setVisibleOrGone(mViewBinding.singControlGuidePianoMark, true)
            setVisibleOrGone(mViewBinding.singControlGuideHumanMark, false)
            setVisibleOrGone(mViewBinding.singControlGuideVolumeGroup, true)
            setVisibleOrGone(mViewBinding.singControlGuideHumanItems, false)
        } else if (state == LeadSongMode.Muted) {
            for (viewNone in guideViewsNone) {
                viewNone.isSelected = false
            }
            for (viewPiano in guideViewsPiano) {
                viewPiano.isSelected = false
            }
            for (viewHuman in guideViewsHuman) {
                viewHuman.isSelected = true
            }
            setVisibleOrGone(mViewBinding.singControlGuideNoneMark, false)
            setVisibleOrGone(mViewBinding.singControlGuidePianoMark, false)
            setVisibleOrGone(mViewBinding.singControlGuideHumanMark, true)
            setVisibleOrGone(mViewBinding.singControlGuideVolumeGroup, true)
            setVisibleOrGone(mViewBinding.singControlGuideHumanItems, true)
        } else {
            for (viewNone in guideViewsNone) {
                viewNone.isSelected = true
            }
            for (viewPiano in guideViewsPiano) {
                viewPiano.isSelected = false
            }
            for (viewHuman in guideViewsHuman) {
                viewHuman.isSelected = false
            }
            setVisibleOrGone(mViewBinding.singControlGuideNoneMark, true)
            setVisibleOrGone(mViewBinding.singControlGuidePianoMark, false)
            setVisibleOrGone(mViewBinding.singControlGuideHumanMark, false)
            setVisibleOrGone(mViewBinding.singControlGuideVolumeGroup, false)
            setVisibleOrGone(mViewBinding.singControlGuideHumanItems, false)
        }
    }

    /**
     * Each option tap redraws the panel at once and then writes singGuide. That write fires the
     * singGuide observer, which redraws again with the same result.
     */
    private fun initListeners() {
        mViewBinding.singControlGuideNoneBg.setOnClickListener {
            val state = LeadSongMode.Off
            changeSelected(state)
            singControlViewModel.singGuide.value = state
        }
        mViewBinding.singControlGuidePianoBg.setOnClickListener {
            // A null support value counts as unsupported, so the option stays blocked until the
            // view model reports true.
            if (singControlViewModel.supportGuide.value != true) {
                context?.let { it1 ->
                    toastResourceDefault(it1, R.string.toast_guide_not_found)
                }
                return@setOnClickListener
            }
            val state = LeadSongMode.Guided
            changeSelected(state)
            singControlViewModel.singGuide.value = state
        }
        mViewBinding.singControlGuideHumanBg.setOnClickListener {
            // Same rule as the piano option, applied to the human-guide support flag.
            if (singControlViewModel.supportHumanGuide.value != true) {
                context?.let { it1 ->
                    toastResourceDefault(it1, R.string.toast_guide_not_found)
                }
                return@setOnClickListener
            }
            val state = LeadSongMode.Muted
            changeSelected(state)
            singControlViewModel.singGuide.value = state
        }
        mViewBinding.singControlGuideVolumeSb.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The volume observer sets progress in code, which calls back here with fromUser
                // false. Filtering on fromUser stops that from writing the value back and looping.
                if (fromUser) {
                    singControlViewModel.singGuideVolume.value = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun initObservers() {
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and do not
        // pile up if it is recreated.
        singControlViewModel.singGuide.observe(viewLifecycleOwner) { state ->
            changeSelected(state)
        }
        // Unavailable guide options are shown dimmed
        singControlViewModel.supportGuide.observe(viewLifecycleOwner) { enabled ->
            val alpha = if (enabled) 1.0f else 0.2f
            // For example, when supportGuide is false, the piano background, icon and text all
            // drop to 0.2 alpha. They stay tappable, and the click listener then shows the toast.
            for (viewPiano in guideViewsPiano) {
                viewPiano.alpha = alpha
            }
        }
        singControlViewModel.supportHumanGuide.observe(viewLifecycleOwner) { enabled ->
            val alpha = if (enabled) 1.0f else 0.2f
            for (viewHuman in guideViewsHuman) {
                viewHuman.alpha = alpha
            }
        }
        // Each pair is split into two arguments for the adapter. Values that arrive while the
        // adapter is null are dropped.
        singControlViewModel.ugcGuideNormalItems.observe(viewLifecycleOwner) { stateData ->
            ugcGuideAdapter?.setNormalData(stateData.first, stateData.second)
        }
        singControlViewModel.ugcGuideHqItems.observe(viewLifecycleOwner) { stateData ->
            ugcGuideAdapter?.setHqData(stateData.first, stateData.second)
        }
        // Keeps the bar and the label in step. A value of 40 sets progress 40 and the text "40".
        singControlViewModel.singGuideVolume.observe(viewLifecycleOwner) { volume ->
            mViewBinding.singControlGuideVolumeSb.progress = volume
            mViewBinding.singControlGuideVolumeNumber.text = volume.toString()
        }
    }

    private fun initViews() {
        mViewBinding.singControlGuideHumanItems.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.singControlGuideHumanItems.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Every item, including the first, gets a 12dp left gap and no other inset.
                outRect.set(dpToPxInt(12), 0, 0, 0)
            }
        })
        if (ugcGuideAdapter == null) {
            // The adapter receives the same selectedUgcGuideIndex LiveData that this callback
            // writes, so both share one source for which item is selected.
            ugcGuideAdapter = SongLeadUgcGuideAdapter(singControlViewModel.selectedUgcGuideIndex, object : SongLeadUgcGuideAdapter.ItemSelectListener {
                override fun onItemSelected(
                    index: Int,
                    guideData: MvUgcGuideDataItem?,
                    mv: MV?,
                    isOfficial: Boolean,
                ) {
                    // The avatar replaces the icon, and the index is stored, only for the official
                    // item or a user item whose download has finished. Tapping an unfinished item
                    // keeps the old selection, but onClickUgcGuide still runs so that the download
                    // can start.
                    if (isOfficial) {
                        mViewBinding.singControlGuideHumanAvatar.setAvatar(mv?.user?.avatarUrl)
                        setVisible(mViewBinding.singControlGuideHumanAvatar)
                        setInvisible(mViewBinding.singControlGuideHumanIcon)
                        singControlViewModel.selectedUgcGuideIndex.value = index
                    } else if (guideData != null && guideData.isDownloadComplete) {
                        mViewBinding.singControlGuideHumanAvatar.setAvatar(guideData.data?.user?.avatarUrl)
                        setVisible(mViewBinding.singControlGuideHumanAvatar)
                        setInvisible(mViewBinding.singControlGuideHumanIcon)
                        singControlViewModel.selectedUgcGuideIndex.value = index
                    }
                    onClickUgcGuide(guideData, mv, isOfficial)
                    // Redraws every item so the old and new selection markers both update.
                    ugcGuideAdapter?.notifyDataSetChanged()
                }
            })
        }
        mViewBinding.singControlGuideHumanItems.adapter = ugcGuideAdapter
    }

    /**
     * Publishes a Triple of local path, phrase offset as Int and official flag, and forces Muted
     * mode so the human guide plays. A null offset becomes 0, and 1500L becomes 1500. An official
     * item without a local voice guide path changes nothing.
     */
    private fun onClickUgcGuide(guideData: MvUgcGuideDataItem?, mv: MV?, isOfficial: Boolean) {
        if (isOfficial) {
            val localVoiceGuidePath = singControlViewModel.song?.localVoiceGuidePath
            if (localVoiceGuidePath != null) {
                singControlViewModel.singGuide.value = LeadSongMode.Muted
                singControlViewModel.selectedUgcGuide.value = Triple(
                    localVoiceGuidePath,
                    (mv?.phraseOffset ?: 0L).toInt(),
                    true)
            }
        } else if (guideData?.isDownloadComplete == true) {
            singControlViewModel.singGuide.value = LeadSongMode.Muted
            singControlViewModel.selectedUgcGuide.value = Triple(
                guideData.localGuidePath,
                (guideData.data?.phraseOffset ?: 0L).toInt(),
                false)
        } else {
            // Reached for an unfinished or null item. A null item only gets the toast, because
            // startDownloadUgcGuide returns at once on null.
            toastResourceFragmentDefault(this, R.string.toast_network_error)
            startDownloadUgcGuide(guideData, false)
        }
    }

    /**
     * Returns without work when the item, its data, the URL or the song is missing. It also
     * returns when downloadState is 1 or 3. This method stores 3 once progress reaches 100, so a
     * finished download is never fetched again. It stores 2 on error, and that state allows a
     * later tap to retry.
     */
    @SuppressLint("CheckResult")
    private fun startDownloadUgcGuide(guideData: MvUgcGuideDataItem?, isPreLoad: Boolean = false) {
        if (guideData == null) {
            return
        }
        if (guideData.data == null) {
            return
        }
        if (guideData.downloadState == 1 ||
            guideData.downloadState == 3) {
            return
        }
        val url = guideData.getDownloadResourceUrl()
        if (url.isNullOrEmpty()) {
            return
        }
        if (singControlViewModel.song == null) {
            return
        }

        val song = singControlViewModel.song!!

        // The download runs on the io scheduler, while the result callbacks run on the main
        // thread, where the item and its listener are changed.
        SongDownloadHelper.getInstance(App.getInstance())
            .downloadUgcGuide(url, song, guideData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // Runs on every emission, so the listener hears each progress step for this mvId.
                guideData.downloadListener
                    ?.onDownloadProgressChanged(guideData.data!!.mvId)

                // The state is marked complete only once, and the listener is cleared so later
                // emissions notify no one.
                if (guideData.downloadProgress >= 100 && guideData.downloadState != 3) {
                    guideData.downloadState = 3
                    guideData.downloadListener = null
                }
            }, {

                Logger2.d(it)

                // A failure is logged and marked as state 2 once, and the listener is dropped.
                if (guideData.downloadState != 2) {
                    guideData.downloadState = 2
                    guideData.downloadListener = null
                }
            })
    }

    override fun bindingView(): FragmentSingMediaRouterControlGuideBinding {
        // Inflated without a parent, and the result becomes the mViewBinding that every method
        // here reads.
        return FragmentSingMediaRouterControlGuideBinding.inflate(layoutInflater)
    }

}

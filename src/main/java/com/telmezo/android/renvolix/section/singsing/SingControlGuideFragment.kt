/*
 * Shows three guide-track modes (Off, Guided, Muted) as selectable tiles, plus a volume slider and
 * a chip list of recorded human guides, and keeps them in step with an activity-scoped
 * SingControlViewModel. Clicks and slider drags write to the view model's LiveData, and observers
 * read the values back to repaint the tiles, so the view model is the single shared state.
 * onViewCreated wires things in a set order: views and adapter first, then observers, then
 * listeners. Picking a recorded guide either switches to Muted and publishes its path and offset,
 * or starts an RxJava download when the file is not yet local.
 */
package com.telmezo.android.renvolix.section.singsing

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import com.telmezo.android.renvolix.databinding.FragmentSingControlGuideBinding
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongMode
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.SongLeadUgcGuideAdapter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger2

class SingControlGuideFragment : KaraFragment<FragmentSingControlGuideBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): SingControlGuideFragment {
            return SingControlGuideFragment()
        }
    }

    /**
     * Created only when null in initViews, so the same adapter and its selection listener are
     * reused if the fragment's view is recreated.
     */
    private var ugcGuideAdapter: SongLeadUgcGuideAdapter? = null

    /**
     * Scoped to the host activity, so these LiveData values are shared with anything else in that
     * activity that uses the same view model.
     */
    private val singControlViewModel: SingControlViewModel by activityViewModels()

    /**
     * Groups a tile's background, icon and text so selection state and alpha are applied to all
     * three together; the lazy delegate reads mViewBinding on first use and keeps that list.
     */
    private val guideViewsNone: List<View> by lazy {
        listOf(
            mViewBinding.singControlGuideNoneBg,
            mViewBinding.singControlGuideNoneIcon,
            mViewBinding.singControlGuideNoneText
        )
    }

    private val guideViewsPiano: List<View> by lazy {
        listOf(
            mViewBinding.singControlGuidePianoBg,
            mViewBinding.singControlGuidePianoIcon,
            mViewBinding.singControlGuidePianoText
        )
    }

    private val guideViewsHuman: List<View> by lazy {
        listOf(
            mViewBinding.singControlGuideHumanBg,
            mViewBinding.singControlGuideHumanIcon,
            mViewBinding.singControlGuideHumanText
        )
    }

    /**
     * Maps a mode to the tile highlight, check mark, volume group and human-guide list. For
     * example, Muted selects the human tile and shows both the volume group and the chip list. Any
     * mode other than Guided or Muted falls to the last branch and hides both.
     */
    private fun changeSelected(state: LeadSongMode) {
        if (state == LeadSongMode.Guided) {
            guideViewsNone.forEach { it.isSelected = false }
            guideViewsPiano.forEach { it.isSelected = true }
            guideViewsHuman.forEach { it.isSelected = false }
            mViewBinding.singControlGuideNoneMark.setVisibleOrGone(false)
            mViewBinding.singControlGuidePianoMark.setVisibleOrGone(true)
            mViewBinding.singControlGuideHumanMark.setVisibleOrGone(false)
            mViewBinding.singControlGuideVolumeGroup.setVisibleOrGone(true)
            mViewBinding.singControlGuideHumanItems.setVisibleOrGone(false)
        } else if (state == LeadSongMode.Muted) {
            guideViewsNone.forEach { it.isSelected = false }
            guideViewsPiano.forEach { it.isSelected = false }
            guideViewsHuman.forEach { it.isSelected = true }
            mViewBinding.singControlGuideNoneMark.setVisibleOrGone(false)
            mViewBinding.singControlGuidePianoMark.setVisibleOrGone(false)
            mViewBinding.singControlGuideHumanMark.setVisibleOrGone(true)
            mViewBinding.singControlGuideVolumeGroup.setVisibleOrGone(true)
            mViewBinding.singControlGuideHumanItems.setVisibleOrGone(true)
        } else {
            guideViewsNone.forEach { it.isSelected = true }
            guideViewsPiano.forEach { it.isSelected = false }
            guideViewsHuman.forEach { it.isSelected = false }
            mViewBinding.singControlGuideNoneMark.setVisibleOrGone(true)
            mViewBinding.singControlGuidePianoMark.setVisibleOrGone(false)
            mViewBinding.singControlGuideHumanMark.setVisibleOrGone(false)
            mViewBinding.singControlGuideVolumeGroup.setVisibleOrGone(false)
            mViewBinding.singControlGuideHumanItems.setVisibleOrGone(false)
        }
    }

    /**
     * Each tile click repaints at once and then sets singGuide. The observer then calls
     * changeSelected again with the same mode, which leaves the tiles as they are.
     */
    private fun initListeners() {
        mViewBinding.singControlGuideNoneBg.setOnClickListener {
            val newGuideState = LeadSongMode.Off
            changeSelected(newGuideState)
            singControlViewModel.singGuide.value = newGuideState
        }
        mViewBinding.singControlGuidePianoBg.setOnClickListener {
            // A null supportGuide counts as unsupported, so the tile is refused until the view
            // model reports true.
            if (singControlViewModel.supportGuide.value != true) {
                context?.toastResourceDefault(R.string.song_has_no_guide)
                return@setOnClickListener
            }
            val newGuideState = LeadSongMode.Guided
            changeSelected(newGuideState)
            singControlViewModel.singGuide.value = newGuideState
        }
        mViewBinding.singControlGuideHumanBg.setOnClickListener {
            if (singControlViewModel.supportHumanGuide.value != true) {
                context?.toastResourceDefault(R.string.song_has_no_guide)
                return@setOnClickListener
            }
            val newGuideState = LeadSongMode.Muted
            changeSelected(newGuideState)
            singControlViewModel.singGuide.value = newGuideState
        }
        mViewBinding.singControlGuideVolumeSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are written back. The observer sets progress in code, which
                // raises this callback with fromUser false, so this check keeps that change from
                // being written again.
                if (fromUser)
                    singControlViewModel.singGuideVolume.value = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun initObservers() {
        // Bound to viewLifecycleOwner, so observers are dropped with the view and added again on
        // the next onViewCreated; LiveData also delivers the current value on registration, so the
        // tiles start in the stored state.
        singControlViewModel.singGuide.observe(viewLifecycleOwner, Observer {
            changeSelected(it)
        })
        singControlViewModel.supportGuide.observe(viewLifecycleOwner, Observer {
            // An unsupported tile is dimmed to 0.2 alpha but stays clickable; the click is refused
            // by the support check in initListeners.
            val alpha = if (it) 1f else 0.2f
            guideViewsPiano.forEach { v -> v.alpha = alpha }
        })
        singControlViewModel.supportHumanGuide.observe(viewLifecycleOwner, Observer {
            val alpha = if (it) 1f else 0.2f
            guideViewsHuman.forEach { v -> v.alpha = alpha }
        })
        // Runs after initViews has created the adapter, so the pair's two parts reach it
        // unchanged.
        singControlViewModel.ugcGuideNormalItems.observe(viewLifecycleOwner, Observer {
            ugcGuideAdapter?.setNormalData(it.first, it.second)
        })
        singControlViewModel.ugcGuideHqItems.observe(viewLifecycleOwner, Observer {
            ugcGuideAdapter?.setHqData(it.first, it.second)
        })
        singControlViewModel.singGuideVolume.observe(viewLifecycleOwner, Observer {
            mViewBinding.singControlGuideVolumeSb.progress = it
            // The label mirrors the slider, e.g. a value of 70 shows "70".
            mViewBinding.singControlGuideVolumeNumber.text = "$it"
        })
    }

    private fun initViews() {
        // Lays the human-guide chips out in wrapping rows instead of a single column.
        mViewBinding.singControlGuideHumanItems.layoutManager = ChipsLayoutManager.newBuilder(activity).build()
        mViewBinding.singControlGuideHumanItems.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds 12dp above and to the right of every chip and nothing left or below, so
                // spacing appears only between chips.
                val margin = this@SingControlGuideFragment.dpToPxInt(12)
                outRect.set(0, margin, margin, 0)
            }
        })
        if (ugcGuideAdapter == null) {
            // The adapter receives the selectedUgcGuideIndex LiveData itself, not a copy of its
            // current value.
            ugcGuideAdapter = SongLeadUgcGuideAdapter(singControlViewModel.selectedUgcGuideIndex,
                object : SongLeadUgcGuideAdapter.ItemSelectListener {
                    override fun onItemSelected(
                        position: Int,
                        item: MvUgcGuideDataItem?,
                        mv: MV?,
                        isOfficial: Boolean
                    ) {
                        // The avatar replaces the icon and the index is stored only for the
                        // official guide or a fully downloaded one. A guide that is not downloaded
                        // leaves the selection unchanged, but onClickUgcGuide is still called and
                        // starts its download. notifyDataSetChanged then redraws every chip.
                        if (isOfficial) {
                            mViewBinding.singControlGuideHumanAvatar.setAvatar(mv?.user?.avatarUrl)
                            mViewBinding.singControlGuideHumanAvatar.setVisible()
                            mViewBinding.singControlGuideHumanIcon.setInvisible()
                            singControlViewModel.selectedUgcGuideIndex.value = position
                        } else if (item?.isDownloadComplete == true) {
                            mViewBinding.singControlGuideHumanAvatar.setAvatar(item.data?.user?.avatarUrl)
                            mViewBinding.singControlGuideHumanAvatar.setVisible()
                            mViewBinding.singControlGuideHumanIcon.setInvisible()
                            singControlViewModel.selectedUgcGuideIndex.value = position
                        }
                        onClickUgcGuide(item, mv, isOfficial)
                        ugcGuideAdapter?.notifyDataSetChanged()
                    }
                }
            )
        }
        mViewBinding.singControlGuideHumanItems.adapter = ugcGuideAdapter
    }

    /**
     * Publishes the chosen guide as a Triple, as the note below describes, and forces Muted mode;
     * the observer then selects the human tile.
     */
    private fun onClickUgcGuide(guideData: MvUgcGuideDataItem?, mv: MV?, isOfficial: Boolean) {
        // The selected guide is (local path, phrase offset, is official)
        if (isOfficial) {
            // The official guide does nothing unless the song has a local voice-guide path.
            singControlViewModel.song?.localVoiceGuidePath?.let {
                singControlViewModel.singGuide.value = LeadSongMode.Muted
                singControlViewModel.selectedUgcGuide.value = Triple(
                    it,
                    mv?.phraseOffset?.toInt() ?: 0,
                    true
                )
            }
        } else {
            if (guideData?.isDownloadComplete == true) {
                singControlViewModel.singGuide.value = LeadSongMode.Muted
                singControlViewModel.selectedUgcGuide.value = Triple(
                    guideData.localGuidePath,
                    guideData.data?.phraseOffset?.toInt() ?: 0,
                    false
                )
            } else {
                // Tells the user the guide must download first, then starts the download; the user
                // has to tap again once it completes.
                toastResourceFragmentDefault(R.string.download_no_name_guide)
                startDownloadUgcGuide(guideData)
            }
        }
    }

    /**
     * The returned Disposable is not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    private fun startDownloadUgcGuide(guideData: MvUgcGuideDataItem?, isPreLoad: Boolean = false) {
        // Returns quietly when the item or its data is missing.
        guideData ?: return
        guideData.data ?: return
        // Skip items that are already downloading (1) or complete (3)
        if (guideData.downloadState == 1 ||
            guideData.downloadState == 3
        ) {
            return
        }
        var downloadUrl = guideData.getDownloadResourceUrl()
        // No URL means nothing to fetch, so the state stays as it is.
        if (downloadUrl.isNullOrEmpty()) {
            return
        }
        var song = singControlViewModel.song ?: return
        // Downloads on the io scheduler and runs both callbacks on the main thread, where the
        // item's fields and its listener are updated.
        SongDownloadHelper.getInstance(App.getContext())
            .downloadUgcGuide(downloadUrl, song, guideData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Every progress emission notifies the item's listener with its mvId. Once
                    // progress reaches 100, the state is set to 3 a single time and the listener
                    // is cleared, so later emissions reach no listener.
                    guideData.downloadListener?.onDownloadProgressChanged(guideData.data!!.mvId)
                    if (guideData.downloadProgress >= 100 && guideData.downloadState != 3) {
                        guideData.downloadState = 3
                        guideData.downloadListener = null
                    }
                },
                {
                    // On error the item is logged and marked as failed, and its listener is
                    // cleared. State 2 is not in the skip list above, so a later tap retries the
                    // download.
                    Logger2.d(it)
                    // 2 marks a failed download
                    if (guideData.downloadState != 2) {
                        guideData.downloadState = 2
                        guideData.downloadListener = null
                    }
                }
            )
    }

    /**
     * Only delegates to the base class; all view setup happens in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before initObservers so the adapter exists when the item LiveData
        // first delivers.
        initViews()
        initObservers()
        initListeners()
    }

    /**
     * Inflates the binding with the fragment's own layoutInflater.
     */
    override fun bindingView() = FragmentSingControlGuideBinding.inflate(layoutInflater)
}

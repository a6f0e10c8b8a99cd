/*
 * Drives the AI chorus panel of the sing preview screen. The panel offers a list of double-chorus
 * candidates and one multi-chorus group, and lets the user preview, download, merge and join them.
 * Each resume requests recommendations with visit source 2. The observer then fills the two
 * widgets and appends one AiChorusState per double item, followed by one multi state, to the
 * shared modeUnitList. Widget taps drive the activity-scoped AiChorusViewModel and
 * SingPreviewViewModel, and the widgets are redrawn from their LiveData (selection, join,
 * download, progress). Hiding the fragment settles which chorus the player keeps, logs a quit
 * event and releases the view model.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.download.DownloadState
import com.telmezo.android.renvolix.data.bean.ChorusAIRecommend
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.DialogLoadingBinding
import com.telmezo.android.renvolix.databinding.FragmentAiChorusModeBinding
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusState
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusViewModel
import com.telmezo.android.renvolix.utils.hideFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastString
import com.telmezo.basic.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements both widget listener interfaces, so every play, join, select and follow tap from
 * either widget arrives here. initData hands this fragment to each widget through setListener.
 */
class AiChorusModeFragment : KaraFragment<FragmentAiChorusModeBinding>(), AiDoubleChorusWidget.Listener,
    AiMultiChorusWidget.MultiChorusListener {

    /**
     * Dialogs are created lazily and then reused, because each show method builds one only while
     * its field is still null.
     */
    private var mergeDialog: Dialog? = null
    private var loadingDialog: Dialog? = null
    private var errorDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Created in initView only when a context exists, so every use is null-safe. initData re-adds
     * both widgets to the container on each load, because hiding removes all views.
     */
    internal var doubleWidget: AiDoubleChorusWidget? = null
    private var multiWidget: AiMultiChorusWidget? = null

    /**
     * Both view models are scoped to the activity, so chorus selection, join and download state
     * outlive this fragment's view and are shared with the preview screen.
     */
    internal val viewModel: AiChorusViewModel by activityViewModels()
    internal val previewViewModel: SingPreviewViewModel by activityViewModels()

    /**
     * Overwritten in initData from client config. 2 puts the double widget first and any other
     * value puts the multi widget first. 3 additionally auto-plays the multi chorus when nothing
     * is joined.
     */
    internal var styleMode = 2 // 2 双人合唱在前，其他多人合唱在前

    /**
     * Set to 1 only once a non-empty recommendation has been applied, and reset to 0 on every
     * resume. It gates the quit event, so a failed or empty load logs no quit when the panel
     * hides.
     */
    private var requestRecDataSuccess = 0

    override fun bindingView(): FragmentAiChorusModeBinding = FragmentAiChorusModeBinding.inflate(layoutInflater)

    companion object {
        const val TAG = "ai_chorus_mode"

        fun newInstance(): AiChorusModeFragment {
            val aiChorusMode = AiChorusModeFragment()
            return aiChorusMode
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    /**
     * Returns early while hidden, since the fragment is shown and hidden by transactions and can
     * resume without being visible. Each visible resume logs entry, shows loading and requests
     * fresh data.
     */
    override fun onResume() {
        super.onResume()
        if (isHidden) {
            return
        }
        val params = HashMap<String, String>()
        params["second_edit"] = previewViewModel.secondEdit.toString()
        params["song_id"] = viewModel.mSong?.id.toString()
        AppLog.logEvent("page_ai_chorus", "enter", params)
        requestRecDataSuccess = 0
        showLoading()
        // The argument 2 matches the visitSource filter in the recommendation observer, which
        // ignores any result not tagged 2.
        viewModel.getRecommendAiChorusData(2)
    }

    private fun initView() {
        mViewBinding.closeBtn.setOnClickListener {
            // When the preview player reports it cannot be stopped, the close tap is ignored and
            // the panel stays open.
            if (previewViewModel.playerInvalidToStop()) {
                return@setOnClickListener
            }
            hide()
        }
        context?.let {
            doubleWidget = AiDoubleChorusWidget(it)
            multiWidget = AiMultiChorusWidget(it)
        }
    }

    /**
     * Looks the fragment up by TAG in the activity's manager instead of using this instance.
     * Nothing happens if the host is not a SingPreviewActivity or no fragment carries the tag.
     */
    internal fun hide() {
        val activity = activity as? SingPreviewActivity
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(TAG)
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            if (fragment != null) {
                hideFragment(fragment)
            }
        }?.commit()
    }

    /**
     * Type 0 discards the double join selection and its pending join download. Any other type
     * clears the merged multi audio URL, so a later multi play must merge again. Both reset
     * joinSource to 0, meaning nothing joined.
     */
    internal fun showErrorDialog(type: Int) {
        // 更新状态
        if (type == 0) {
            viewModel.mJoinDoubleChorusMv = null
            viewModel.onClickJoinMvDownloadMv = null
        } else {
            viewModel.mMultiChorusMusicUrl = ""
        }
        viewModel.joinSource.value = 0
        // 提示
        activity?.takeUnless {
            it.isDestroyed || it.isFinishing
        }?.let { act ->
            if (errorDialog == null) {
                errorDialog =
                    androidx.appcompat.app.AlertDialog.Builder(act, R.style.KaraDialog).setCancelable(false)
                        .setMessage(App.context2.resources.getString(R.string.msg_error_play_unavailable_song))
                        .setPositiveButton(App.context2.resources.getString(R.string.action_confirm)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
            }
            errorDialog?.show()
        }
    }

    private fun hideErrorDialog() {
        if (errorDialog?.isShowing == true) {
            errorDialog?.dismiss()
        }
    }

    /**
     * Prepares the chosen double chorus off the main thread. The main-thread block then switches
     * playSource to 0, stops the preview player and marks the state as playing (1). The click_play
     * event is logged only after that block returns.
     */
    private fun confirmSelectDoubleChorus(mv: MV, index: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.processDoubleDefaultData(mv, true)
            viewModel.doubleModeCheckClipDefaultSong()
            withContext(Dispatchers.Main) {
                viewModel.playSource.value = 0
                previewViewModel.stop(7)
                // index is the widget's list position and matches the modeUnitList position,
                // because initData adds the double entries first, in list order.
                val chorusState = viewModel.modeUnitList[index]
                viewModel.updateSelectChorus(1, chorusState)
            }
            val params = HashMap<String, String>()
            params["vocal_type"] = "4"
            AppLog.logEvent("page_ai_chorus", "click_play", params)
        }
    }

    /**
     * Clears the merge flag so the multi play and join handlers accept taps again, then reports a
     * server error.
     */
    private fun mergeMultiAiChorusFail() {
        viewModel.startMerge = false
        hideLoading()
        toastString(App.context2, resources.getString(R.string.Tips_ServerError))
    }

    private fun playMultiAiChorus(actionJoin: Boolean, restart: Boolean) {
        // The merge result is applied only while the fragment is resumed and visible. Otherwise
        // only the merge flag is cleared.
        viewModel.startMerge = false
        if (isDCLResumed() && isVisible) {
            hideLoading()
            viewModel.restoreDoubleModeClipSong()
            viewModel.playSource.postValue(1)
            // With prepare_goal 3 and no restart requested, the current preparation is resumed.
            // Otherwise the player is stopped with code 7 and playSource 1 is used on the next
            // start.
            if (!restart && previewViewModel.prepare_goal == 3) {
                previewViewModel.resume()
            } else {
                previewViewModel.stop(7)
            }
            // The multi state is read as the last modeUnitList entry, because initData appends it
            // after all double entries.
            if (viewModel.modeUnitList.isNotEmpty()) {
                val chorusState = viewModel.modeUnitList.last()
                viewModel.updateSelectChorus(1, chorusState)
                // Only the join path records the multi join. It drops any double join, sets
                // joinSource to 2 and closes the panel; a plain play leaves the panel open.
                if (actionJoin) {
                    viewModel.updateJoinChorus(true, chorusState)
                    viewModel.mJoinDoubleChorusMv = null
                    viewModel.joinSource.postValue(2)
                    hide()
                }
            }
        }
    }

    private fun checkPlayMultiAiChorus(actionJoin: Boolean, restart: Boolean) {
        // An empty merged URL means the multi tracks have not been combined yet. The player pauses
        // and a loading dialog shows, then the merge's success callback plays and its failure
        // callback reports the error. Once a URL exists, playback starts directly.
        if (viewModel.mMultiChorusMusicUrl.isNullOrEmpty()) {
            previewViewModel.pause()
            showLoading()
            viewModel.startMergeMultiAudio(activity, {
                playMultiAiChorus(actionJoin, restart)
            }) {
                mergeMultiAiChorusFail()
            }
            return
        }
        playMultiAiChorus(actionJoin, restart)
    }

    private fun clearChorusPlaySource() {
        doubleWidget?.run {
            clearProgress()
        }
        multiWidget?.run {
            clearPlaySource()
        }
    }

    /**
     * Applies one recommendation result. It orders the widgets, records a restore snapshot of the
     * double data, adds states to modeUnitList, and fills each widget while checking that an
     * earlier join still matches the new data.
     */
    private fun initData(data: ChorusAIRecommend) {
        val uiConfig = ClientConfigManager.clientConfig.canary
        // Falls back to 2 both when the canary config is absent and when its aiChorusStyle is
        // null.
        styleMode = uiConfig?.run {
            aiChorusStyle ?: 2
        } ?: 2

        if (styleMode == 2) {
            mViewBinding.aiChorusContainer.run {
                removeAllViews()
                addView(doubleWidget)
                addView(multiWidget)
            }
        } else {
            mViewBinding.aiChorusContainer.run {
                removeAllViews()
                addView(multiWidget)
                addView(doubleWidget)
            }
        }

        // Keeps a copy of the current double data so that hiding with a double join can restore
        // it. The explicit join handlers clear this copy so a fresh choice is not overwritten.
        viewModel.recoverDoubleChorusWrapperData = viewModel.doubleChorusWrapperData.value?.copy()
        // 初始化双人ai合唱数据
        data.double?.let {
            // Double states are added synchronously, before the coroutine below starts. The multi
            // state added later therefore always comes after them and is reachable with last().
            for (chorusIndex in 0 until it.size) {
                val mv = it[chorusIndex]
                val mode = AiChorusState(0, chorusIndex).apply {
                    selectedIndex = 0
                    selectedMv = mv
                    mvList = null
                }
                viewModel.modeUnitList.add(mode)
            }

            // The default double data is prepared on the IO dispatcher, and the widget is filled
            // afterwards on the main thread with the chosen start position.
            lifecycleScope.launch(Dispatchers.IO) {
                var playPosition = 0
                var join = if (viewModel.mPlayDoubleChorusMv != null && viewModel.isJoinDouble()) {
                    true
                } else {
                    false
                }
                // join starts true when a double chorus was joined before. Finding the joined mvId
                // in the new list moves playPosition to it and clears join. For example, a joined
                // mvId found at index 2 gives position 2 and no dialog; an mvId that is missing
                // keeps position 0 and join true.
                val condition = join && it.isNotEmpty()
                if (condition) {
                    val selectMvId = viewModel.mPlayDoubleChorusMv?.mvId
                    for (i in 0 until it.size) {
                        if (selectMvId == it[i].mvId) {
                            playPosition = i
                            join = false
                            break
                        }
                    }
                }

                // Guards the empty list. With zero items, playPosition 0 is not below size 0, so
                // no default data is processed.
                if (playPosition < it.size) {
                    viewModel.processDoubleDefaultData(it[playPosition], true)
                }

                withContext(Dispatchers.Main) {
                    doubleWidget?.run {
                        setListener(this@AiChorusModeFragment)
                        setData(viewModel.mSong, it, viewModel.mLyric.value, playPosition)
                        setVisible(this)
                    }
                    // join is still true only when the earlier double join is absent from the new
                    // list, so the error dialog clears that stale join.
                    if (join) {
                        showErrorDialog(0)
                    }
                }
            }
        }
        // 初始化多人ai合唱数据
        data.multi?.let {
            if (it.isNotEmpty()) {
                if (it.size >= 1) {
                    val mode = AiChorusState(1).apply {
                        selectedIndex = 0
                        selectedMv = null
                        mvList = it
                    }
                    viewModel.modeUnitList.add(mode)
                    var join = false
                    var alert = false
                    if (viewModel.isJoinMulti()) {
                        val selectMvList = viewModel.mMultiChorusMvList
                        if (!selectMvList.isNullOrEmpty()) {
                            val selectIDList = ArrayList<Long>()
                            selectMvList.forEach { mv ->
                                selectIDList.add(mv.mvId)
                            }
                            val newIDList = ArrayList<Long>()
                            it.forEach { mv ->
                                newIDList.add(mv.mvId)
                            }
                            // The join is kept only if the old and new lists hold the same IDs in
                            // the same count, regardless of order. For example, an old list [11,
                            // 12] and a new list [12, 11] keep the join, while a new list [11, 13]
                            // raises the alert.
                            if (selectIDList.isNotEmpty() && newIDList.isNotEmpty() && newIDList.containsAll(
                                    selectIDList
                                ) && newIDList.size == selectIDList.size
                            ) {
                                join = true
                            } else {
                                alert = true
                            }
                        }
                    }
                    // Default multi data is processed before the alert and the widget fill, so the
                    // widget's download state reflects the new list.
                    viewModel.processMultiDefaultData(it)
                    if (alert) {
                        showErrorDialog(1)
                    }
                    multiWidget?.run {
                        setListener(this@AiChorusModeFragment)
                        setDownloadState(viewModel.checkMultiChorusComplete())
                        setData(viewModel.mSong, it, viewModel.mLyric.value, join)
                        setVisible(this)
                        // styleMode 3 auto-plays when nothing is joined. Otherwise auto-play
                        // happens only to restore an earlier multi join, and the join is then
                        // marked on the new state.
                        if (styleMode == 3 && viewModel.isJoinNone()) {
                            autoPlay()
                        } else {
                            val selectMvList = viewModel.mMultiChorusMvList
                            if (!selectMvList.isNullOrEmpty() && viewModel.isJoinMulti()) {
                                autoPlay()
                                viewModel.updateJoinChorus(true, mode)
                            }
                        }
                    }
                }
            } else {
                multiWidget?.run {
                    setGone(this)
                }
            }
        }
    }

    /**
     * Shows the load-failure view with a retry that repeats the same visit-source-2 request, and
     * hides the chorus container.
     */
    private fun loadEmptyFail() {
        mViewBinding.emptyContainer.loadFail {
            viewModel.getRecommendAiChorusData(2)
        }
        setGone(mViewBinding.aiChorusContainer)
    }

    /**
     * Runs on hide and applies whichever chorus is joined to the player. Double restores the
     * snapshot and makes the joined MV the played one, multi switches to playSource 1, and none
     * clears widget playback and stops with code 3. It then logs the quit event.
     */
    private fun onHiddenCheckPlayerSource() {
        var type = 0
        var useAiChorus = 1
        var resourceIDs: List<Long>? = null
        when {
            viewModel.isJoinDouble() -> {
                // 恢复数据
                if (viewModel.recoverDoubleChorusWrapperData != null) {
                    viewModel.doubleChorusWrapperData.value = viewModel.recoverDoubleChorusWrapperData
                }
                viewModel.doubleModeCheckClipDefaultSong()
                viewModel.mPlayDoubleChorusMv = viewModel.mJoinDoubleChorusMv
                viewModel.playSource.value = 0
                previewViewModel.stop(7)
                // type reuses the vocal_type codes of the other events: 4 for double, 5 for multi,
                // and 0 when nothing is joined.
                type = 4
                // A joined double with no MV still logs a list, as [0].
                resourceIDs = listOf(viewModel.mJoinDoubleChorusMv?.mvId ?: 0L)
            }
            viewModel.isJoinMulti() -> {
                viewModel.playSource.postValue(1)
                previewViewModel.stop(7)
                type = 5
                // resourceIDs prints through toString, for example "[11, 12]", or "null" when
                // nothing is joined.
                resourceIDs = viewModel.multiChorusMvIdList
            }
            viewModel.isJoinNone() -> {
                useAiChorus = 0
                clearChorusPlaySource()
                viewModel.restoreDoubleModeClipSong()
                viewModel.playSource.postValue(-1)
                previewViewModel.stop(3)
            }
        }
        if (requestRecDataSuccess == 1) {
            val params = HashMap<String, String>()
            params["use_ai_chorus"] = useAiChorus.toString()
            params["vocal_type"] = type.toString()
            params["second_edit"] = previewViewModel.secondEdit.toString()
            params["mvs_id"] = resourceIDs.toString()
            AppLog.logEvent("page_ai_chorus", "quit", params)
        }
    }

    /**
     * defaultData is false when the MV was already downloaded, which skips reprocessing. isPlaying
     * is set before updateJoinChorus so the join observer draws the joined view, and joinSource 1
     * records the double join before the panel hides.
     */
    private fun confirmJoinDoubleChorus(mv: MV, index: Int, defaultData: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (defaultData) {
                viewModel.processDoubleDefaultData(mv, true)
            }
            viewModel.doubleModeCheckClipDefaultSong()
            withContext(Dispatchers.Main) {
                val mode = viewModel.modeUnitList[index]
                mode.isPlaying = true
                viewModel.mJoinDoubleChorusMv = mv
                viewModel.joinSource.value = 1
                viewModel.updateJoinChorus(true, mode)
                hide()
            }
        }
    }

    private fun initObserver() {
        // Applies a recommendation only when it is non-null and tagged 2. A state of 0 or two
        // empty lists shows the retry view; anything else marks the load successful and rebuilds
        // the panel.
        viewModel.aiChorusRecommend.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            if (it.visitSource != 2) {
                return@observe
            }
            if (it.state == 0) {
                loadEmptyFail()
                hideLoading()
                return@observe
            }
            if (it.double.isNullOrEmpty() && it.multi.isNullOrEmpty()) {
                loadEmptyFail()
                hideLoading()
                return@observe
            }

            requestRecDataSuccess = 1

            hideLoading()

            setGone(mViewBinding.emptyContainer)
            setVisible(mViewBinding.aiChorusContainer)
            initData(it)
        }

        viewModel.downloadPercent.observe(viewLifecycleOwner) {
            // Percent updates of zero or below are ignored. Positive values go only to the widget
            // whose download is active.
            if (it <= 0) {
                return@observe
            }
            if (viewModel.isDownloadDouble()) {
                doubleWidget?.updateDownloadPercent(it.toLong())
            } else if (viewModel.isDownloadMulti()) {
                multiWidget?.updateDownloadPercent(it.toLong())
            }
        }
        viewModel.downloadState.observe(viewLifecycleOwner) {
            // While downloading, only the active widget's indicator shows and the other widget's
            // indicator is cleared. Any other state hides both the indicator and the
            // join-downloading text of the active widget, or of both widgets when neither is
            // active.
            if (it == DownloadState.DOWNLOADING) {
                when {
                    viewModel.isDownloadDouble() -> {
                        doubleWidget?.isVisibleDownloading(true)
                        multiWidget?.isVisibleDownloading(false)
                    }
                    viewModel.isDownloadMulti() -> {
                        doubleWidget?.isVisibleDownloading(false)
                        multiWidget?.isVisibleDownloading(true)
                    }
                    else -> {
                        doubleWidget?.isVisibleDownloading(false)
                        multiWidget?.isVisibleDownloading(false)
                    }
                }
            } else {
                when {
                    viewModel.isDownloadDouble() -> {
                        doubleWidget?.isVisibleDownloading(false)
                        doubleWidget?.isVisibleTextJoinDownloading(false)
                    }
                    viewModel.isDownloadMulti() -> {
                        multiWidget?.isVisibleDownloading(false)
                        multiWidget?.isVisibleTextJoinDownloading(false)
                    }
                    else -> {
                        doubleWidget?.isVisibleDownloading(false)
                        doubleWidget?.isVisibleTextJoinDownloading(false)
                        multiWidget?.isVisibleDownloading(false)
                        multiWidget?.isVisibleTextJoinDownloading(false)
                    }
                }
            }
        }
        viewModel.progressMs.observe(viewLifecycleOwner) {
            if (!isVisible) {
                return@observe
            }
            // The first second of reported progress, 1 to 1000 ms, ends any loading dialog. For
            // example, 500 hides it, while 0 does not.
            if (it in 1..1000) {
                hideLoading()
            }
            when {
                viewModel.isPlayDouble() -> {
                    doubleWidget?.updateProgress(it)
                }
                viewModel.isPlayMulti() -> {
                    multiWidget?.updateProgress(it)
                }
            }
        }
        viewModel.progressText.observe(viewLifecycleOwner) {
            if (!isVisible) {
                return@observe
            }
            when {
                viewModel.isPlayDouble() -> {
                    doubleWidget?.updateProgressText(it)
                }
                viewModel.isPlayMulti() -> {
                    multiWidget?.updateProgressText(it)
                }
            }
        }
        // The state change to 2 is posted to the main handler rather than applied inside this
        // observer callback.
        viewModel.onPlayCutEndComplete.observe(viewLifecycleOwner) {
            if (it == true) {
                mainHandler.post {
                    viewModel.selectAiChorus.value?.let { it ->
                        viewModel.updateSelectChorus(2, it)
                    }
                }
            }
        }

        previewViewModel.playerRelease.observe(viewLifecycleOwner) {
            if (it == true) {
                hideLoading()
            }
        }
        // Any start of playback hides loading even while invisible. Play events are logged only
        // when visible and prepare_goal is 2 or 3, the goals used by the double and multi resume
        // paths.
        previewViewModel.playing.observe(viewLifecycleOwner) {
            if (it == true) {
                hideLoading()
            }
            if (!isVisible) {
                return@observe
            }
            if (previewViewModel.prepare_goal == 2 ||
                previewViewModel.prepare_goal == 3
            ) {
                if (it == true) {
                    viewModel.selectAiChorus.value.let {
                        if (it?.type == 0) {
                            val params = HashMap<String, String>()
                            params["vocal_type"] = "4"
                            // The double duration is the cut span in whole seconds. For example,
                            // cutEnd 95000 and cutStart 35000 give 60.
                            params["duration"] = ((previewViewModel.cutEnd - previewViewModel.cutStart) / 1000L).toString()
                            AppLog.logEvent("page_ai_chorus", "play_start", params)
                        } else {
                            val params = HashMap<String, String>()
                            params["vocal_type"] = "5"
                            params["duration"] = ((viewModel.mSong?.recordMvDuration ?: 0L) / 1000L).toString()
                            AppLog.logEvent("page_ai_chorus", "play_start", params)
                        }
                    }
                } else {
                    viewModel.selectAiChorus.value.let {
                        if (it?.type == 0) {
                            val params = HashMap<String, String>()
                            params["vocal_type"] = "4"
                            params["duration"] = ((previewViewModel.cutEnd - previewViewModel.cutStart) / 1000L).toString()
                            val progress: Int = previewViewModel.progressPercent.value ?: 0
                            // progressPercent is divided by 100, so 45 is logged as 0.45 and a
                            // missing value as 0.0.
                            params["play_max_progress"] = (progress / 100f).toString()
                            AppLog.logEvent("page_ai_chorus", "play", params)
                        } else {
                            val params = HashMap<String, String>()
                            params["vocal_type"] = "5"
                            params["duration"] = ((viewModel.mSong?.recordMvDuration ?: 0L) / 1000L).toString()
                            val progress: Int = previewViewModel.progressPercent.value ?: 0
                            params["play_max_progress"] = (progress / 100f).toString()
                            AppLog.logEvent("page_ai_chorus", "play", params)
                        }
                    }
                }
            }
        }
        viewModel.followResult.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            if (!isVisible) {
                return@observe
            }
            doubleWidget?.followSuccess(it)
            multiWidget?.followSuccess(it)
        }
        // Redraws both widgets for the newly selected state. The widget that is not selected is
        // reset to a stopped view with zero progress. selectedIndex 0 is set while a download is
        // pending, 1 when playing and 2 when paused, as the handlers below pass them.
        viewModel.selectAiChorus.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            if (it.type == 0) {
                multiWidget?.run {
                    refreshPlayView(1)
                    updateProgress(0)
                    updateProgressText(
                        "${TimeUtils.getDurationTimeStr(0)}/${TimeUtils
                            .getDurationTimeStr((viewModel.mSong?.recordMvDuration ?: 0L) / 1000)}"
                    )
                }
                val mv = it.selectedMv ?: return@observe
                val index = it.index
                // The download indicators are tied to this MV only when its id matches the
                // downloading or join-downloading MV and a download is running.
                when (it.selectedIndex) {
                    0 -> {
                        previewViewModel.pause()
                        multiWidget?.run {
                            isVisibleDownloading(false)
                            isVisibleTextJoinDownloading(false)
                        }
                        doubleWidget?.run {
                            clearProgress()
                            isVisibleTextJoinDownloading(
                                viewModel.onClickJoinMvDownloadMv?.mvId == mv.mvId && viewModel.downloadState.value == DownloadState.DOWNLOADING
                            )
                            // 加载中
                            isVisibleDownloading(
                                mv.mvId == viewModel.downloadDoubleChorusMvId && viewModel.downloadState.value == DownloadState.DOWNLOADING,
                                reset = true
                            )
                            onRefresh(index, false, 1)
                            refreshDownloadEnablePlayView()
                        }
                    }
                    1 -> {
                        doubleWidget?.run {
                            isVisibleTextJoinDownloading(false)
                            isVisibleDownloading(false)
                            if (it.isMerging) {
                                clearProgress()
                                setLyric(viewModel.mLyric.value)
                                refreshLyric(viewModel.mLyric.value, viewModel.progressMs.value?.toLong() ?: 0L)
                            }
                            // The double widget shows as joined only when the MV playing is the
                            // one joined, so previewing another double MV does not carry the join
                            // mark.
                            val join =
                                viewModel.isJoinDouble() && viewModel.mPlayDoubleChorusMv?.mvId == viewModel.mJoinDoubleChorusMv?.mvId
                            onRefresh(index, join, 0)
                        }
                    }
                    2 -> {
                        previewViewModel.pause()
                        doubleWidget?.run {
                            isVisibleDownloading(false)
                            isVisibleTextJoinDownloading(false)
                            val join =
                                viewModel.isJoinDouble() && viewModel.mPlayDoubleChorusMv?.mvId == viewModel.mJoinDoubleChorusMv?.mvId
                            onRefresh(index, join, 1)
                        }
                    }
                }
            } else {
                doubleWidget?.run {
                    refreshPlayView(1)
                    updateProgress(0)
                    updateProgressText(
                        "${TimeUtils.getDurationTimeStr(0)}/${TimeUtils.getDurationTimeStr(0)}"
                    )
                }
                // For the multi state, 0 shows its download indicator and marks it incomplete, 1
                // shows the playing view, and 2 pauses the player and shows the stopped view.
                when (it.selectedIndex) {
                    0 -> {
                        previewViewModel.pause()
                        doubleWidget?.run {
                            isVisibleDownloading(false)
                            isVisibleTextJoinDownloading(false)
                        }
                        multiWidget?.run {
                            isVisibleDownloading(true)
                            setDownloadState(false)
                        }
                    }
                    1 -> {
                        multiWidget?.run {
                            setDownloadState(true)
                            refreshPlayView(0)
                        }
                    }
                    2 -> {
                        previewViewModel.pause()
                        multiWidget?.run {
                            setDownloadState(true)
                            isVisibleDownloading(false)
                            refreshPlayView(1)
                        }
                    }
                }
            }
        }
        // Every join change pauses preview playback. The other widget's join mark is cleared, and
        // while a join is still downloading (selectedIndex 0) the join-downloading text shows
        // instead of the joined view.
        viewModel.joinAiChorus.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            previewViewModel.pause()
            if (it.type == 0) {
                multiWidget?.refreshJoinView(false)
                multiWidget?.isVisibleTextJoinDownloading(false)
                if (it.isPlaying) {
                    doubleWidget?.refreshJoinView(true)
                } else {
                    doubleWidget?.isVisibleTextJoinDownloading(it.selectedIndex == 0)
                    doubleWidget?.refreshJoinView(false)
                }
            } else {
                doubleWidget?.refreshJoinView(false)
                doubleWidget?.isVisibleTextJoinDownloading(false)
                if (it.isPlaying) {
                    multiWidget?.refreshJoinView(true)
                } else {
                    multiWidget?.refreshJoinView(false)
                    multiWidget?.isVisibleTextJoinDownloading(it.selectedIndex == 0)
                }
            }
        }
    }

    /**
     * Created only once an activity exists. Until then the show call does nothing.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            activity?.let {
                loadingDialog = Dialog(it, R.style.TransparentDialog).apply {
                    setCanceledOnTouchOutside(false)
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    DialogLoadingBinding.inflate(layoutInflater).apply {
                        setContentView(root)
                        textMsg.setTextRes(R.string.msg_loading_chorus)
                    }
                }
            }
        }
        loadingDialog?.show()
    }

    private fun hideLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Builds the same loading dialog as showLoading but keeps it in its own field, so the two are
     * shown and dismissed independently.
     */
    private fun showMergeLoading() {
        if (mergeDialog == null) {
            activity?.let {
                mergeDialog = Dialog(it, R.style.TransparentDialog).apply {
                    setCanceledOnTouchOutside(false)
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    DialogLoadingBinding.inflate(layoutInflater).apply {
                        setContentView(root)
                        textMsg.setTextRes(R.string.msg_loading_chorus)
                    }
                }
            }
        }
        mergeDialog?.show()
    }

    private fun hideMergeLoading() {
        if (mergeDialog?.isShowing == true) {
            mergeDialog?.dismiss()
        }
    }

    // 双人列表事件
    override fun doubleChorusTogglePlay(index: Int, mv: MV?, currentPlayState: Int) {
        // A double state at 1 is paused (2). Otherwise a downloaded MV plays at once, resuming
        // when prepare_goal is 2 and restarting otherwise, and a missing MV starts a download that
        // plays on success while the state goes to 0.
        val mode = viewModel.modeUnitList[index]
        if (mode.selectedIndex == 1) {
            // 暂停
            viewModel.updateSelectChorus(2, mode)
        } else {
            val params = HashMap<String, String>()
            params["vocal_type"] = "4"
            AppLog.logEvent("page_ai_chorus", "click_play", params)
            if (viewModel.checkDoubleChorusComplete(mv)) {
                viewModel.playSource.value = 0
                if (previewViewModel.prepare_goal == 2) {
                    previewViewModel.resume()
                } else {
                    viewModel.doubleModeCheckClipDefaultSong()
                    previewViewModel.stop(7)
                }
                // isMerging is cleared before selecting, which stops the selection observer from
                // resetting progress and lyrics.
                mode.isMerging = false
                viewModel.updateSelectChorus(1, mode)
            } else {
                mv?.let {
                    viewModel.downloadDoubleChorus(mv, {
                        confirmSelectDoubleChorus(mv, index)
                    }, {
                        toastString(App.context2, resources.getString(R.string.Tips_ServerError))
                    }, 1)
                    viewModel.updateSelectChorus(0, mode)
                }
            }
        }
    }

    override fun multiChorusTogglePlay(currentPlayState: Int, mvList: List<MV>, restart: Boolean) {
        // Taps are ignored while a multi merge is running, because the merge callbacks select and
        // play the multi state themselves.
        if (viewModel.startMerge) {
            return
        }
        val mode = viewModel.modeUnitList.last()
        if (mode.selectedIndex == 1) {
            // 暂停
            viewModel.playSource.value = -1
            viewModel.updateSelectChorus(2, mode)
            return
        }
        val params = HashMap<String, String>()
        params["vocal_type"] = "5"
        AppLog.logEvent("page_ai_chorus", "click_play", params)
        // A complete download goes straight to merge-or-play. Otherwise the download's success
        // callback does the same, and the state shows downloading (0) meanwhile.
        if (viewModel.checkMultiChorusComplete()) {
            // 合成
            checkPlayMultiAiChorus(false, restart)
            return
        }
        // 下载
        viewModel.downloadMultiChorus(viewModel.mMultiChorusMvList, {
            checkPlayMultiAiChorus(false, restart)
        }, {
            toastString(App.context2, resources.getString(R.string.Tips_ServerError))
        }, 4)
        viewModel.updateSelectChorus(0, mode)
    }

    override fun isJoinDoubleChorus(mv: MV, currentJoin: Boolean, index: Int) {
        // When the player cannot be stopped, this shows loading instead of changing any join
        // state.
        if (previewViewModel.playerInvalidToStop()) {
            showLoading()
            return
        }
        // Clears the restore snapshot and the pending join MV so an explicit choice here is not
        // rolled back or confused with an earlier download.
        viewModel.recoverDoubleChorusWrapperData = null
        viewModel.onClickJoinMvDownloadMv = null
        val mode = viewModel.modeUnitList[index]
        // isPlaying marks this state as joined. Tapping it again unjoins: it restores the clip
        // song, clears joinSource and the joined MV, and shows the paused state.
        if (mode.isPlaying) {
            viewModel.restoreDoubleModeClipSong()
            viewModel.joinSource.value = 0
            viewModel.mJoinDoubleChorusMv = null
            mode.selectedIndex = 2
            mode.isPlaying = false
            viewModel.updateSelectChorus(mode.selectedIndex, mode)
            viewModel.updateJoinChorus(mode.isPlaying, mode)
        } else {
            if (viewModel.checkDoubleChorusComplete(mv)) {
                confirmJoinDoubleChorus(mv, index, false)
            } else {
                // Remembering the MV lets the selection observer show join-downloading text for it
                // until the download's callback completes the join.
                viewModel.onClickJoinMvDownloadMv = mv
                viewModel.downloadDoubleChorus(mv, {
                    confirmJoinDoubleChorus(mv, index, true)
                }, {
                    toastString(App.context2, resources.getString(R.string.Tips_ServerError))
                }, 0)
                mode.selectedIndex = 0
                mode.isPlaying = false
                viewModel.updateSelectChorus(mode.selectedIndex, mode)
                viewModel.updateJoinChorus(mode.isPlaying, mode)
            }
        }
    }

    override fun isJoinMultiChorus(currentJoin: Boolean, mvList: List<MV>) {
        // Ignored during a merge or while the player cannot stop. Otherwise it toggles the multi
        // join: an unjoin resets joinSource and pauses, and a join merges or plays with actionJoin
        // true, downloading first when needed.
        if (viewModel.startMerge) {
            return
        }
        if (previewViewModel.playerInvalidToStop()) {
            showLoading()
            return
        }
        viewModel.recoverDoubleChorusWrapperData = null
        val mode = viewModel.modeUnitList.last()
        if (mode.isPlaying) {
            viewModel.joinSource.postValue(0)
            mode.selectedIndex = 2
            mode.isPlaying = false
            viewModel.updateSelectChorus(mode.selectedIndex, mode)
            viewModel.updateJoinChorus(mode.isPlaying, mode)
        } else {
            if (viewModel.checkMultiChorusComplete()) {
                checkPlayMultiAiChorus(true, false)
            } else {
                viewModel.downloadMultiChorus(viewModel.mMultiChorusMvList, {
                    checkPlayMultiAiChorus(true, false)
                }, {
                    toastString(App.context2, resources.getString(R.string.Tips_ServerError))
                }, 3)
                mode.selectedIndex = 0
                mode.isPlaying = false
                viewModel.updateSelectChorus(mode.selectedIndex, mode)
                viewModel.updateJoinChorus(mode.isPlaying, mode)
            }
        }
    }

    override fun onSelectedDoubleChorus(mv: MV?, index: Int) {
        if (mv == null) {
            return
        }
        if (previewViewModel.playerInvalidToStop()) {
            showLoading()
            return
        }
        val mode = viewModel.modeUnitList[index]
        // A downloaded MV drops any pending play-type download action before being selected. An
        // undownloaded one downloads with the same confirm step as its callback and shows state 0
        // meanwhile.
        if (viewModel.checkDoubleChorusComplete(mv)) {
            if (viewModel.isDownloadDoubleActionPlay()) {
                viewModel.removeDownloadAction()
            }
            confirmSelectDoubleChorus(mv, index)
        } else {
            viewModel.downloadDoubleChorus(mv, {
                confirmSelectDoubleChorus(mv, index)
            }, {
                toastString(App.context2, resources.getString(R.string.Tips_ServerError))
            }, 1)
            viewModel.updateSelectChorus(0, mode)
        }
    }

    override fun followUser(mv: MV?, mode: Int) {
        viewModel.followUser(mv, mode)
    }

    /**
     * Hiding tears the panel down in order: it releases the multi widget, empties the container,
     * closes dialogs and applies the join to the player. viewModel.release() is called last, after
     * the join state has been read.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            multiWidget?.release()
            mViewBinding.aiChorusContainer.removeAllViews()
            hideErrorDialog()
            hideLoading()
            onHiddenCheckPlayerSource()
            viewModel.release()
        }
    }
}

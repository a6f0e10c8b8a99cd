/*
 * Shows the signed-in user's published works in a three-column grid, fed by a PersonalViewModel
 * shared at activity scope. A load starts in loadData, which clears the list on refresh and asks
 * the view model for a page. The result comes back on momentLiveData, which fills the adapter,
 * stores the paging request that playback reuses, and settles the refresh layout. Other LiveData
 * streams patch single rows in place or clear the list when login changes. When nothing is left to
 * show, showMomentEmptyView chooses between a reward card, the grid with only the local-recordings
 * row, and a default prompt.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.FragmentPersonalMineMomentBinding
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.record.HistoryActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.launchCoroutineWithScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import app.stats.VisitTracker

class PersonalMineMomentFragment : KaraFragment<FragmentPersonalMineMomentBinding>() {

    companion object {
        fun newInstance(): PersonalMineMomentFragment {
            return PersonalMineMomentFragment()
        }
    }

    /**
     * Scoped to the host activity, so values posted by other screens (updates, deletions, login
     * changes) reach this fragment, and the momentRequestBean written here after each load is read
     * again when an item is clicked.
     */
    private val viewModel: PersonalViewModel by activityViewModels()

    /**
     * Built lazily, so the click lambda reads viewModel, context and the current adapter rows only
     * at click time, not when the fragment is constructed.
     */
    private val momentAdapter: PersonalMineMomentAdapter by lazy {
        PersonalMineMomentAdapter(clickAction = { type, data ->
            when (type) {
                // 0: published MV item clicked
                0 -> {
                    val mvItem = data as? MV
                    mvItem?.let { mv ->
                        ActivityUtils.findFragmentActivity(context)?.let { activity ->
                            viewModel.extra["need_push_guide"] = "true"
                            // When a successful load has stored a paging request, playback
                            // receives it so it can keep paging from the same cursor.
                            // hasValidRequest is true only when that first launch ran, so exactly
                            // one launch happens per click.
                            val request = viewModel.momentRequestBean
                            val hasValidRequest = if (request != null) {
                                PlaybackActivity.launchWithAction(
                                    item = mv,
                                    playList = createPlayList(),
                                    context = activity,
                                    vStatisticSource = "mine",
                                    extra = viewModel.extra,
                                    request = request,
                                    isMoment = true,
                                )
                                true
                            } else false

                            if (!hasValidRequest) {
                                PlaybackActivity.launchWithAction(
                                    item = mv,
                                    playList = createPlayList(),
                                    context = activity,
                                    vStatisticSource = "mine",
                                    extra = viewModel.extra,
                                    isMoment = true,
                                )
                            }
                            // Logged after the launch, using the item's index in the adapter data.
                            reportMVClick(mv)
                        }
                    }
                }
                // 1: local recordings entry clicked
                1 -> {
                    context?.let {
                        if (AccountManager.isLoggedIn) {
                            UmengLogger.logEvent("profile", "click_local")
                        } else {
                            UmengLogger.logEvent("anonymous", "click_file")
                        }
                        HistoryActivity.start(it)
                        StoragePrefs.defaultPrefs.edit().putBoolean("has_new_local_record", false)
                    }
                }
            }
        })
    }

    /**
     * Keeps adapter order and drops every row whose data is not an MV, so the local-recordings row
     * and any other types never reach the player. An empty adapter gives an empty list.
     */
    private fun createPlayList(): List<MV> {
        val newPlayList = mutableListOf<MV>()
        momentAdapter.datas.forEach {
            val mv = it.data as? MV
            if (mv != null) {
                newPlayList.add(mv)
            }
        }
        return newPlayList
    }

    /**
     * Shared by every empty-state variant. Outside a MainActivity it only logs the event. Inside
     * one it switches to tab 2.
     */
    private val gotoSingListener = View.OnClickListener {
        val activity = findActivityOfView(it) ?: return@OnClickListener
        UmengLogger.logEvent("profile", "click_null_sing")
        (activity as? MainActivity)?.switchTab(2, null)
    }

    /**
     * The view is set up first so the adapter and empty view exist before the observers can replay
     * values, and only then is the first refresh requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initData()
    }

    override fun bindingView(): FragmentPersonalMineMomentBinding {
        return FragmentPersonalMineMomentBinding.inflate(layoutInflater)
    }

    private fun initData() {
        loadData(true)
    }

    private fun initObserver() {
        // Only the values 1 and 2 are handled. Any other login status leaves the list as it is.
        viewModel.loginStatusLiveData.observe(viewLifecycleOwner) {
            when (it) {
                // 登录态更改为已登录，加载作品
                1 -> {
                    loadData(true)
                }
                // 登录态更改为未登录，清空作品
                2 -> {
                    momentAdapter.refreshData(emptyList())
                    showMomentEmptyView()
                }
            }
        }

        // Finds the first row whose data equals the updated MV and swaps in the new object. The
        // row index is shifted by the header count for the notify call; for example, with
        // headerCount 1 and i = 3, position 4 is redrawn.
        viewModel.mvUpdateLiveData.observe(viewLifecycleOwner) { mv ->
            if (mv != null) {
                try {
                    val size = momentAdapter.datas.size
                    for (i in 0 until size) {
                        if (mv == momentAdapter.datas.getOrNull(i)?.data as? MV) {
                            momentAdapter.datas[i].data = mv
                            val position = if (momentAdapter.headerCount != 0) {
                                i + momentAdapter.headerCount
                            } else i
                            momentAdapter.notifyItemChanged(position)
                            break
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // The adapter position is found by adding headerCount, then headerCount is subtracted
        // again for removeAt. For example, with one header and data index 2, data[2] is removed
        // and adapter position 3 is animated out.
        viewModel.mvDeleteLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // 已发布页发生更改
                var target: RecommendItem? = null
                for (data in momentAdapter.datas) {
                    if (data.data as? MV == it) {
                        target = data
                        break
                    }
                }
                if (target != null) {
                    var position = momentAdapter.datas.indexOf(target)
                    if (momentAdapter.headerCount != 0) {
                        position += momentAdapter.headerCount
                    }
                    momentAdapter.datas.removeAt(position - momentAdapter.headerCount)
                    momentAdapter.notifyItemRemoved(position)
                    // The play queue drops the MV as well, so playback started from this grid no
                    // longer offers it.
                    MvQueue.instance.removeMv(it)
                    // A nextMomentCursor of -1 means no more pages. If the list becomes empty
                    // while pages remain, the next page is fetched without clearing; if none
                    // remain, the empty view is shown.
                    if (momentAdapter.datas.isEmpty() && viewModel.nextMomentCursor != -1L) {
                        loadData(false)
                    } else if (viewModel.nextMomentCursor == -1L && momentAdapter.datas.isEmpty()) {
                        showMomentEmptyView()
                    }
                }
            }
        }

        viewModel.momentVisibleRefreshLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // 已发布页发生更改
                momentAdapter.updateMvVisibleType(it.mvId, it.mvVisibleType, it.mvPublishExpire)
            }
        }

        viewModel.mvPublishExpireRefreshLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // 更新 mv public expire
                momentAdapter.updateMvPublishExpire(it.mvId)
            }
        }

        // Collection stops when the view drops below STARTED and starts again when it returns.
        // Each non-null member state code asks the view model for a fresh first page directly,
        // without the clearing that loadData does.
        viewLifecycleOwner.lifecycleScope.launchCoroutineWithScope {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.memberStateCodeSharedFlow.collect { memberStateCode ->
                    if (memberStateCode != null) {
                        viewModel.loadMoment(true)
                    }
                }
            }
        }

        // Only Success and Error results are handled. Any other result type is ignored.
        viewModel.momentLiveData.observe(viewLifecycleOwner) { result ->
            if (result is LoadCursorResult.Success) {
                mViewBinding.emptyView.loadComplete()
                val filterMVList = mutableListOf<RecommendItem>()
                result.data?.forEach {
                    // Only music_video items are kept. For a test uid, each MV is rewritten as a
                    // recommend item whose author is the profile user, marked official.
                    if (it.type == "music_video") {
                        if (AccountManager.isTestUid(viewModel.uid)) {
                            val mv = it.data as? MV
                            if (mv != null) {
                                mv.type = "recommend"
                                mv.officialUser = viewModel.user
                                mv.officialUser?.official = true
                            }
                        }
                        filterMVList.add(it)
                    }
                }
                // A cursor of 0 marks the first page, which replaces the list. Later pages are
                // appended, and an empty later page leaves visibility unchanged rather than
                // showing the empty view.
                if (result.cursor == 0L) {
                    momentAdapter.refreshData(filterMVList)
                    if (filterMVList.isEmpty()) {
                        showMomentEmptyView()
                    } else {
                        setVisible(mViewBinding.momentRv)
                    }
                } else {
                    momentAdapter.addData(filterMVList)
                    if (filterMVList.isNotEmpty()) {
                        setVisible(mViewBinding.momentRv)
                    }
                }
                mViewBinding.refreshLayout.finishRefresh()
                // The stored request is built from result.cursor, not from nextMomentCursor. For
                // example, a page returned with cursor 20 stores cursor "20" and t_uid set to the
                // profile uid. At the end of the data, a request flagged as having no more data is
                // stored instead.
                if (viewModel.nextMomentCursor == -1L) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    viewModel.momentRequestBean = PageRequest(inNoMoreData = true)
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                    viewModel.momentRequestBean = PageRequest(1, "",
                        "cursor", result.cursor.toString(),
                        "t_uid", viewModel.uid.toString())
                }
                // Posted after every successful page, whether it is the first or a later one and
                // whether it is empty or not.
                viewModel.appBarLayoutScrollLiveData.postValue(true)
            } else if (result is LoadCursorResult.Error) {
                toastMessageFragmentDefault(result.err.message)
                // The empty view replaces content only when the first page failed and nothing is
                // shown. Otherwise, any rows already loaded stay visible and only the loading
                // state is cleared.
                if (result.cursor == 0L && momentAdapter.datas.isEmpty()) {
                    showMomentEmptyView()
                } else {
                    mViewBinding.emptyView.loadComplete()
                }
                // Both finish calls run because either a refresh or a load-more may be the one
                // pending.
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.refreshLayout.finishLoadMore()
            }
        }

        viewModel.localSongLiveData.observe(viewLifecycleOwner) {
            // The pair's first value goes to the adapter, and its second value is a count that
            // defaults to 0 when the pair is null. The grid stays visible whenever that count is
            // non-zero, even with no published MVs.
            momentAdapter.refreshLocalSong(it?.first, it?.second ?: 0)
            if (momentAdapter.datas.isNullOrEmpty() && (it == null || it.second == 0)) {
                showMomentEmptyView()
            } else {
                mViewBinding.emptyView.loadComplete()
                setVisible(mViewBinding.momentRv)
            }
        }
    }

    private fun initView() {
        mViewBinding.momentRv.also { momentRv ->
            val layoutManager = GridLayoutManager(momentRv.context, 3, GridLayoutManager.VERTICAL, false)
            momentRv.layoutManager = layoutManager
            // The guard keeps decorations from stacking if this runs again on the same
            // RecyclerView. All three column cases give the same 4.5dp on each side, and every
            // cell gets a 20dp top gap.
            if (momentRv.itemDecorationCount == 0) {
                momentRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        when (layoutManager.getPosition(view) % 3) {
                            0 -> {
                                outRect.left = DisplayUtils.dpToPxWithContext(momentRv.context, 4.5f).toInt()
                                outRect.right = DisplayUtils.dpToPxWithContext(momentRv.context, 4.5f).toInt()
                            }
                            1 -> {
                                outRect.left = DisplayUtils.dpToPxWithContext(momentRv.context, 4.5f).toInt()
                                outRect.right = DisplayUtils.dpToPxWithContext(momentRv.context, 4.5f).toInt()
                            }
                            2 -> {
                                outRect.left = DisplayUtils.dpToPxWithContext(momentRv.context, 4.5f).toInt()
                                outRect.right = DisplayUtils.dpToPxWithContext(momentRv.context, 4.5f).toInt()
                            }
                        }
                        outRect.top = DisplayUtils.dpIntToPxWithContext(momentRv.context, 20).toInt()
                    }
                })
            }

            momentRv.adapter = momentAdapter
            // Adapter positions are mapped to data by subtracting 1. Positions outside the data
            // give null and are skipped, and the logged position is the adapter position.
            momentRv.addViewImpressionCallback(callback = {
                it.forEach { position ->
                    momentAdapter.datas.getOrNull(position - 1)?.data.let { data ->
                        (data as? MV)?.let { mv ->
                            VisitTracker.logMvClick(mv, "mine", position, mv.serverLogExtra)
                        }
                    }
                }
            }, adapter = momentAdapter, lifecycleOwner = viewLifecycleOwner)
        }

        // Pull-to-refresh clears the list and reloads from the first page, while load-more appends
        // the next page.
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(isRefresh = false)
        }
        mViewBinding.emptyView.also {
            it.setShowImage(false)
            // The text is picked once, from the login state at view creation. The login observer
            // does not change it later.
            it.setEmptyText(
                text = if (!AccountManager.isLoggedIn) {
                    App.appContext.getText(R.string.moment_empty_desc_not_login).toString()
                } else {
                    App.appContext.getText(R.string.moment_empty_desc).toString()
                },
            )
        }
    }

    /**
     * A refresh empties the adapter, hides the grid, shows loading, and turns load-more back on,
     * since the last page may have finished with no more data. A non-refresh call only asks the
     * view model for the next page.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            momentAdapter.refreshData(emptyList())
            mViewBinding.momentRv.setGone()
            mViewBinding.emptyView?.loading()
            mViewBinding.refreshLayout?.setEnableLoadMore(true)
            mViewBinding.refreshLayout?.setEnableAutoLoadMore(true)
        }
        viewModel.loadMoment(isRefresh)
    }

    /**
     * Every row with a matching mvIdStr is logged, so a duplicate MV logs more than once. The
     * index is the data index, without the header offset.
     */
    private fun reportMVClick(mv: MV?) {
        val endIndex = momentAdapter.datas.size - 1
        for (index in 0..endIndex) {
            val mVMine = momentAdapter.datas[index].data as? MV
            if (mVMine?.mvIdStr == mv?.mvIdStr) {
                AppLog.logEvent(
                    "profile", "click_my_mv_card",
                    mapOf(
                        "index" to index.toString(),
                        "mv_id" to mv?.mvIdStr.toString(),
                        "visible_type" to mv?.visibleType.toString(),
                        "public_expire" to mv?.publicExpire.toString(),
                    ),
                )
            }
        }
    }

    /**
     * A reward card is loaded only when the profile's first-publish gift is valid and the
     * configured reward is 1, 2 or 3. Any other value, or missing config, leaves isShowCard false.
     */
    private fun showMomentEmptyView() {
        var isShowCard = false
        AccountManager.profileExtra?.let {
            if (it.firstPublishGetGiftValid()) {
                ClientConfigManager.clientConfig.canary?.firstPublishReward?.toInt()?.let { reward ->
                    when (reward) {
                        1 -> {
                            isShowCard = true
                            mViewBinding.emptyView.loadPublishRewardAvatar(
                                getString(R.string.personal_moment_empty_gift_avatar),
                                null,
                                getString(R.string.moment_empty_btn_go_sing),
                                gotoSingListener,
                                "file:///android_asset/publish_reward_avatar.png",
                            )
                        }
                        2 -> {
                            isShowCard = true
                            mViewBinding.emptyView.loadCustom(
                                getString(R.string.personal_moment_empty_auto_avatar),
                                R.drawable.moment_empty_single_project,
                                100,
                                getString(R.string.moment_empty_btn_go_sing),
                                gotoSingListener,
                            )
                        }
                        3 -> {
                            isShowCard = true
                            mViewBinding.emptyView.loadCustom(
                                getString(R.string.personal_moment_empty_auto_avatar),
                                R.drawable.moment_empty_promotion,
                                null,
                                getString(R.string.moment_empty_btn_go_sing),
                                gotoSingListener,
                            )
                        }
                    }
                }
            }
        }
        // A local-recordings value with a non-zero count counts as content, so the grid is shown
        // even if a card was just loaded. For example, a count of 3 shows the grid; a count of 0
        // or a null value falls through to the card or to the default prompt.
        if (viewModel.localSongLiveData.value != null && !viewModel.localSongLiveData.value.let {
            it != null && it.second == 0
        }) {
            mViewBinding.emptyView.loadComplete()
            setVisible(mViewBinding.momentRv)
        } else if (isShowCard) {
            mViewBinding.momentRv.setGone()
        } else {
            mViewBinding.emptyView.loadLogin(gotoSingListener)
            mViewBinding.momentRv.setGone()
        }
    }
}

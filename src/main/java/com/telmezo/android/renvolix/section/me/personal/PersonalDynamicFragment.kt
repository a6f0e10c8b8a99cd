/*
 * Shows a user's activity feed as a paged list, fetched from the server by cursor and rendered by
 * PersonalDynamicAdapter. The shared PersonalViewModel drives loading: the fragment asks it for
 * loads through loadDynamic and reacts to dynamicLoadSignalLiveData, where true starts a fresh
 * load through initData, false fetches the next page and null shows the empty view. Other LiveData
 * streams patch the visibility or publish-expire state of items already in the list. loadData
 * keeps cursor and isRequesting in step, and processLoadFinish then picks the list, empty or fail
 * state after a refresh. Adapter clicks are routed by an integer kind to other screens, and a list
 * player previews MV items once scrolling stops.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.data.bean.CallWallUser
import com.telmezo.android.renvolix.data.bean.DynamicActivityList
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentPersonalDynamicBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.album.AvatarDialogFragment
import com.telmezo.android.renvolix.section.artist.ArtistPersonalActivity
import com.telmezo.android.renvolix.section.discover.callwall.CallWallRepository
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.section.discover.recommend.SimplePlayerForList
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.bindVideoAutoPlay
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import io.reactivex.disposables.CompositeDisposable

class PersonalDynamicFragment : KaraFragment<FragmentPersonalDynamicBinding>() {

    /**
     * Scoped to the hosting activity, so uid, isMine, isOther and the LiveData streams are shared
     * with the activity and its other fragments.
     */
    private val viewModel: PersonalViewModel by activityViewModels()

    private val simplePlayer by lazy { SimplePlayerForList() }

    /**
     * Holds only the feed requests. A refresh clears it, and it is disposed in onDestroy rather
     * than onDestroyView, so it outlives a recreated view.
     */
    private val disposable by lazy { CompositeDisposable() }

    /**
     * Built lazily with an empty list, so the fragment's own code fills it through
     * refreshActivityFeed or addActivityFeed. The two lambdas receive "more" taps as (payload,
     * index) and element clicks as (kind, payload).
     */
    private val adapter: PersonalDynamicAdapter by lazy {
        PersonalDynamicAdapter(ArrayList(), object : MomentFeedRvAdapter.MvActionListener {
            override fun setMvPublishExpire(publishExpire: Int, mvId: String, view: View) {
                viewModel.setMvPublishExpireState(publishExpire, mvId, view)
            }

            override fun setMvVisible(mvVisibleType: Int, mvId: String, view: View) {
                viewModel.setMvPrivate(mvVisibleType, mvId, view)
            }

        }, { any, integer ->
            activity?.let { act ->
                val list = adapter.datas.getOrNull(integer ?: -1) ?: return@let
                // A null index becomes -1, so getOrNull yields null and no dialog opens; an index
                // of 3 on a two-item list does the same. Type 13 opens the dialog with mode 0 and
                // every other type with 1. Closing it through its callback reloads the feed from
                // the start.
                PersonalDynamicMoreDialog(act, list, if (list.type == 13) 0 else 1, any as? MV, {
                    initData()
                }).show()
                // The event is logged only for items that are not already on top (top != 1), after
                // the dialog is shown.
                if (list.top != 1) {
                    AnalyticsTracker.logEvent("profile", "my_activity_area:top_btn:show", mapOf(
                            "uid" to "${viewModel.uid}",
                            "activity_type" to when (list.type) {
                                // Known activity codes become event names; any other code is
                                // logged as its number, so type 12 is sent as "12".
                                0 -> "born"
                                1 -> "first_sing"
                                2 -> "upload_mv"
                                3 -> "upload_image"
                                4 -> "join_family"
                                5 -> "create_family"
                                6 -> "member_status_change"
                                7 -> "skilled_singer"
                                8 -> "aid_provider"
                                9 -> "activity_settlement"
                                10 -> "popularity_list_settlement"
                                11 -> "upload_chorus"
                                else -> "${list.type}"
                            }
                    ))
                }
            }
        }, { type, any ->
            activity?.run {
                // Click actions from the adapter, keyed by the kind of the clicked element
                when (type) {
                    // The payload is a uid string. The source tag is "mine" on the user's own
                    // profile and "profile" otherwise, as in every other launch below.
                    0 -> {
                        (any as? String)?.let {
                            ProfileActivity.openProfileByUid(it, this, if (viewModel.isMine) "mine" else "profile")
                        }
                    }
                    // Kinds 1 to 4 open the full list for one category. With a null uid nothing
                    // opens and no event is logged.
                    1 -> {
                        viewModel.uid?.let {
                            DynamicListActivity.start(this, "song", it)
                            AnalyticsTracker.logEvent("profile", "rotation_area_more_btn:click", mapOf("uid" to "${viewModel.uid}", "card_type" to "song"))
                        }
                    }
                    2 -> {
                        viewModel.uid?.let {
                            DynamicListActivity.start(this, "singer", it)
                            AnalyticsTracker.logEvent("profile", "rotation_area_more_btn:click", mapOf("uid" to "${viewModel.uid}", "card_type" to "singer"))
                        }
                    }
                    3 -> {
                        viewModel.uid?.let {
                            DynamicListActivity.start(this, "activity", it)
                            AnalyticsTracker.logEvent("profile", "rotation_area_more_btn:click", mapOf("uid" to "${viewModel.uid}", "card_type" to "activity"))
                        }
                    }
                    4 -> {
                        viewModel.uid?.let {
                            DynamicListActivity.start(this, "lounge", it)
                            AnalyticsTracker.logEvent("profile", "rotation_area_more_btn:click", mapOf("uid" to "${viewModel.uid}", "card_type" to "lounge"))
                        }
                    }
                    // The category comes from the payload string; any string other than lounge,
                    // singer or song is ignored.
                    5 -> {
                        viewModel.uid?.let {
                            when (any as? String) {
                                "lounge" -> DynamicListActivity.start(this, "lounge", it)
                                "singer" -> DynamicListActivity.start(this, "singer", it)
                                "song" -> DynamicListActivity.start(this, "song", it)
                            }
                        }
                    }
                    6 -> {
                        (any as? Song)?.let {
                            SongDetailActivity.startActivityById(this, it.id)
                        }
                    }
                    7 -> {
                        (any as? ArtistInfo)?.apply {
                            ArtistPersonalActivity.start(this@run, id, name, largeAvatarUrl)
                        }
                    }
                    // An active room is entered directly; an inactive one opens its owner's
                    // profile, and nothing happens when there is no owner.
                    8 -> {
                        (any as? RoomInfo)?.apply {
                            if (isActive) {
                                LiveRoomActivity.enterRoom(this@run, 1, roomId, owner?.uid, 3, openUrl = openUrl)
                            } else {
                                owner?.apply {
                                    ProfileActivity.openProfile(this, this@run, if (viewModel.isMine) "mine" else "profile")
                                }
                            }
                        }
                    }
                    // Does the same as the "more" callback above, but without the mode and MV
                    // arguments. Kinds not matched here, such as 10, do nothing.
                    9 -> {
                        (any as? DynamicActivityList)?.apply {
                            PersonalDynamicMoreDialog(this@run, this) {
                                initData()
                            }.show()
                            if (top != 1) {
                                AnalyticsTracker.logEvent("profile", "my_activity_area:top_btn:show", mapOf(
                                        "uid" to "${viewModel.uid}",
                                        "activity_type" to when (this.type) {
                                            0 -> "born"
                                            1 -> "first_sing"
                                            2 -> "upload_mv"
                                            3 -> "upload_image"
                                            4 -> "join_family"
                                            5 -> "create_family"
                                            6 -> "member_status_change"
                                            7 -> "skilled_singer"
                                            8 -> "aid_provider"
                                            9 -> "activity_settlement"
                                            10 -> "popularity_list_settlement"
                                            11 -> "upload_chorus"
                                            else -> "${this.type}"
                                        }
                                ))
                            }
                        }
                    }
                    11 -> {
                        (any as? Family)?.apply {
                            // The family home opens only when familyId is present.
                            familyId?.toLong()?.let {
                                FamilyHomeActivity.launch(this@run, it)
                            }
                        }
                    }
                    12 -> {
                        (any as? String)?.apply {
                            WebViewLauncher.launch(this@run, this)
                        }
                    }
                    13 -> {
                        (any as? MV)?.apply {
                            // Without a FragmentActivity, return@run leaves the whole click
                            // handler, so nothing else runs.
                            val fragmentAct = ActivityUtils.toFragmentActivity(this@run)
                                    ?: return@run
                            PlaybackActivity.launchWithMv(this, fragmentAct, if (viewModel.isMine) "mine" else "profile")
                        }
                    }
                    14 -> {
                        (any as? ImageInfo)?.let {
                            AvatarDialogFragment.show(it, childFragmentManager)
                        }
                    }
                    // Here the payload is a bare MV id as a Long, not an MV object.
                    15 -> {
                        (any as? Long)?.also {
                            val fragmentAct = ActivityUtils.toFragmentActivity(this@run)
                                    ?: return@also
                            PlaybackActivity.launchByMvId(it, fragmentAct, if (viewModel.isMine) "mine" else "profile")
                        }
                    }
                    16 -> {
                        (any as? MvHashTag)?.also {
                            TopicHomeActivity.open(this@run, it)
                        }
                    }
                    17 -> {
                        (any as? CallWallUser)?.also {
                            // The callback's Boolean being true is what triggers the failure
                            // toast.
                            CallWallRepository.getInstance().sendQuickGift(this, it.mvId, it.user?.uid, it.songId, it.isNew, it.hashtag?.tagId) { _, t: Boolean ->
                                if (t) {
                                    toastResourceFragmentDefault(this@PersonalDynamicFragment, R.string.karaoke_send_gift_failed)
                                }
                            }
                        }
                        // This event is logged even when the payload is not a CallWallUser.
                        AnalyticsTracker.logEvent("profile", "rotation_area_card:click", mapOf("uid" to "${viewModel.uid}", "card_type" to "activity"))
                    }
                    18 -> {
                        (any as? CallWallUser)?.also { user ->
                            CallWallRepository.getInstance().fetchRankUpInfo(this, user) { _, t: Boolean ->
                                if (t) {
                                    toastResourceFragmentDefault(this@PersonalDynamicFragment, R.string.karaoke_send_gift_failed)
                                }
                            }
                        }
                        AnalyticsTracker.logEvent("profile", "rotation_area_card:click", mapOf("uid" to "${viewModel.uid}", "card_type" to "activity"))
                    }
                    19 -> {
                        (any as? MV)?.also {
                            ActivityUtils.toFragmentActivity(this@run)?.let { fragment ->
                                val params = hashMapOf<String, Any?>().apply {
                                    // The extra parameters are copied first, so the refer value
                                    // put afterwards always wins over any refer already in extra.
                                    putAll(viewModel.extra)
                                    put("refer", "profile_dynamic")
                                }
                                SingActivity.startWithMv(fragment, it, params)
                            }
                        }
                    }
                    20 -> {
                        (any as? String)?.apply {
                            WebViewLauncher.launch(this@run, this)
                            // The URL opens the same way for everyone; only the logged label tells
                            // another user's profile apart from the user's own.
                            if (viewModel.isOther) {
                                AnalyticsTracker.logLabelEvent("profile", "cp_other_profile_num_click")
                            } else {
                                AnalyticsTracker.logLabelEvent("profile", "cp_profile_num_click")
                            }
                        }
                    }
                }
            }
        }, lifecycleScope)
    }

    /**
     * Null until the first refresh sets it to 0. After that it holds the last valid nextCursor
     * from the server and stays unchanged after a failed request.
     */
    private var cursor: Long? = null
    /**
     * This guards against overlapping requests. A next page asked for while one is pending is
     * dropped, not queued. A refresh cancels the pending request and starts again.
     */
    private var isRequesting: Boolean = false
    /**
     * Retrying goes back through the view model instead of calling loadData, so the reload arrives
     * through its signal like any other load.
     */
    private val retryListener = View.OnClickListener {
        viewModel.loadDynamic(true)
    }

    /**
     * Returns false when offline, after showing the no-network view and ending whichever spinner,
     * refresh or load-more, the caller started.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        if (!NetworkManager.isNetworkAvailable) {
            mViewBinding.emptyView.noNetwork(retryListener)
            mViewBinding.recyclerView.visibility = View.GONE
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            hideLoading()
            return false
        }
        return true
    }

    private fun hideLoading() {
        mViewBinding.loadingLayout.gone()
    }

    /**
     * Inside ProfileActivity the empty view shows its own loading state. Elsewhere the empty view
     * is cleared and the separate loadingLayout is shown, which hideLoading later removes.
     */
    private fun initData() {
        when (activity) {
            is ProfileActivity -> {
                mViewBinding.emptyView.loading()
            }
            else -> {
                mViewBinding.emptyView.loadComplete()
                mViewBinding.loadingLayout.visible()
            }
        }
        loadData(true)
    }

    /**
     * Must run before the first loadDynamic call in onViewCreated, so the observers below exist
     * when the view model emits.
     */
    private fun initView() {
        mViewBinding.recyclerView.setupLinearAdapter(adapter, addLine = false)
        // Logs one view event for each reported position that has an item; positions past the end
        // of the list are skipped.
        mViewBinding.recyclerView.addViewImpressionCallback(callback = {
            it.forEach { position ->
                val any = adapter.datas.getOrNull(position) ?: return@forEach
                AnalyticsTracker.logEvent("profile", "my_activity_area:content:view", mapOf("uid" to "${viewModel.uid}"))
            }
        }, lifecycleOwner = viewLifecycleOwner)
        // Scrolling to the bottom asks the view model for a next page instead of calling
        // loadData(false) directly.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadDynamic(false)
        }
        // A preview stops when scrolling starts, and playVideo gets the settled position when
        // scrolling ends.
        mViewBinding.recyclerView.bindVideoAutoPlay(
            scrollStart = { simplePlayer.stopPreview(it) },
            scrollEnd = ::playVideo,
            lifecycleOwner = viewLifecycleOwner
        )
        // Pull-to-refresh is turned off. Refreshes come only from retry, login status, member
        // state changes, the dialog callbacks and the signal.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.emptyView.setShowImage(false)
        mViewBinding.emptyView.setRetryListener(retryListener)
        // Another user's profile with viewModel.type 2 gets MyFeed_None1; every other case gets
        // MyFeed_None2.
        mViewBinding.emptyView.setEmptyText(if (viewModel.isOther && viewModel.type == 2) getString(R.string.MyFeed_None1) else getString(
                R.string.MyFeed_None2
        ))
        mViewBinding.emptyView.setEmptyRetry(false)
        // Status 1 reloads. Status 2 empties the user's own feed but reloads someone else's. Any
        // other value is ignored.
        viewModel.loginStatusLiveData.observe(viewLifecycleOwner) {
            if (it == 1) {
                viewModel.loadDynamic(true)
            } else if (it == 2) {
                if (viewModel.isMine) {
                    adapter.refreshActivityFeed(listOf())
                    mViewBinding.emptyView.loadEmpty(null)
                } else {
                    viewModel.loadDynamic(true)
                }
            }
        }
        // The user is set here only when the adapter has none yet, whereas a successful refresh in
        // loadData replaces it every time.
        viewModel.personalLiveData.observe(viewLifecycleOwner) {
            it?.user?.also { user ->
                if (adapter.user == null) {
                    adapter.user = user
                }
            }
        }
        viewModel.dynamicLoadSignalLiveData.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    initData()
                }
                false -> {
                    loadData(false)
                }
                null -> {
                    mViewBinding.emptyView.loadEmpty(retryListener)
                }
            }
        }
        // Finds the first item whose MV id matches. It updates publicExpire only when a new value
        // is given, then applies the new visibility type by item id. return@observe stops the scan
        // after that first match.
        viewModel.momentVisibleRefreshLiveData.observe(viewLifecycleOwner) { bean ->
            bean?.run {
                adapter.datas.forEach {
                    val mv = (it.extra as? RecommendItem)?.data as? MV
                    if (mv?.mvId == mvId) {
                        mvPublishExpire?.also { expire ->
                            mv.publicExpire = expire
                        }
                        it.id?.also { id ->
                            adapter.modifyVisible(id, mvVisibleType)
                        }
                        return@observe
                    }
                }
            }
        }
        viewModel.dynamicVisibleLiveData.observe(viewLifecycleOwner) {
            adapter.modifyVisible(it.id, it.visibleType)
        }
        // Resets publicExpire to 0 on the first matching MV and re-applies that MV's own
        // visibility type to its item.
        viewModel.mvPublishExpireRefreshLiveData.observe(viewLifecycleOwner) { bean ->
            bean?.run {
                adapter.datas.forEach {
                    val mv = (it.extra as? RecommendItem)?.data as? MV
                    if (mv?.mvId == mvId) {
                        mv.publicExpire = 0
                        it.id?.also { id ->
                            adapter.modifyVisible(id, mv.visibleType)
                        }
                        return@observe
                    }
                }
            }
        }
        // The player needs the RecyclerView to find the item views it previews into.
        simplePlayer.setRecyclerView(mViewBinding.recyclerView)
        // Reload the own feed whenever the member state changes
        launchAndRepeatWithVLF {
            AccountManager.memberStateCodeSharedFlow.collect {
                // Ignored on another user's profile and for a null state code.
                if (viewModel.isOther || it == null) return@collect
                viewModel.loadDynamic(true)
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // A refresh that arrives while a request is pending cancels it and resets the flag, so the
        // new refresh is not dropped by the check below.
        if (isRefresh && isRequesting) {
            disposable.clear()
            isRequesting = false
        }
        if (!checkLoad(isRefresh) || isRequesting) return
        // Load-more stays disabled while the request is in flight; both the success and failure
        // callbacks turn it back on.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setEnableAutoLoadMore(false)
        mViewBinding.recyclerView.visibility = View.VISIBLE
        // A refresh clears the list and restarts from cursor 0 before the request is sent. Any
        // pending request has already been cancelled above when this happens.
        if (isRefresh) {
            mViewBinding.recyclerView.gone()
            adapter.refreshActivityFeed(arrayListOf())
            cursor = 0
        }
        val uid = viewModel.uid ?: return
        isRequesting = true
        // The current cursor goes with the uid. After a refresh it is 0, and for a next page it is
        // the value stored from the previous response.
        disposable.add(HttpManager.api.getDynamicActivityList(uid, cursor).unwrapOnMainThread().subscribe({
            isRequesting = false
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
            // A refresh replaces the list even with an empty page, while a next page appends only
            // when it has items.
            it.data?.also { data ->
                if (isRefresh) {
                    adapter.refreshActivityFeed(data)
                } else if (data.isNotEmpty()) {
                    adapter.addActivityFeed(data)
                }
            }
            it.pagination?.also { pageInfo ->
                if (pageInfo.nextCursor == null || (pageInfo.nextCursor ?: 0) < 0) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                    cursor = pageInfo.nextCursor
                }
            } ?: mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            // Only a refresh takes the user from the response; next pages leave the adapter's user
            // untouched.
            if (isRefresh) {
                it.user?.also { user ->
                    adapter.user = user
                }
                mViewBinding.refreshLayout.finishRefresh()
            }
            // An empty or missing first page marks the feed as ended, even if pagination returned
            // a usable cursor.
            if (isRefresh) {
                it.data?.also { data ->
                    if (data.isEmpty()) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } ?: mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            processLoadFinish(isRefresh, true)
        }, {
            // The cursor is left as it was, so the next page request after a failure asks for the
            // same page again.
            isRequesting = false
            toastErrorFragmentDefault(this, it)
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
                // A failed refresh ends the spinner and also blocks further paging until the next
                // refresh.
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
                mViewBinding.emptyView.loadComplete()
            }
            processLoadFinish(isRefresh, false)
        }))
    }

    /**
     * Only positions inside the list whose item wraps an MV in a RecommendItem get a preview; all
     * other items are ignored.
     */
    private fun playVideo(pos: Int) {
        if (pos >= 0 && pos < adapter.datas.size) {
            adapter.datas.getOrNull(pos)?.also {
                val data = (it.extra as? RecommendItem)?.data
                if (data is MV) {
                    simplePlayer.playPreview(pos, data as? MV)
                }
            }
        }
    }

    /**
     * Acts only on a refresh and only when no newer request has started. Page loads leave the list
     * and empty views as they are.
     */
    private fun processLoadFinish(isRefresh: Boolean, success: Boolean) {
        if (!isRefresh || isRequesting) return
        hideLoading()
        if (success) {
            // A successful refresh shows the list when it has items and the empty view otherwise;
            // a failed one hides the list and offers retry.
            if (adapter.datas.size > 0) {
                mViewBinding.recyclerView.visible()
                mViewBinding.emptyView.loadComplete()
            } else {
                mViewBinding.recyclerView.gone()
                mViewBinding.emptyView.loadEmpty()
            }
        } else {
            mViewBinding.recyclerView.gone()
            mViewBinding.emptyView.loadFail(retryListener)
        }
    }

    override fun onDestroy() {
        // Cancelling here, after the view may already be gone, stops any late callback from
        // touching the bindings of a destroyed fragment.
        disposable.disposeIfActive()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released with the view because it holds the RecyclerView that this view
        // owned.
        simplePlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the preview follow the fragment's visibility, so no video plays
        // while it is in the background.
        simplePlayer.pausePreview()
    }

    override fun onResume() {
        super.onResume()
        simplePlayer?.resumePreview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and observers are set up first, then the first load is requested through the view
        // model.
        initView()
        viewModel.loadDynamic(true)
    }

    companion object {

        /**
         * Takes no arguments; uid and the other profile state come from the activity-scoped view
         * model.
         */
        fun newInstance(): PersonalDynamicFragment {
            return PersonalDynamicFragment()
        }
    }

    override fun bindingView(): FragmentPersonalDynamicBinding {
        return FragmentPersonalDynamicBinding.inflate(layoutInflater)
    }

}

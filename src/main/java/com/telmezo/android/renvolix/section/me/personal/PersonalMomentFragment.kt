/*
 * Shows a user's profile feed of music videos in a RecyclerView, paging it from the server by
 * cursor and switching between the list and an empty, loading, failure or no-network view as
 * results arrive. The fragment shares an activity-scoped PersonalViewModel: its LiveData signals
 * drive reloads, paging, MV edits and deletions, visibility and expiry updates and the wish
 * button. The fragment's own loadMoment holds the request state in cursor, isRequesting and
 * momHasMoreData. mAdapter is created only when the login-status observer fires, so the signal
 * paths that reach loadMoment rely on that observer having run. A list player previews videos when
 * scrolling stops and is paused, resumed and released with the fragment lifecycle.
 */
package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.utils.launchOnIO
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.ProfileMomentList
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.FragmentPersonalMomentBinding
import com.telmezo.android.renvolix.section.desirewall.DesirePublishActivity
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.section.discover.recommend.SimplePlayerForList
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.me.record.LocalSongRecord
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.launchBackground
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.bindVideoAutoPlay
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.stats.VisitTracker

/**
 * Acts as the feed adapter's item-click listener, so wish rows inside the list route back to
 * clickProfileWish.
 */
class PersonalMomentFragment : KaraFragment<FragmentPersonalMomentBinding>(), OnItemClickListener {

    /**
     * Scoped to the host activity, so other fragments of that activity see the same profile state
     * and signals.
     */
    private val viewModel by activityViewModels<PersonalViewModel>()
    /**
     * Server paging position: reset to 0 on refresh and replaced by each response's nextCursor.
     */
    private var cursor = 0L
    /**
     * Blocks overlapping feed requests; it is cleared in onNext and onError and when the view is
     * destroyed, so a stream that completes without either leaves later loads blocked.
     */
    private var isRequesting = false
    /**
     * True while the last response carried a nextCursor; the delete handler uses it to decide
     * between fetching another page and showing the empty view.
     */
    private var momHasMoreData = false
    /**
     * Rebuilt with an empty list each time the login-status observer fires, so it never holds
     * items across those emissions until the next load.
     */
    private lateinit var mAdapter: MomentFeedRvAdapter
    /**
     * Cleared in onDestroyView to drop in-flight requests while the container stays usable, and
     * disposed for good in onDestroy.
     */
    private val disposables = CompositeDisposable()
    private val simplePlayer by lazy { SimplePlayerForList() }
    /**
     * Set when a wish click sends a logged-out user to login; the status-1 branch reads it to open
     * the publish screen once and then resets it.
     */
    private var hasGotoLoginFromWish = false

    /**
     * Rechecks context because the click can arrive after the fragment is detached.
     */
    private val onRetryListener = View.OnClickListener {
        if (context != null) {
            initMoment()
        }
    }

    /**
     * Inside MainActivity this switches to tab index 2, inside ProfileActivity it opens the local
     * sing URL; in any other activity, or with no activity found, the click does nothing.
     */
    private val gotoSingListener = View.OnClickListener { v ->
        val activity = v.findActivityOfView()
        if (activity != null) {
            val isMainActivity = activity is MainActivity
            if (isMainActivity) {
                UmengLogger.logEvent("profile", "click_null_sing")
                val mainActivity = if (isMainActivity) activity as MainActivity else null
                mainActivity?.switchTab(2, null)
            } else if (activity is ProfileActivity) {
                UmengLogger.logEvent("profile", "click_null_sing")
                WebViewLauncher.launchUrl(activity, "local://root?tab=sing")
            }
        }
    }

    override fun bindingView(): FragmentPersonalMomentBinding =
        FragmentPersonalMomentBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        // Every emission, whatever its value, ends by rebuilding the adapter in initMomentView
        // after the status branch has run.
        viewModel.loginStatusLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                1 -> {
                    viewModel.loadMoment(true)
                    // The publish screen opens only if login actually succeeded and the profile
                    // belongs to someone else, but the flag is cleared either way.
                    if (hasGotoLoginFromWish) {
                        context?.let { ctx ->
                            if (AccountManager.isLoggedIn() && viewModel.isOther()) {
                                DesirePublishActivity.launch(
                                    ctx,
                                    viewModel.uid,
                                    viewModel.user?.screenName,
                                    null,
                                    null,
                                    isKolUser = viewModel.user?.kolType == 1,
                                    refer = viewModel.refer,
                                    extra = viewModel.extra
                                )
                            }
                        }
                        hasGotoLoginFromWish = false
                    }
                }
                // On one's own profile status 2 skips loading entirely: the list is hidden and the
                // empty prompt shown.
                2 -> {
                    if (viewModel.isMine()) {
                        mViewBinding.momentRv.visibility = View.GONE
                        showMomentEmptyView()
                    } else {
                        viewModel.loadMoment(true)
                    }
                }
            }
            initMomentView()
        }
        // true reloads with loading UI, false fetches the next page, null shows an empty view
        // without a request.
        viewModel.momentLoadSignalLiveData.observe(viewLifecycleOwner) { refresh ->
            if (refresh == true) {
                initMoment()
            } else if (refresh == false) {
                loadMoment(false)
            } else if (refresh == null) {
                // Another user's profile of type 2 gets an empty view with a retry action; every
                // other case gets the sing prompt.
                if (viewModel.isOther() && viewModel.type == 2) {
                    mViewBinding.emptyView.loadEmpty(onRetryListener)
                } else {
                    showMomentEmptyView()
                }
            }
        }
        // Replaces the first item whose data equals the updated MV, by MV's own equality, and
        // rebinds only that row; e.g. a match at index 3 sets items[3].data and calls
        // notifyItemChanged(3).
        viewModel.mvUpdateLiveData.observe(viewLifecycleOwner) { mv: MV? ->
            if (!this::mAdapter.isInitialized) return@observe
            if (mv == null) return@observe
            val items = mAdapter.data
            val size = items.size
            if (size <= 0) return@observe
            for (i in 0 until size) {
                try {
                    val item = items[i]
                    val data = item.data
                    if (mv == data as? MV) {
                        item.data = mv
                        mAdapter.notifyItemChanged(i)
                        break
                    }
                } catch (e: Exception) {
                    // Any exception ends the scan, leaving the remaining items untouched.
                    break
                }
            }
        }
        viewModel.mvDeleteLiveData.observe(viewLifecycleOwner) { mv: MV? ->
            if (mv == null) return@observe

            // Finds the item first and removes it after the loop, so the list is not changed while
            // it is being iterated.
            var removeItem: RecommendItem? = null
            try {
                for (item in mAdapter.data) {
                    // A non-MV item makes this cast throw; the catch then clears removeItem, so
                    // nothing is removed.
                    val data = item.data as MV
                    if (data == mv) {
                        removeItem = item
                        break
                    }
                }
            } catch (e: Exception) {
                removeItem = null
            }
            if (removeItem != null) {
                val index = mAdapter.data.indexOf(removeItem)
                mAdapter.data.removeAt(index)
                mAdapter.notifyItemRemoved(index)
                // Also drops the video from the shared MvQueue so playback queues no longer
                // reference it.
                MvQueue.instance.removeMv(mv)
                // Example: deleting the only visible item while momHasMoreData is true asks the
                // view model for the next page instead of showing the empty view.
                if (mAdapter.data.isEmpty()) {
                    if (momHasMoreData) {
                        // 数据为空并且还有下一页
                        viewModel.loadMoment(false)
                    } else {
                        // 没有下一页时列表中没有数据显示空页面
                        if (viewModel.isOther() && viewModel.type == 2) {
                            mViewBinding.emptyView.loadEmpty(gotoSingListener)
                        } else {
                            showMomentEmptyView()
                        }
                    }
                }
            }
        }
        // Visibility and expiry events that arrive before the adapter exists are ignored.
        viewModel.momentVisibleRefreshLiveData.observe(viewLifecycleOwner) { event ->
            if (this::mAdapter.isInitialized && event != null) {
                mAdapter.updateMvVisibleType(event.mvId, event.mvVisibleType, event.mvPublishExpire)
            }
        }
        viewModel.mvPublishExpireRefreshLiveData.observe(viewLifecycleOwner) { event ->
            if (this::mAdapter.isInitialized && event != null) {
                mAdapter.updateMvPublishExpire(event.mvId)
            }
        }
        // 用户状态更新时更新MV的数据
        viewLifecycleOwner.lifecycleScope.launchInScope {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted on the next start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.memberStateCodeSharedFlow.collect { state ->
                    if (!viewModel.isOther() && state != null) {
                        viewModel.loadMoment(true)
                        updateAdapter()
                    }
                }
            }
        }
        viewModel.profileWishButtonVisibleLiveData.observe(viewLifecycleOwner) { show ->
            updateProfileWish(show)
        }
        // The standalone button and the in-list wish row (see onClickItem) share clickProfileWish.
        mViewBinding.btnProfileWish.root.setOnClickListener { v ->
            v.findActivityOfView()?.let { activity -> clickProfileWish(activity) }
        }
        // Gives the list player the RecyclerView whose rows it previews.
        simplePlayer.setRecyclerView(mViewBinding.momentRv)
    }

    /**
     * Logged-in users go straight to publishing; others go to login with the profile id, and the
     * flag set here lets the status-1 branch finish the publish after login. The click is logged
     * in both cases.
     */
    private fun clickProfileWish(ctx: Context) {
        if (AccountManager.isLoggedIn()) {
            DesirePublishActivity.launch(
                ctx,
                viewModel.uid,
                viewModel.user?.screenName,
                null,
                null,
                isKolUser = viewModel.user?.kolType == 1,
                refer = viewModel.refer,
                extra = viewModel.extra
            )
        } else {
            LoginActivity.start(
                ctx,
                "profile",
                hashMapOf("profile_id" to viewModel.uid.toString()),
                isDialog = false
            )
            hasGotoLoginFromWish = true
        }
        UmengLogger.logEvent("profile", "click_wish")
    }

    /**
     * A new adapter is created on every call, but listeners that must be attached only once are
     * guarded so repeated calls do not stack them.
     */
    private fun initMomentView() {
        mAdapter = MomentFeedRvAdapter(
            ArrayList(),
            viewModel.isOther(),
            if (viewModel.isMine()) "mine" else "profile",
            object : MomentFeedRvAdapter.MvActionListener {
                override fun setMvPublishExpire(
                    publishExpire: Int,
                    mvId: String,
                    view: View
                ) {
                    viewModel.setMvPublishExpireState(publishExpire, mvId, view)
                }

                override fun setMvVisible(visibleStatus: Int, mvId: String, view: View) {
                    viewModel.setMvPrivate(visibleStatus, mvId, view)
                }
            },
            itemClick = this
        )
        val momentRv = mViewBinding.momentRv
        momentRv.layoutManager = LinearLayoutManager(activity)
        // The decoration count guard keeps repeated calls from adding a second divider.
        if (momentRv.itemDecorationCount == 0) {
            val itemDecoration = DividerItemDecoration(activity, LinearLayoutManager.VERTICAL)
            val drawable = momentRv.resources.getDrawable(R.drawable.divider_line_space)
            itemDecoration.setDrawable(drawable)
            momentRv.addItemDecoration(itemDecoration)
        }
        // Autoplay and exposure listeners are bound only the first time an adapter is set on this
        // RecyclerView; they read mAdapter, so later adapters are covered too.
        val firstBind = momentRv.adapter == null
        momentRv.adapter = mAdapter
        if (firstBind) {
            momentRv.bindVideoAutoPlay(
                scrollStart = { simplePlayer.stopPreview(it) },
                scrollEnd = ::playVideo,
                lifecycleOwner = viewLifecycleOwner
            )
        }
        // Logs an exposure for each MV row as it attaches to the window.
        if (firstBind) momentRv.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val position = momentRv.getChildAdapterPosition(view)
                // The bounds check drops NO_POSITION (-1) and positions that are stale after data
                // changes.
                if (position >= 0 && position < mAdapter.data.size) {
                    val any = mAdapter.data[position].data
                    if (any != null) {
                        // Rows whose data is not an MV are not logged.
                        val item = any as? MV ?: return
                        val extra = HashMap<String, String>()
                        // Type 2 tags the event as "profile" and adds the profile_id; any other
                        // type logs as "mine" with no extra id.
                        if (viewModel.type == 2) {
                            viewModel.uid?.let { extra["profile_id"] = it }
                        }
                        VisitTracker.logMvExposure(
                            item,
                            if (viewModel.type == 2) "profile" else "mine",
                            position,
                            item.serverLogExtra,
                            extra
                        )
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        // Pull-to-refresh restarts from cursor 0; load-more continues from the stored cursor.
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadMoment(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadMoment(false)
        }
        // The image is hidden, and the hint text depends on whether this is the viewer's own
        // profile.
        mViewBinding.emptyView.apply {
            setShowImage(false)
            setEmptyText(
                if (viewModel.isProfileMine()) {
                    App.appContext().getText(R.string.no_sing_hint).toString()
                } else {
                    App.appContext().getText(R.string.no_sing_hint_female).toString()
                }
            )
        }
    }

    /**
     * Only asks the view model; the result reaches this fragment through momentLoadSignalLiveData.
     */
    private fun initData() {
        viewModel.loadMoment(true)
    }

    // sing list
    private fun getLocalSongSize() {
        // Runs on the IO dispatcher; each view change is switched to the main thread.
        viewLifecycleOwner.lifecycleScope.launchOnIO {
            val repository = LocalSongRepository.instance
            val songCount = repository.countSongs()
            // The repository's selectedIndex is set to the song count.
            repository.selectedIndex = songCount
            when {
                // With no local songs, only logged-out users fall back to the history query, with
                // hasLocal false, and the coroutine stops here.
                songCount <= 0 -> {
                    if (!AccountManager.isLoggedIn()) {
                        loadHistoryFromLocal(false)
                    }
                    return@launchOnIO
                }
                else -> withContext(Dispatchers.Main) {
                    // With local songs, the sing prompt is shown first, and the logged-out check
                    // below follows.
                    mViewBinding.emptyView.loadLogin(gotoSingListener)
                }
            }
            // Logged-out users with local songs also query history, with hasLocal true, and paging
            // is ended.
            if (!AccountManager.isLoggedIn()) {
                loadHistoryFromLocal(true)
                withContext(Dispatchers.Main) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    /**
     * hasLocal decides what an empty or failed history query shows: false brings up the sing
     * prompt and logs the empty event, true just clears the empty view.
     */
    private fun loadHistoryFromLocal(hasLocal: Boolean) {
        if (context == null) {
            return
        }
        // Queried on an IO thread and delivered on the main thread, so the empty-view calls below
        // run on the UI thread.
        disposables.add(
            LocalSongRecord.querySongs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list: List<Song> ->
                    if (list.isNotEmpty()) {
                        // Found history hides the empty view and stops further load-more.
                        mViewBinding.emptyView.loadComplete()
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else if (!hasLocal) {
                        mViewBinding.emptyView.setEmptyText(App.appContext().getText(2131891630).toString())
                        mViewBinding.emptyView.loadLogin(gotoSingListener)
                        UmengLogger.logEvent("profile", "show_null_sing")
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                }, {
                    if (!hasLocal) {
                        mViewBinding.emptyView.setEmptyText(App.appContext().getText(2131891630).toString())
                        mViewBinding.emptyView.loadLogin(gotoSingListener)
                        UmengLogger.logEvent("profile", "show_null_sing")
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                })
        )
    }

    /**
     * ProfileActivity shows progress in the empty view itself; any other host hides the empty view
     * and shows the separate loading layout.
     */
    private fun initMoment() {
        if (activity is ProfileActivity) {
            mViewBinding.emptyView.loading()
        } else {
            mViewBinding.emptyView.loadComplete()
            mViewBinding.loadingLayout.setVisible()
        }
        loadMoment(true)
    }

    /**
     * Checks run in order: network, then uid, then the in-flight guard; a failure at any step
     * returns without a request.
     */
    private fun loadMoment(refresh: Boolean) {
        if (!checkLoad(refresh)) {
            return
        }
        val uid = viewModel.uid ?: return
        if (isRequesting) {
            return
        }
        isRequesting = true
        // Load-more stays disabled until onNext or onError re-enables it, so scrolling cannot
        // start a second page while one is pending.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setEnableAutoLoadMore(false)
        mViewBinding.momentRv.visibility = View.VISIBLE
        // A refresh clears the list and resets the cursor before the request, so the first page is
        // fetched and replaces everything.
        if (refresh) {
            mAdapter.refreshData(ArrayList())
            cursor = 0
        }
        disposables.add(
            HttpManager.api.getMomentListFeed(
                uid, cursor, "profile"
            ).unwrapOnMainThread().subscribeWith(object : DisposableObserver<ProfileMomentList>() {
                override fun onComplete() {
                    hideLoading()
                }

                override fun onNext(profileMomentList: ProfileMomentList) {
                    hideLoading()
                    mViewBinding.refreshLayout.setEnableLoadMore(true)
                    mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
                    isRequesting = false
                    val list = profileMomentList.list
                    if (list != null) {
                        // Only "music_video" items are kept; every other type is dropped from this
                        // page.
                        val filterList = list.filter { item ->
                            if (item.type == "music_video") {
                                val mv = item.data as MV
                                item.data = mv
                                // For a test uid, each MV is relabelled "recommend" and given the
                                // profile's user, marked official, as its owner.
                                if (AccountManager.isTestUid(viewModel.uid)) {
                                    val officialMv = item.data as? MV
                                    officialMv?.let {
                                        it.type = "recommend"
                                        it.officialUser = viewModel.user
                                        it.officialUser?.official = true
                                    }
                                }
                                true
                            } else {
                                false
                            }
                        }
                        // A page with nothing left after filtering leaves the adapter unchanged;
                        // on refresh it was already emptied above.
                        if (filterList.isNotEmpty()) {
                            if (refresh) {
                                mAdapter.refreshData(filterList)
                                // Re-evaluates the wish button now that the adapter has items,
                                // moving it into the list.
                                updateProfileWish(viewModel.profileWishButtonVisibleLiveData.value)
                            } else {
                                mAdapter.addData(filterList)
                            }
                        }
                    }
                    val pagination = profileMomentList.pagination
                    val nextCursor = pagination?.nextCursor
                    // Example: nextCursor 40 stores cursor 40 and a request bean with cursor "40"
                    // and t_uid; the next load-more requests from 40. A null cursor marks the last
                    // page.
                    if (nextCursor != null) {
                        momHasMoreData = true
                        mViewBinding.refreshLayout.finishLoadMore()
                        cursor = nextCursor
                        mAdapter.requestBean =
                            PageRequest(1, "", "cursor", "" + cursor, "t_uid", uid)
                    } else {
                        momHasMoreData = false
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        mAdapter.requestBean = PageRequest(inNoMoreData = true)
                    }
                    if (refresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                    }
                    val list2 = profileMomentList.list
                    // The empty check counts only "music_video" items, matching the filter above,
                    // so a refresh with none of them shows the empty view.
                    if (refresh && (list2 == null || list2.none { it.type == "music_video" })) {
                        // Own profiles get the publish prompt; other users get an empty view with
                        // retry.
                        if (viewModel.isProfileMine() || viewModel.isMine()) {
                            showMomentEmptyView()
                        } else {
                            mViewBinding.emptyView.loadEmpty(onRetryListener)
                        }
                        UmengLogger.logEvent("profile", "show_null_sing")
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        // Posted on both outcomes so observers of the app bar are told to scroll
                        // after each successful response.
                        viewModel.appBarLayoutScrollLiveData.postValue(true)
                        return
                    }
                    // Reached on a refresh with at least one video or on any load-more, so the
                    // empty view is hidden and paging reopened.
                    mViewBinding.emptyView.loadComplete()
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.refreshLayout.setNoMoreData(false)
                    viewModel.appBarLayoutScrollLiveData.postValue(true)
                }

                // Refresh failures show the failure view with retry and end paging; load-more
                // failures keep the current list and only stop the footer.
                override fun onError(throwable: Throwable) {
                    hideLoading()
                    this@PersonalMomentFragment.toastErrorFragmentDefault(throwable)
                    mViewBinding.refreshLayout.setEnableLoadMore(true)
                    mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
                    isRequesting = false
                    viewModel.appBarLayoutScrollLiveData.postValue(true)
                    if (refresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        mViewBinding.emptyView.loadFail(onRetryListener)
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                        mViewBinding.emptyView.loadComplete()
                    }
                }

            })
        )
    }

    /**
     * Returns false and shows the no-network view only when a context exists and the network is
     * down; with no context it returns true.
     */
    private fun checkLoad(refresh: Boolean): Boolean {
        if (context != null && !NetworkManager.isNetworkAvailable) {
            hideLoading()
            mViewBinding.emptyView.noNetwork(onRetryListener)
            mViewBinding.momentRv.visibility = View.GONE
            if (refresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            return false
        }
        return true
    }

    private fun hideLoading() {
        mViewBinding.loadingLayout.setGone()
    }

    /**
     * A reward-style empty view is shown only when the profile extra reports the first-publish
     * gift as valid and the configured reward is 1, 2 or 3; any other case falls back to the plain
     * sing prompt.
     */
    private fun showMomentEmptyView() {
        val profileTest = AccountManager.getProfileExtra()

        var test = false
        profileTest?.let {
            if (it.firstPublishGetGiftValid()) {
                ClientConfigManager.clientConfig.canary?.firstPublishReward?.let { reward ->
                    when (reward.toInt()) {
                        1 -> {
                            test = true
                            mViewBinding.emptyView.loadPublishRewardAvatar(
                                content = getString(2131891626),
                                btnText = getString(R.string.btn_go_sing),
                                clickListener = gotoSingListener,
                                avatarPath = "file:///android_asset/publish_reward_avatar.png"
                            )
                        }
                        2 -> {
                            test = true
                            mViewBinding.emptyView.loadCustom(
                                getString(R.string.no_video_hint_publish),
                                R.drawable.profile_empty_publish_user,
                                100,
                                getString(R.string.btn_go_sing),
                                gotoSingListener
                            )
                        }
                        3 -> {
                            test = true
                            mViewBinding.emptyView.loadCustom(
                                getString(R.string.no_video_hint_publish),
                                R.drawable.profile_empty_publish_gift,
                                null,
                                getString(R.string.btn_go_sing),
                                gotoSingListener
                            )
                        }
                    }
                }
            }
        }

        if (!test) {
            mViewBinding.emptyView.loadLogin(gotoSingListener)
        }
    }

    /**
     * Only type 1 refreshes VIP status and the avatar modifier in the rows.
     */
    private fun updateAdapter() {
        if (this::mAdapter.isInitialized && viewModel.type == 1) {
            mAdapter.updateVIPStatus()
            mAdapter.updateAvatarModifier()
        }
    }

    /**
     * null counts as hidden. When shown, the wish appears as a list row if the adapter has items,
     * otherwise as the standalone button.
     */
    private fun updateProfileWish(show: Boolean?) {
        val showWish = show == true
        if (showWish) {
            if (this::mAdapter.isInitialized && mAdapter.data.size > 0) {
                mAdapter.setProfileWishButton(true)
                mViewBinding.btnProfileWish.root.visibility = View.GONE
            } else {
                mAdapter.setProfileWishButton(false)
                mViewBinding.btnProfileWish.root.visibility = View.VISIBLE
            }
        } else {
            mViewBinding.btnProfileWish.root.visibility = View.GONE
            if (this::mAdapter.isInitialized) {
                mAdapter.setProfileWishButton(false)
            }
        }
    }

    // play video
    private fun playVideo(itemPosition: Int) {
        // Positions outside the list are ignored; an item whose data is not an MV reaches
        // playPreview as null.
        if (itemPosition >= 0 && itemPosition < mAdapter.data.size) {
            val item = mAdapter.data.getOrNull(itemPosition)
            val data = item?.data
            simplePlayer.playPreview(itemPosition, data as? MV)
        }
    }

    /**
     * For request 1792 with result 101 the list is cleared without a reload; super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1792 && resultCode == 101) {
            if (this::mAdapter.isInitialized) {
                mAdapter.refreshData(ArrayList())
            }
        }
    }

    /**
     * Only the wish button's id is handled; any other row click is ignored.
     */
    override fun onClickItem(view: View, position: Int, item: Any?) {
        when (view.id) {
            R.id.btn_profile_wish -> {
                view.findActivityOfView()?.let { activity -> clickProfileWish(activity) }
            }
        }
    }

    /**
     * Disposal is final here, after clear in onDestroyView has already dropped view-bound
     * requests.
     */
    override fun onDestroy() {
        disposables.disposeIfActive()
        super.onDestroy()
    }

    /**
     * Releases the player and drops pending requests so no callback touches this destroyed view;
     * resetting isRequesting lets the next view load, and detaching the adapter frees the
     * RecyclerView from it.
     */
    override fun onDestroyView() {
        simplePlayer.release()
        disposables.clear()
        isRequesting = false
        mViewBinding.momentRv.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // On one's own profile, local songs are checked when no adapter exists yet or it is empty.
        if (viewModel.isProfileMine()) {
            if (this::mAdapter.isInitialized) {
                if (mAdapter.data.size == 0) {
                    getLocalSongSize()
                }
            } else {
                getLocalSongSize()
            }
        }
        UmengLogger.logEvent("profile", if (viewModel.isOther()) "enter_tab_mv_other" else "enter_tab_mv")
        // This is logged on a visible resume only while no moments are shown.
        if (isAdded && !isHidden && (!this::mAdapter.isInitialized || mAdapter.data.isEmpty())) {
            UmengLogger.logEvent("profile", "show_null_sing")
        }
        // Resumes any preview paused in onPause.
        simplePlayer.resumePreview()
    }

    override fun onPause() {
        super.onPause()
        simplePlayer.pausePreview()
    }

    companion object {

        /**
         * Takes no arguments; all profile state comes from the activity-scoped view model.
         */
        fun newInstance() = PersonalMomentFragment()
    }
}

/*
 * Shows one user's chorus posts as a paged list on a profile screen. Pages come from the server by
 * cursor and are shown through ChorusAdapter. The refresh layout, login changes and member-state
 * changes all call viewModel.loadChorus on the activity-shared PersonalViewModel; the list itself
 * loads only when chorusLoadSignalLiveData emits true (restart), false (next page) or null (empty
 * view). cursor, isRequesting and requestBean carry paging state between loads, and only one list
 * request runs at a time. The fragment also handles the adapter's follow, visibility and playback
 * callbacks, calling the server and posting EventBus events, and keeps its Rx subscriptions in one
 * CompositeDisposable disposed in onDestroy.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvPublicExpireData
import com.telmezo.android.renvolix.data.bean.MvVisibleData
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentPersonalChorusBinding
import com.telmezo.android.renvolix.section.chorus.ChorusHomeActivity
import com.telmezo.android.renvolix.section.chorus.adapter.ChorusAdapter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import app.event.MomentVisibleRefreshEvent
import app.event.ProfileUpdateEvent
import app.event.UpdateMvPublishExpireEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import app.stats.VisitTracker

/**
 * Passes itself as both listener arguments to chorusAdapter, so every follow, unfollow,
 * visibility, expire, playback and sing tap on a row lands in the overrides below.
 */
class PersonalChorusFragment : KaraFragment<FragmentPersonalChorusBinding>(), ChorusAdapter.FollowListener, ChorusAdapter.PlayBackListener {

    /**
     * Both factories build the fragment with no arguments; the user being shown and the viewer's
     * role come from the activity-scoped view model.
     */
    companion object {
        fun create(): PersonalChorusFragment {
            return PersonalChorusFragment()
        }

        /**
         * Same result as create().
         */
        fun newInstance(): PersonalChorusFragment = create()
    }

    /**
     * Cursor for the next page: set to 0 on a first-page load and replaced by
     * pagination.nextCursor after each success; it keeps its last value once no next cursor is
     * returned.
     */
    private var cursor: Long = 0L
    /**
     * Set just before the list request and cleared in both callbacks; while true, loadData returns
     * at once, so a second trigger is dropped rather than queued.
     */
    private var isRequesting = false
    /**
     * Scoped to the activity, so its uid, isOther, type and LiveData are shared with the host and
     * any sibling fragment.
     */
    private val viewModel: PersonalViewModel by activityViewModels()
    private var disposables = CompositeDisposable()
    /**
     * Paging descriptor handed to PlaybackActivity; null until a page with a next cursor arrives,
     * and it keeps its last value after the final page.
     */
    private var requestBean: PageRequest? = null
    /**
     * Becomes true once any response carries a non-null list; nothing here resets it.
     */
    var hasLoadedData = false

    /**
     * Acts unless the viewer is looking at another user with viewModel.type 2, the same condition
     * initView uses for the retry button and text. For example, isOther=false logs the click and
     * opens ChorusHomeActivity with 1 and the view model's extras; isOther=true with type 2 does
     * nothing.
     */
    private val onEmptyListener = View.OnClickListener { v ->
        if (!viewModel.isOther || viewModel.type != 2) {
            val activity = v.findActivityOfView()
            if (activity != null) {
                UmengLogger.instance.logEvent(
                    "profile",
                    "click_null_sing"
                )
                ChorusHomeActivity.start(activity, 1, viewModel.getExtra())
            }
        }
    }

    /**
     * Created with the fragment, not the view, so it survives view recreation; it uses the
     * fragment's lifecycleScope and starts with an empty list.
     */
    private var chorusAdapter = ChorusAdapter(
        arrayListOf(),
        this,
        this,
        lifecycleScope,
        "profile"
    )

    /**
     * Builds the playlist for playback: null for a null or empty input; otherwise each item's data
     * is cast to MV, and only those with a null or blank adId are kept. Three items where one has
     * adId "x" give a list of two.
     */
    private fun createMvList(list: MutableList<RecommendItem>?): MutableList<MV>? {
        var mvList: MutableList<MV>? = null
        if (list.isNullOrEmpty().not()) {
            mvList = ArrayList()
            list!!.forEach { recommendItem ->
                val mv = recommendItem.data as MV
                if (mv.adId.isNullOrBlank()) {
                    mvList.add(recommendItem.data as MV)
                }
            }
        }
        return mvList
    }

    /**
     * Inflates the binding from the fragment's layoutInflater without a parent.
     */
    override fun bindingView(): FragmentPersonalChorusBinding {
        return FragmentPersonalChorusBinding.inflate(layoutInflater)
    }

    /**
     * Hides only loadingLayout; emptyView states are set separately by each caller.
     */
    private fun hideLoading() {
        mViewBinding.loadingLayout.setGone()
    }

    /**
     * Restarts the list from the first page. Inside ProfileActivity the empty view shows its own
     * loading state; in any other host it is cleared and loadingLayout spins instead, which
     * hideLoading removes when the request ends.
     */
    private fun initData() {
        mViewBinding.emptyView.visibility = View.VISIBLE
        if (activity is ProfileActivity) {
            mViewBinding.emptyView.loading()
        } else {
            mViewBinding.emptyView.loadComplete()
            mViewBinding.loadingLayout.setVisible()
        }
        loadData(false)
    }

    private fun initView() {
        mViewBinding.root.setBackgroundColorRes(com.telmezo.basic.R.color.color_55)

        mViewBinding.recyclerView.setupLinearAdapter(chorusAdapter)
        // Positions are checked against the current adapter size before use, since the data can
        // change between layout and callback; only "semi_mv" rows holding an MV are logged, each
        // with a fresh copy of the view model's extras.
        mViewBinding.recyclerView.addViewImpressionCallback({ positions ->
            positions.forEach { position ->
                if (position >= 0 && position < chorusAdapter.data.size) {
                    val item = chorusAdapter.data[position]
                    if ("semi_mv" == item.type && item.data is MV) {
                        val mv = item.data as MV
                        val serverLogExtra = mv.serverLogExtra
                        val logMap = HashMap<String, String>()
                        logMap.putAll(viewModel.getExtra())
                        VisitTracker.instance.logMvExposure(
                            mv,
                            "profile_chorus",
                            position,
                            serverLogExtra,
                            logMap
                        )
                    }
                }
            }
        })

        // Both gestures go through viewModel.loadChorus rather than loadData; in this fragment
        // loadData runs only from initData and the signal observer.
        mViewBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadChorus(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadChorus(false)
        }
        // Pull-to-refresh is switched off, so the only gesture path is load-more, which
        // auto-triggers near the end of the list until loadData disables it.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setEnableAutoLoadMore(true)

        mViewBinding.emptyView.setShowImage(false)
        // Retry button and text follow the same rule as onEmptyListener: hidden, with the "other"
        // text, only for another user with type 2.
        mViewBinding.emptyView.setEmptyRetry(viewModel.isOther == false || viewModel.type != 2)
        mViewBinding.emptyView.setEmptyText(
            if (viewModel.isOther && viewModel.type == 2)
                getString(R.string.Profile_ManageChorusNullOther)
            else
                getString(R.string.Profile_ManageChorusNull)
        )
        mViewBinding.emptyView.setEmptyBtnText(getString(R.string.Profile_ManageChorusNullButton))

        // Registered against the view lifecycle and removed again in onDestroyView with
        // removeObservers2.
        RelationshipManager.observe2(
            viewLifecycleOwner,
            requireFollowObserver(),
            requireBlackObserver()
        )

        // true restarts from the first page, false appends the next page with the current cursor,
        // null shows the plain empty view without any request.
        viewModel.chorusLoadSignalLiveData.observe(viewLifecycleOwner) { signal: Boolean? ->
            when (signal) {
                true -> {
                    initData()
                }
                false -> {
                    loadData()
                }
                null -> {
                    mViewBinding.emptyView.loadEmpty(onEmptyListener)
                }
            }
        }
        // Code 1 reloads. Code 2 on the viewer's own page clears the list and shows the empty
        // view, because the rows belonged to the signed-out account; on another user's page it
        // reloads as a logged-out viewer. Any other code, or null, is ignored.
        viewModel.loginStatusLiveData.observe(viewLifecycleOwner) { statusCode ->
            if (statusCode != null && statusCode == 1) {
                viewModel.loadChorus(true)
            } else if (statusCode != null && statusCode == 2) {
                if (viewModel.isMine) {
                    // 退出登陆清空岔歌成员mv列表
                    chorusAdapter.refreshData(emptyList())
                    showChorusEmptyView()
                } else {
                    // 退出后等同于未登录
                    viewModel.loadChorus(true)
                }
            }
        }
        // Skipped while the fragment is being removed or is detached, and also when
        // AccountManager.isDifferentUser does not report the event's user as different from the
        // signed-in account.
        viewModel.followChangedLiveData.observe(viewLifecycleOwner) { followChangedEvent ->
            if (!this.isRemoving && !this.isDetached) {
                if (AccountManager.instance.isDifferentUser(followChangedEvent?.user)) {
                    followChangedEvent?.user?.let { chorusAdapter.changeFollowState(it) }
                }
            }
        }
        // Null events are ignored; otherwise the adapter updates the row with that mvId to the new
        // visibility and expire values.
        viewModel.momentVisibleRefreshLiveData.observe(viewLifecycleOwner) { e ->
            if (e == null) {
                return@observe
            }
            chorusAdapter.updateMvVisibleType(e.mvId, e.mvVisibleType, e.mvPublishExpire)
        }
        // Null events are ignored; otherwise the adapter refreshes the expire state of the row
        // with that mvId.
        viewModel.mvPublishExpireRefreshLiveData.observe(viewLifecycleOwner) { e ->
            if (e == null) {
                return@observe
            }
            chorusAdapter.updateMvPublishExpire(e.mvId)
        }

        // Runs inside launchAndRepeatWithVLF; on the viewer's own profile (not isOther) any
        // non-null member state code reloads from the first page.
        launchAndRepeatWithVLF {
            AccountManager.instance.memberStateCodeSharedFlow.collect { stateCode ->
                if (!viewModel.isOther && stateCode != null ) {
                    viewModel.loadChorus(true)
                }
            }
        }
    }

    /**
     * Defaults to appending, so a false signal calling loadData() fetches the page after cursor;
     * initData passes false to restart. For example, after a page returning nextCursor 40, the
     * next call requests cursor 40 and addData appends its rows.
     */
    private fun loadData(isLoadMore: Boolean = true) {
        // The spinner is hidden even on this early return, so a duplicate trigger cannot leave it
        // showing.
        if (isRequesting) {
            hideLoading()
            return
        }
        // A first-page load resets the cursor and clears the rows before the request, so stale
        // rows never sit above fresh ones, and records the request timestamp used by
        // onBlackChange.
        if (!isLoadMore) {
            cursor = 0
            chorusAdapter.refreshData(emptyList())
            recordRequestTimestamp()
        }

        // Without a uid nothing is fetched and isRequesting stays false, so a later trigger can
        // still load.
        val uid = viewModel.uid ?: run {
            hideLoading()
            return
        }
        isRequesting = true
        disposables.add(
            HttpManager.instance.api.getStartChorusList(
                cursor,
                uid
            ).unwrapOnMainThread().subscribe(
                { response ->
                    hideLoading()
                    isRequesting = false
                    // Only "semi_mv" items are kept; if none remain the adapter is left as is,
                    // which for a first page means the list cleared above.
                    val moments = response.list
                    if (moments != null) {
                        hasLoadedData = true
                        val mvList = ArrayList<RecommendItem>()
                        for (item in moments) {
                            if ("semi_mv" == item.type) {
                                mvList.add(item)
                            }
                        }
                        if (mvList.isNotEmpty()) {
                            if (!isLoadMore) {
                                chorusAdapter.refreshData(mvList)
                            } else {
                                chorusAdapter.addData(mvList)
                            }
                        }
                    }
                    // A non-null cursor means more pages exist; its absence is the only
                    // end-of-list signal used here.
                    val nextCursor = response.pagination?.nextCursor
                    if (nextCursor != null) {
                        cursor = nextCursor
                        mViewBinding.refreshLayout.finishLoadMore()
                        // Records the list endpoint with the new cursor and the target uid, so
                        // playback can keep paging from where this list stopped.
                        requestBean = PageRequest(
                            9,
                            HttpManager.instance.resolveUrl("/x/moment/list_semi"),
                            "cursor", "" + cursor,
                            "t_uid", viewModel.uid ?: ""
                        )
                    } else {
                        // Turns off both load-more modes so the last page cannot trigger further
                        // requests.
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        mViewBinding.refreshLayout.setEnableLoadMore(false)
                        mViewBinding.refreshLayout.setEnableAutoLoadMore(false)
                    }
                    if (!isLoadMore) {
                        // Emptiness is judged on the raw response.list, before the "semi_mv"
                        // filter.
                        if (response.list.isNullOrEmpty()) {
                            // The viewer's own profile gets the reward-style empty view; another
                            // user's profile gets the plain one.
                            if (viewModel.isProfileMine || viewModel.isMine) {
                                showChorusEmptyView()
                            } else {
                                mViewBinding.emptyView.loadEmpty(onEmptyListener)
                            }
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            mViewBinding.emptyView.loadComplete()
                            mViewBinding.refreshLayout.finishLoadMore()
                            mViewBinding.refreshLayout.setNoMoreData(nextCursor == null)
                        }
                    } else {
                        mViewBinding.emptyView.loadComplete()
                        mViewBinding.refreshLayout.finishLoadMore()
                        mViewBinding.refreshLayout.setNoMoreData(nextCursor == null)
                    }
                    if (!isLoadMore) {
                        mViewBinding.refreshLayout.finishRefresh()
                    }
                    // These final flags override the ones set above and depend only on whether a
                    // next cursor came back.
                    mViewBinding.refreshLayout.setEnableLoadMore(nextCursor != null)
                    mViewBinding.refreshLayout.setEnableAutoLoadMore(nextCursor != null)
                },
                { error ->
                    hideLoading()
                    this@PersonalChorusFragment.toastErrorFragmentDefault(error)
                    isRequesting = false
                    if (!isLoadMore) {
                        mViewBinding.refreshLayout.finishRefresh()
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        mViewBinding.emptyView.loadFail(onEmptyListener)
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                        mViewBinding.emptyView.loadComplete()
                    }
                    mViewBinding.refreshLayout.setEnableLoadMore(true)
                    mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
                }
            )
        )
    }

    /**
     * The reward variants are shown only when profileExtra exists and firstPublishGetGiftValid()
     * is true; canary.firstPublishReward then picks 1 (reward with an asset image), 2 (avatar 2
     * with size 100) or 3 (avatar 1). A null config or any other value leaves loaded false and
     * falls back to loadEmpty.
     */
    private fun showChorusEmptyView() {
        var loaded = false
        val profileExtra = AccountManager.instance.profileExtra
        if (profileExtra != null && profileExtra.firstPublishGetGiftValid()) {
            val canary = ClientConfigManager.clientConfig.canary
            canary?.firstPublishReward?.let {
                when (it.toInt()) {
                    1 -> {
                        mViewBinding.emptyView.loadPublishRewardAvatar(
                            getString(R.string.empty_view_golden_who_can_make_you_hot_reward),
                            null,
                            getString(R.string.Profile_ManageChorusNullButton),
                            onEmptyListener,
                            "file:///android_asset/publish_reward_avatar.png"
                        )
                        loaded = true
                    }
                    2 -> {
                        mViewBinding.emptyView.loadCustom(
                            getString(R.string.empty_view_golden_who_can_make_you_hot),
                            R.drawable.empty_view_cat_avatar_2,
                            100,
                            getString(R.string.Profile_ManageChorusNullButton),
                            onEmptyListener
                        )
                        loaded = true
                    }
                    3 -> {
                        mViewBinding.emptyView.loadCustom(
                            getString(R.string.empty_view_golden_who_can_make_you_hot),
                            R.drawable.empty_view_cat_avatar_1,
                            null,
                            getString(R.string.Profile_ManageChorusNullButton),
                            onEmptyListener
                        )
                        loaded = true
                    }
                    else -> {
                    }
                }
            }
        }
        if (!loaded) {
            mViewBinding.emptyView.loadEmpty(onEmptyListener)
        }
    }

    /**
     * initView registers every observer before this first loadChorus call; the list itself loads
     * only once chorusLoadSignalLiveData emits.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        viewModel.loadChorus(true)
    }

    /**
     * Returns early for a null user or uid. When signed in, or when anonymous follow is on, the
     * button is disabled until one of the dialog's three callbacks re-enables it. Otherwise login
     * opens with the follow intent and target uid in extras.
     */
    override fun unFollow(user: User?, view: View) {
        if (user == null) {
            return
        }
        val uid = user.uid ?: return
        if (AccountManager.instance.isLoggedIn || ClientConfigManager.isAnonymousFollow) {
            view.isEnabled = false
            FollowDialogs.showUnfollowDialog(context, user, { result ->
                view.isEnabled = true
                user.relation = result.relation
                val relation = result.relation
                // Picks the button background from the new relation: 3 gives gray, 1 gives yellow,
                // and any other value gives red.
                val res = when (relation) {
                    3 -> {
                        R.drawable.info_item_background_gray_follow
                    }
                    1 -> {
                        R.drawable.info_item_background_yellow_follow
                    }
                    else -> {
                        R.drawable.info_item_background_red_follow
                    }
                }
                view.setBackgroundResource(res)
                // Posted so that other screens, and this fragment's followChangedLiveData, can
                // update the same user.
                EventBusHelper.instance.post(FollowChangedEvent(user, false))
                EventBusHelper.instance.post(ProfileUpdateEvent(user.uid))
            }, { error ->
                App.instance.toastErrorDefault(error)
                view.isEnabled = true
            }, {
                view.isEnabled = true
            })
        } else {
            val extras = HashMap<String, String>()
            extras["action"] = "user_follow"
            extras["t_uid"] = uid
            extras["trigger"] = "follow_user"
            LoginActivity.start(
                context = view.context,
                refer = "profile_chorus",
                extraMap = extras,
                needResult = false
            )
        }
    }

    /**
     * Same gating as unFollow, but it calls followUsers2 directly with no dialog; the button stays
     * disabled until the result or error arrives.
     */
    override fun follow(user: User?, view: View) {
        if (user == null) {
            return
        }
        val uid = user.uid ?: return
        if (AccountManager.instance.isLoggedIn || ClientConfigManager.isAnonymousFollow) {
            view.isEnabled = false
            disposables.add(
                HttpManager.instance.api.followUsers2(u = uid).unwrapOnMainThread().subscribe(
                    { result ->
                        view.isEnabled = true
                        user.relation = result.relation
                        val relation = result.relation
                        val res = when (relation) {
                            3 -> {
                                R.drawable.info_item_background_gray_follow
                            }
                            1 -> {
                                R.drawable.info_item_background_yellow_follow
                            }
                            else -> {
                                R.drawable.info_item_background_red_follow
                            }
                        }
                        view.setBackgroundResource(res)

                        EventBusHelper.instance.post(FollowChangedEvent(user, false))
                        EventBusHelper.instance.post(ProfileUpdateEvent(user.uid))
                        // After a successful follow, shows the questionnaire and, when the view's
                        // context resolves to an Activity, the permission guide.
                        showUninstallQuestionnaireWithDefaults(view.context)
                        val activity = view.context.findActivity()
                        if (activity is Activity) {
                            showPermissionGuideDialogWithDefaults(activity, "perm_type_1")
                        }
                    },
                    { error ->
                        App.instance.toastErrorDefault(error)
                        view.isEnabled = true
                    }
                )
            )
            // Logged when the request is sent, whatever its outcome, and only on the signed-in or
            // anonymous path.
            UmengLogger.instance.logEvent(
                "profile_chorus",
                "click_user_follow"
            )
        } else {
            val extras = HashMap<String, String>()
            extras["action"] = "user_follow"
            extras["t_uid"] = uid
            extras["trigger"] = "follow_user"
            LoginActivity.start(
                context = view.context,
                refer = "profile_chorus",
                extraMap = extras,
                needResult = false
            )
        }
    }

    /**
     * Toggles visibility for signed-in users only: 0 sends type 1, and any other value sends 0. On
     * success the event carries needCheckPublicExtra 0 when the old type was 1, and 1 otherwise;
     * e.g. mvVisibleType 0 sends 1 and posts 1 with the server's publicExpire. A non-numeric mvId
     * is posted as id 0.
     */
    override fun setMvVisible(mvVisibleType: Int, mvId: String, view: View) {
        if (!AccountManager.instance.isLoggedIn) {
            return
        }
        val type = if (mvVisibleType == 0) {
            1
        } else {
            0
        }
        disposables.add(
            HttpManager.instance.api.setMVVisibleV2(
                MvVisibleData(
                    type,
                    null,
                    null,
                    mvId
                )
            ).unwrapOnMainThread().subscribe({
                val needCheckPublicExtra: Int = if (mvVisibleType == 1) 0 else 1
                EventBusHelper.instance.post(
                    MomentVisibleRefreshEvent(
                        mvId.toLongOrNull() ?: 0,
                        needCheckPublicExtra,
                        it.publicExpire
                    )
                )
            }, {
                this.toastErrorFragmentDefault(it)
            })
        )
    }

    /**
     * Signed-in users only; sends MvPublicExpireData with 0 and the id string, then posts the
     * numeric id (0 if it does not parse) so rows with that id refresh.
     */
    override fun setMvPublishExpire(publishExpire: Int, mvId: String, view: View) {
        if (!AccountManager.instance.isLoggedIn) {
            return
        }
        disposables.add(
            HttpManager.instance.api.setMVPublicExpire(
                MvPublicExpireData(
                    0,
                    mvIdStr = mvId
                )
            ).unwrapOnMainThread().subscribe(
                {
                    EventBusHelper.instance.post(UpdateMvPublishExpireEvent(mvId.toLongOrNull() ?: 0))
                },
                {
                    this.toastErrorFragmentDefault(it)
                }
            )
        )

    }

    /**
     * Logs a tab-entry event on each resume, with a separate event name when viewing another user.
     */
    override fun onResume() {
        super.onResume()
        UmengLogger.instance.logEvent(
            "profile",
            if (viewModel.isOther) {
                "enter_tab_chorus_other"
            } else {
                "enter_tab_chorus"
            }
        )
    }

    /**
     * The click is logged before the activity check, so it is recorded even when detached.
     * Playback gets the current rows without ads as its list and requestBean so it can page
     * further.
     */
    override fun gotoPlayBack(mv: MV, action: PlaybackActivity.PlaybackAction?) {
        UmengLogger.instance.logEvent(
            "profile_chorus",
            "click_chorus_join"
        )
        val activity = activity ?: return
        PlaybackActivity.launchWithAction(
            mv,
            currentList = createMvList(chorusAdapter.data),
            activity = activity,
            refer = "my_chorus",
            logExtra = null,
            playbackAction = action,
            adsTriggerPoint = true,
            pageRequest = requestBean
        )
    }

    /**
     * Copies the view model's extras and overrides "refer" before starting the sing screen with
     * this MV.
     */
    override fun gotoSing(mv: MV) {
        UmengLogger.instance.logEvent(
            "profile_chorus",
            "click_join"
        )
        val activity = activity ?: return
        val map = HashMap<String, String>()
        map.putAll(viewModel.getExtra())
        map["refer"] = "profile_chorus"
        SingActivity.startWithMv(activity, mv, map)
    }

    /**
     * Reloads from the first page only when the block change is newer than lastRequestTimestamp;
     * older changes are already reflected in the loaded rows.
     */
    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        if (timestamp > lastRequestTimestamp) {
            initData()
        }
    }

    /**
     * Only delegates; row follow states are updated through followChangedLiveData instead.
     */
    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    /**
     * Undoes the observe2 registration from initView while viewLifecycleOwner is still available.
     */
    override fun onDestroyView() {
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Disposes every list, follow and visibility request added to disposables.
     */
    override fun onDestroy() {
        disposables.disposeIfActive()
        super.onDestroy()
    }
}

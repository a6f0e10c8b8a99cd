/*
 * Shows the user's lounge rooms in a paged list whose layout depends on a refer string (mine,
 * ktv_home or profile) read from the arguments. onViewCreated stores the arguments in the
 * activity-scoped LoungeMineListViewModel, then sets up the views, the observers and the first
 * load, in that order, because each step branches on refer. loadData resets the screen on a
 * refresh and asks the view model for a page. Results come back through loungeLiveData, where
 * cursor 0 marks a first page that replaces the adapter content and any other cursor appends to
 * it. Login and member-state changes reload the list, and the empty view doubles as the retry and
 * login prompt.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMineListData
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMineListMultiData
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMineListViewModel
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.databinding.FragmentLoungeMineListBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.personal.PersonalViewModel
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.launchScoped
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import dagger.hilt.android.AndroidEntryPoint
import com.telmezo.android.renvolix.common.baseview.KaraFragment

@AndroidEntryPoint
class LoungeMineListFragment: KaraFragment<FragmentLoungeMineListBinding>() {
    /**
     * Scoped to the host activity, so refer, uid and the loaded pages are shared with other
     * fragments of that activity that use the same view model class.
     */
    private val viewModel: LoungeMineListViewModel by activityViewModels()

    /**
     * Also activity-scoped; in profile mode it supplies the uid to load, the login status to react
     * to, and receives the app-bar scroll signal after each successful page.
     */
    private val personalViewModel: PersonalViewModel by activityViewModels()

    /**
     * Built lazily on first access, which happens in initView when it is attached to the
     * RecyclerView.
     */
    private val loungeMineAdapter: LoungeMineListAdapter by lazy {
        // Only item type 1 (a room row) reacts to clicks; header rows (type 0) and the
        // profile-style row (type 2) are ignored here.
        LoungeMineListAdapter(clickAction = { type, data ->
            if (type == 1) {
                activity?.let {

                    (data as? LoungeMineListData)?.apply {

                        // social_refer tells the page whether the room was created by the current
                        // user (room uid equals the current uid) or only joined.
                        WebViewLauncher.open(it, openUrl, refer = mutableMapOf(
                            "refer" to "mine_lounge",
                            "social_refer" to if (uid == AccountManager.instance.currentUidOrFallback) {
                                "my_create"
                            } else {
                                "my_join"
                            }
                        ))
                        // Open and closed rooms log different event names so the two kinds of
                        // click can be told apart.
                        AnalyticsTracker.logEvent(
                            "ktv_room",
                            if (isOpen == true) "room_click" else "closed_room_click",
                            mutableMapOf<String, String>(
                                "lid" to lid.toString(),
                                "refer" to "mine_lounge"
                            )
                        )
                    }
                }
            }
        })
    }

    override fun bindingView(): FragmentLoungeMineListBinding {
        return FragmentLoungeMineListBinding.inflate(layoutInflater)
    }

    /**
     * In ktv_home mode the list needs a signed-in user and shows the login prompt instead; the
     * other modes load at once.
     */
    private fun initData() {
        if (viewModel.refer == REFER_KTV_HOME) {
            if (AccountManager.instance.isLoggedIn()) {
                loadData(true)
            } else {
                showLoginView()
            }
        } else {
            loadData(true)
        }
    }

    private fun initObserver() {
        // Only profile mode follows the profile login status: 1 reloads, 2 clears the list and
        // shows the empty view, and any other value does nothing.
        if (viewModel.refer == REFER_PROFILE) {
            personalViewModel.loginStatusLiveData.observe(viewLifecycleOwner) {
                when(it) {
                    1 -> {
                        loadData(true)
                    }
                    2 -> {
                        loungeMineAdapter.refreshData(mutableListOf())
                        showEmptyView()
                    }
                }
            }
        }

        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts when
        // it returns; each emission forces a full refresh.
        launchScoped(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.instance.memberStateCodeSharedFlow.collect {
                    loadData(true)
                }
            }
        }

        viewModel.loungeLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is LoadCursorResult.Success -> {
                    // Hides the loading state; the list or the empty view is then chosen below.
                    mViewBinding.emptyView.loadComplete()

                    val list = arrayListOf<LoungeMineListMultiData>()
                    // Section headers and the user's own room are only built for the first page
                    // (cursor 0); later pages carry only joined rooms.
                    if (result.cursor == 0L) {
                        result.data?.mine?.let {
                            when (viewModel.refer) {
                                // Example: refer mine, with an own room and rooms [a, b] on cursor
                                // 0, gives five rows: Created header, own room, Joined header, a,
                                // b.
                                REFER_KTV_HOME, REFER_MINE -> {
                                    list.add(
                                        LoungeMineListMultiData(
                                            0,
                                            App.context.getString(R.string.KTV_Room_Created)
                                        )
                                    )
                                    list.add(
                                        LoungeMineListMultiData(
                                            1,
                                            it
                                        )
                                    )
                                }
                                // Profile mode shows the own room as type 2 with no headers, so
                                // the same data gives three rows: own room, a, b.
                                REFER_PROFILE -> {
                                    list.add(
                                        LoungeMineListMultiData(
                                            2,
                                            it
                                        )
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                    if (result.cursor == 0L) {
                        // The Joined header is added only when there are rooms to put under it.
                        if (result.data?.rooms?.isNotEmpty() == true) {
                            when (viewModel.refer) {
                                REFER_KTV_HOME, REFER_MINE -> {
                                    list.add(
                                        LoungeMineListMultiData(
                                            0,
                                            App.context.getString(R.string.KTV_Room_Joined)
                                        )
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                    // Every joined room, on any page, becomes a type 1 row, which the click
                    // handler and impression tracker act on.
                    result.data?.rooms?.forEach {
                        list.add(
                            LoungeMineListMultiData(
                                1,
                                it
                            )
                        )
                    }

                    // A first page replaces the adapter content and shows the empty view if
                    // nothing came back; a later page is appended, and an empty later page leaves
                    // the current list as it is.
                    if (result.cursor == 0L) {
                        loungeMineAdapter.refreshData(list)
                        if (list.isEmpty()) {
                            showEmptyView()
                        } else {
                            mViewBinding.recyclerView.setVisible()
                        }
                    } else {
                        loungeMineAdapter.addData(list)
                        if (list.isNotEmpty()) {
                            mViewBinding.recyclerView.setVisible()
                        }
                    }

                    mViewBinding.refreshLayout.finishRefresh()
                    // A missing nextCursor marks the end, so the footer stops offering load-more;
                    // otherwise paging stays open for the next request.
                    if (result.data?.pagination?.nextCursor == null) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                    }

                    // Sent after every successful page in profile mode so the profile screen can
                    // react to new list content.
                    if (viewModel.refer == REFER_PROFILE) {
                        personalViewModel.appBarLayoutScrollLiveData.postValue(true)
                    }
                }
                is LoadCursorResult.Error -> {
                    // The error is shown as a toast whatever the page; the empty view replaces the
                    // list only when a first page failed and the adapter holds nothing.
                    toastMessageFragmentDefault(this, result.err.message)
                    if (result.cursor == 0L && loungeMineAdapter.datas.isEmpty()) {
                        showEmptyView()
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                    // Both finish calls run so neither a refresh spinner nor a load-more footer
                    // stays active after a failure.
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                else -> {

                }
            }
        }
        // Every login status emission re-runs initData, so signing in from the login prompt in
        // ktv_home mode triggers the first load.
        viewModel.loginStatusLiveData.observe(viewLifecycleOwner) {
            initData()
        }
    }

    private fun initView() {
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = loungeMineAdapter

            // Reported positions are read back from the adapter; header rows carry a String and
            // fail the cast, so only room rows are logged.
            addViewImpressionCallback(adapter = loungeMineAdapter, lifecycleOwner = viewLifecycleOwner, callback = {
                it.forEach { index ->
                    val item = loungeMineAdapter.datas.getOrNull(index);
                    val liveListBean = ((item?.data) as? LoungeMineListData)
                    liveListBean?.let { bean: LoungeMineListData ->
                        if (bean.isOpen == true) {
                            AnalyticsTracker.logEvent(
                                "ktv_room",
                                "room_preview",
                                mutableMapOf<String, String>(
                                    "lid" to bean.lid.toString(),
                                    "refer" to "mine_lounge"
                                )
                            )
                        } else {
                            // The closed-room preview event carries only the lid, without the
                            // refer entry that open rooms send.
                            AnalyticsTracker.logEvent(
                                "ktv_room",
                                "closed_room_preview",
                                mutableMapOf<String, String>(
                                    "lid" to bean.lid.toString()
                                )
                            )
                        }
                    }
                }
            })

            // The 115dp bottom padding is applied only in profile mode.
            if (viewModel.refer == REFER_PROFILE) {
                setPadding(0, 0, 0, DisplayUtils.dpIntToPxInt(115))
            } else {
                setPadding(0, 0, 0, 0)
            }
        }


        // createLiveView is always hidden here, whatever the refer.
        mViewBinding.createLiveView.setVisibleOrGone(false)
        // Pull-to-refresh is offered in mine and ktv_home modes; profile mode hides the header and
        // disables refresh.
        when(viewModel.refer) {
            REFER_MINE -> {
                mViewBinding.refreshHeader.setVisible()
                mViewBinding.refreshLayout.setEnableRefresh(true)
                mViewBinding.refreshLayout.setOnRefreshListener {
                    loadData(true)
                }
            }
            REFER_PROFILE -> {
                mViewBinding.refreshHeader.setGone()
                mViewBinding.refreshLayout.setEnableRefresh(false)
            }
            else -> {
                // REFER_KTV_HOME
                mViewBinding.refreshHeader.setVisible()
                mViewBinding.refreshLayout.setEnableRefresh(true)
                mViewBinding.refreshLayout.setOnRefreshListener {
                    loadData(true)
                }
            }
        }
        // Load-more is wired in every mode and asks the view model for the next page without
        // clearing the list.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }

    /**
     * A refresh clears the adapter and re-enables load-more and refresh, undoing what
     * showEmptyView and showLoginView switched off; refresh stays off in profile mode.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            loungeMineAdapter.refreshData(mutableListOf())
            // 下拉刷新时重置状态
            mViewBinding.recyclerView.setGone()
            mViewBinding.emptyView?.loading()
            mViewBinding.refreshLayout?.setEnableLoadMore(true)
            mViewBinding.refreshLayout?.setEnableAutoLoadMore(true)
            mViewBinding.refreshLayout?.setEnableRefresh(viewModel.refer != REFER_PROFILE)
        }
        viewModel.loadData(isRefresh)
    }

    /**
     * Used as the retry action of the empty view outside profile mode; it runs a full refresh.
     */
    private val onRetryListener = View.OnClickListener {
        loadData(true)
    }

    /**
     * Resolves the activity from the clicked view and opens login with the my_house source and no
     * skip option.
     */
    private val onLoginListener = View.OnClickListener {
        findActivityOfView(it)?.apply {
            LoginActivity.Companion.start(this, "my_house", showSkip = false)
        }
    }

    /**
     * Profile mode hides the image and retry button; the other modes attach onRetryListener,
     * because refresh and load-more are disabled below and retry is then the only way to reload.
     */
    private fun showEmptyView() {
        mViewBinding.emptyView.setEmptyText(getString(R.string.KTV_Room_NoJoin))
        if (viewModel.refer == REFER_PROFILE) {
            mViewBinding.emptyView.setShowImage(false)
            mViewBinding.emptyView.setShowRetry(false)
        } else {
            mViewBinding.emptyView.setRetryListener(onRetryListener)
        }
        mViewBinding.emptyView.loadEmpty()

        mViewBinding.recyclerView.setGone()
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setEnableRefresh(false)
    }

    /**
     * Uses the empty view's failure state as a login prompt whose button runs onLoginListener;
     * paging and refresh are disabled until a reload re-enables them.
     */
    private fun showLoginView() {
        mViewBinding.recyclerView.setGone()
        mViewBinding.emptyView.apply {
            setFailBtnText(App.context.getString(R.string.Login_Login))
            setFailText(App.context.getString(R.string.Login_FollowLoginTitle))
            setFailRetry(true)
            loadFail(onLoginListener)
        }
        mViewBinding.refreshLayout.apply {
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
    }

    /**
     * Arguments must reach the view model before initView, initObserver and initData, since all
     * three branch on refer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("REFER")?.let {
            viewModel.refer = it
        }
        arguments?.getString("UID")?.let {
            viewModel.uid = it
        }
        // In profile mode the uid always comes from PersonalViewModel, even when a UID argument
        // was passed.
        if (viewModel.refer == REFER_PROFILE) {
            viewModel.uid = personalViewModel.uid
        }

        initView()
        initObserver()
        initData()

        AnalyticsTracker.logLabelEvent("page", "page_show")
    }

    /**
     * The three refer values select the layout; any other value takes the else branches, which
     * behave like ktv_home in initView and like mine in initData.
     */
    companion object {
        const val REFER_MINE = "mine"
        const val REFER_KTV_HOME = "ktv_home"
        const val REFER_PROFILE = "profile"

        /**
         * Only non-null values are put in the Bundle, but arguments is always set; a missing REFER
         * leaves the view model's current refer unchanged.
         */
        fun newInstance(
            refer: String? = null,
            uid: String? = null
        ): LoungeMineListFragment {
            return LoungeMineListFragment().apply {
                Bundle().apply {
                    refer?.let {
                        putString("REFER", it)
                    }
                    uid?.let {
                        putString("UID", it)
                    }
                }.let {
                    arguments = it
                }
            }
        }
    }

}

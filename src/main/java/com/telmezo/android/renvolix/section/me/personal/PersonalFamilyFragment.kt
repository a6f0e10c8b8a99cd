/*
 * Shows a paged list of family memberships for the profile being viewed, driven by the
 * activity-scoped PersonalViewModel. Refresh and load-more gestures, login changes, member-state
 * emissions and family actions call viewModel.loadFamily. The familyLoadSignalLiveData observer
 * turns a true, false or null value into a refresh, a next-page load or an empty or login screen.
 * loadData stores whether the request is a refresh in the isRefresh field before calling
 * getUserFamilyList, and the familyListLiveData observer reads that field to replace or append
 * rows. Network checks, empty views and exposure logging of each attached row surround this path.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.databinding.FragmentPersonalFamilyBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import com.telmezo.android.renvolix.common.baseview.KaraFragment

/**
 * Also serves as the adapter's OnItemClickListener, so taps on a row's name, cover or the two
 * action buttons come back to onClickItem.
 */
@AndroidEntryPoint
class PersonalFamilyFragment : KaraFragment<FragmentPersonalFamilyBinding>(),
    OnItemClickListener {

    companion object {
    }

    /**
     * Scoped to the activity, so loading state, login status and type flags are shared with other
     * fragments of the same activity that use activityViewModels.
     */
    private val viewModel by activityViewModels<PersonalViewModel>()

    /**
     * Created on first use with an empty list and this fragment as click listener; rows are filled
     * later through refreshData and addData.
     */
    private val adapter by lazy {
        PersonalFamilyAdapter(arrayListOf(), this)
    }

    /**
     * Shared by the no-network view and the empty and error views; a retry always asks for a
     * refresh, never a next page.
     */
    private val retryListener = View.OnClickListener {
        viewModel.loadFamily(true)
    }

    /**
     * Holds the mode of the latest getUserFamilyList call, set in loadData. Because only the
     * latest mode is kept, a reply to an earlier request is handled with the mode of the most
     * recent one.
     */
    private var isRefresh = true

    override fun bindingView(): FragmentPersonalFamilyBinding {
        return FragmentPersonalFamilyBinding.inflate(layoutInflater)
    }

    /**
     * Returns false when offline, after hiding the list and custom empty view and showing the
     * no-network view. It also ends the pending refresh or, for a page load, marks the footer as
     * having no more data, so the spinner stops. Returns true with no view change when the network
     * is up.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        if (!NetworkManager.isNetworkAvailable) {
            mViewBinding.customEmptyView.gone()
            mViewBinding.emptyView.noNetwork(retryListener)
            mViewBinding.recyclerView.visibility = View.GONE
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            return false
        }
        return true
    }

    /**
     * Shows the loading state before a page-one load; used when the signal is true and when
     * another user's tab sees a logout.
     */
    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun initView() {
        mViewBinding.recyclerView.setupLinearAdapter(adapter, false)
        mViewBinding.recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Adapter positions count a header row when one exists, so 1 is subtracted; with a
                // header, the child at adapter position 3 maps to datas[2]. The bounds check below
                // skips the header itself (position -1) and any position past the data.
                val position =
                    mViewBinding.recyclerView.getChildAdapterPosition(view) - if (adapter.hasHeader()) 1 else 0
                if (position >= 0 && position < adapter.datas.size) {
                    val item = adapter.datas[position] as FamilyUserItem
                    val family = item.family
                    if (family != null) {
                        val map = HashMap<String, String>()
                        // Fires each time a row is attached, so scrolling a row back into view
                        // logs it again. refer is profile or profile_other when type is 2,
                        // depending on isProfileMine, and mine for every other type.
                        if (viewModel.type == 2) {
                            if (viewModel.isProfileMine) {
                                map["refer"] = "profile"
                            } else {
                                map["refer"] = "profile_other"
                            }
                        } else {
                            map["refer"] = "mine"
                        }
                        map["family_id"] = family.familyId.toString()
                        // familyType 1 logs as official; every other value logs as diy.
                        map["family_type"] =
                            if (family.familyType == 1) "official" else "diy"
                        AppLog.logEvent("family", "view", map)
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }

        })
        // Pull-to-refresh is switched off here, so refreshes come from the other triggers;
        // load-more requests the next page.
        mViewBinding.refreshLayout.apply {
            setOnRefreshListener {
                viewModel.loadFamily(true)
            }
            setOnLoadMoreListener {
                viewModel.loadFamily(false)
            }
            setEnableRefresh(false)
        }
        // The custom empty view with the create and square buttons starts hidden and is shown only
        // by the signal and list observers.
        mViewBinding.customEmptyView.visibility = View.GONE
        mViewBinding.emptyView.run {
            setShowImage(false)
            emptyRetry = true
            setRetryListener(retryListener)
            setEmptyBtnText(getString(R.string.Family_Square))
            setEmptyText(getString(R.string.Profile_FamilyNotLogin))
        }

        // If findActivityOfView finds no activity, the click does nothing.
        mViewBinding.btnCreateFamily.setOnClickListener{
            it.findActivityOfView()?.let {activity ->
                viewModel.createFamily(activity)
            }
        }
        mViewBinding.btnFamilySquare.setOnClickListener {
            it.findActivityOfView()?.let { activity ->
                viewModel.gotoFamilySquare(activity)
            }
        }

        // 1: logged in, 2: logged out
        viewModel.loginStatusLiveData.observe(viewLifecycleOwner) {
            // Values other than 1 and 2 are ignored. On logout, one's own tab (isMine) drops all
            // rows and shows the not-logged-in view, whose button opens the root family square;
            // other profiles start a fresh load behind the loading view.
            if (it == 1) {
                viewModel.loadFamily(true)
            } else if (it == 2) {
                if (viewModel.isMine) {
                    adapter.refreshData(emptyList())
                    mViewBinding.customEmptyView.gone()
                    mViewBinding.emptyView.visible()
                    mViewBinding.emptyView.loadEmpty {
                        context?.let {
                            viewModel.gotoRootFamilySquare(it)
                        }
                    }
                    mViewBinding.emptyView.setEmptyBtnText(getString(R.string.Family_Square))
                    mViewBinding.emptyView.setEmptyText(getString(R.string.Profile_FamilyNotLogin))
                } else {
                    initData()
                }
            }
        }
        // true starts a page-one load with the loading view, and false loads the next page. null
        // shows no list: the not-logged-in view on one's own tab without login, otherwise the
        // custom empty view. The adapter is told whether the list belongs to the viewer before a
        // refresh or an empty state.
        viewModel.familyLoadSignalLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                adapter.setIsMine(viewModel.isMine || viewModel.isProfileMine)
                initData()
            } else if (it == false) {
                loadData(false)
            } else if (it == null) {
                adapter.setIsMine(viewModel.isMine || viewModel.isProfileMine)
                if (viewModel.isMine && !viewModel.isLogin()) {
                    mViewBinding.customEmptyView.gone()
                    mViewBinding.emptyView.visible()
                    mViewBinding.emptyView.loadEmpty {
                        context?.let {
                            viewModel.gotoRootFamilySquare(it)
                        }
                    }
                    mViewBinding.emptyView.setEmptyBtnText(getString(R.string.Family_Square))
                    mViewBinding.emptyView.setEmptyText(getString(R.string.Profile_FamilyNotLogin))
                } else {
                    mViewBinding.customEmptyView.visible()
                    mViewBinding.emptyView.gone()
                    // Visitors to another user's profile get no create or square buttons.
                    if (viewModel.isOther) {
                        mViewBinding.btnFamilySquare.gone()
                        mViewBinding.btnCreateFamily.gone()
                    } else {
                        mViewBinding.btnFamilySquare.visible()
                        mViewBinding.btnCreateFamily.visible()
                    }
                }
            }
        }
        viewModel.familyListLiveData.observe(viewLifecycleOwner) {
            // A refresh reply replaces the rows, and an empty first page shows the custom empty
            // view and ends load-more. A page reply is appended.
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
                if (it.list.isNullOrEmpty()) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    mViewBinding.customEmptyView.visible()
                    // For another user's profile, the empty text is set to the other-user message
                    // and both buttons are hidden.
                    if (viewModel.isOther) {
                        mViewBinding.btnFamilySquare.gone()
                        mViewBinding.btnCreateFamily.gone()
                        if (viewModel.isOther) {
                            mViewBinding.emptyText.setText(getString(R.string.other_family_no_content))
                        } else {
                            mViewBinding.emptyText.setText(getString(R.string.mine_family_no_content))
                        }
                    } else {
                        mViewBinding.btnFamilySquare.visible()
                        mViewBinding.btnCreateFamily.visible()
                    }
                } else {
                    adapter.refreshData(it.list ?: emptyList())
                    mViewBinding.customEmptyView.gone()
                }

            } else {
                adapter.addData(it.list ?: emptyList())
            }
            // When logged out on one's own data, rows are cleared after being set, so a reply that
            // arrives after logout shows nothing.
            if (!AccountManager.isLoggedIn && (viewModel.isMine || viewModel.isProfileMine)) {
                adapter.refreshData(emptyList())
            }
            // canFamilyLoadMore sets the footer after every reply, re-enabling the load-more that
            // loadData switched off while the request was in flight.
            if (viewModel.canFamilyLoadMore()) {
                mViewBinding.refreshLayout.run {
                    setEnableLoadMore(true)
                    setEnableAutoLoadMore(true)
                    finishLoadMore()
                }
            } else {
                mViewBinding.refreshLayout.run {
                    setEnableLoadMore(false)
                    setEnableAutoLoadMore(false)
                    finishLoadMoreWithNoMoreData()
                }

            }
            // Ends the loading state begun by initData.
            mViewBinding.emptyView.loadComplete()
        }
        // Collection stops below STARTED and starts again when the view returns. Any non-null
        // member state triggers a refresh unless another user's profile is shown.
        viewLifecycleOwner.lifecycleScope.launchCoroutineInScope {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.memberStateCodeSharedFlow.collect {
                    if (!viewModel.isOther && it != null) {
                        viewModel.loadFamily(true)
                    }
                }
            }
        }
        // Errors are told apart by message. A failed refresh clears rows and shows the empty view
        // with retry, while a failed page load keeps the rows and marks the footer as failed so
        // the user can pull up again. Other messages are ignored.
        viewModel.exceptionLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.message == "family_refresh") {
                    mViewBinding.refreshLayout.finishRefresh()
                    adapter.refreshData(emptyList())
                    mViewBinding.emptyView.loadEmpty(retryListener)
                } else if (it.message == "family_loadmore") {
                    mViewBinding.refreshLayout.run {
                        setEnableLoadMore(true)
                        finishLoadMore(false)
                    }
                }
            }
        }
        // Any non-null action result reloads from page one.
        viewModel.familyActionState.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.loadFamily(true)
            }
        }
    }


    /**
     * Disables load-more while the request runs so the footer cannot start a second page load; the
     * list observer turns it back on. A refresh clears rows first so stale entries do not show
     * during loading.
     */
    private fun loadData(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) {
            return
        }
        mViewBinding.refreshLayout.run {
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
        }
        mViewBinding.recyclerView.visibility = View.VISIBLE
        mViewBinding.customEmptyView.visibility = View.GONE
        if (isRefresh) {
            adapter.refreshData(arrayListOf())
        }
        this.isRefresh = isRefresh
        viewModel.getUserFamilyList(isRefresh)
    }

    /**
     * Name and cover taps open the family detail only when the row has a family and the fragment
     * has a context. The two buttons open the square or the creation flow and, on one's own tab
     * only, also send an Umeng label.
     */
    override fun onClickItem(view: View, position: Int, bean: Any?) {
        when (view.id) {
            R.id.tvFamilyName, R.id.ivFamilyCover -> {
                val familyUserItem = bean as? FamilyUserItem
                familyUserItem?.family?.let {
                    context?.let { ctx ->
                        viewModel.gotoFamilyDetail(ctx, it)
                    }

                }
            }
            R.id.btnFamilySquare -> {
                view.findActivityOfView()?.let { activity ->
                    viewModel.gotoFamilySquare(activity)
                    if (viewModel.isMine) {
                        UmengLogger.logUmengLabel("profile", "center_click_family_plaza")
                    }
                }
            }
            R.id.btnCreateFamily -> {
                view.findActivityOfView()?.let { activity ->
                    viewModel.createFamily(activity)
                    if (viewModel.isMine) {
                        UmengLogger.logUmengLabel("profile", "center_click_family_create")
                    }
                }
            }
        }
    }

    /**
     * isProfile is set before initView attaches the adapter, and the first load is requested only
     * after every observer is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.isProfile = viewModel.type == 2
        initView()
        viewModel.loadFamily(true)
    }
}

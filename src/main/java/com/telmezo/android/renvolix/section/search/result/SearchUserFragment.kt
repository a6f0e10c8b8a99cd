/*
 * Shows the user tab of search results. A keyword tagged "user" from the activity-shared
 * SearchViewModel, or a saved searchText when the view is rebuilt, goes to doSearch, which
 * restarts paging through loadList(true). Later pages come from the refresh layout's load-more
 * callback. Each loadList call replaces the one in-flight Disposable, passes the response through
 * CacheManager and updates the adapter on the main thread. EventBus follow and login events patch
 * or redraw adapter rows, and taps on the follow button open a profile.
 */
package com.telmezo.android.renvolix.section.search.result

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.CacheManager
import cachestrategy.CacheStrategies
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SearchUserResponse
import com.telmezo.android.renvolix.databinding.FragmentSearchUserBinding
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.search.SearchMainFragment
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.section.search.SearchViewModel
import com.telmezo.android.renvolix.section.search.adapter.SearchUserAdapter
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.resetLoadState
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBusHelper
import app.event.FollowChangedEvent
import app.event.LoginEvent
import io.reactivex.disposables.Disposable
import mainthread.MainScheduler
import org.greenrobot.eventbus.ThreadMode
import schedulers.IoScheduler
import org.greenrobot.eventbus.Subscribe

/**
 * 搜索结果页-用户Fragment
 */
@AndroidEntryPoint
class SearchUserFragment : Hilt_SearchUserFragment<FragmentSearchUserBinding>(),
    OnItemClickListener {
    /**
     * Scoped to the activity, so the parent search screen and this tab share the same keyword
     * LiveData.
     */
    private val viewModel by activityViewModels<SearchViewModel>()

    /**
     * Holds only the latest request, so a late response from an earlier search cannot reach the
     * adapter after loadList disposes it.
     */
    private var disposable: Disposable? = null
    /**
     * Zero-based. It is incremented before a load-more request and decremented again in the error
     * branch, so a failed page is requested again next time.
     */
    private var pageIndex = 0
    /**
     * Outlives the view: onViewCreated reruns the search when this is non-empty.
     */
    private var searchText = ""
    /**
     * Lives as long as the fragment, not the view, so onDestroyView detaches it from the
     * RecyclerView.
     */
    private val userAdapter = SearchUserAdapter(mutableListOf(), this, "user")

    private val decoration by lazy { RecommendCustomDivider(context, RecyclerView.VERTICAL) }
    private fun initViews() {
        with(mViewBinding) {
            val listDivider = ResourcesCompat.getDrawable(
                resources,
                R.drawable.recommend_divider_shape,
                context?.theme
            )
            listDivider?.let { decoration.setDrawable(it) }
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = userAdapter
            val layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(decoration)
            recyclerView.addViewImpressionCallback({
                // Hidden tabs log no impressions.
                if (!isVisible) return@addViewImpressionCallback
                // The index is the position within the callback's list and is used directly as the
                // adapter index. getOrNull makes an out-of-range row log the string "null" for uid
                // and category.
                it.forEachIndexed { index, _ ->
                    val params = mapOf(
                        "uid" to userAdapter.data.getOrNull(index)?.uid.toString(),
                        "info_category" to userAdapter.data.getOrNull(index)?.introductionCategory.toString(),
                        "search_id" to SearchTracker.instance.searchId,
                        "pos" to index.toString()
                    )
                    AppLog.logEvent("user_list", "user:view", params)
                }
            }, lifecycleOwner = viewLifecycleOwner)

            // A retry restarts from page 0 with the last search text.
            loadView.setRetryListener { doSearch(searchText) }

            refreshLayout.setOnLoadMoreListener { loadList(false) }
            viewLifecycleOwner.lifecycleScope.launchInScope {
                // Collection stops when the view drops below STARTED and restarts on return, so
                // rows refresh on member-state changes only while the tab is visible.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    AccountManager.instance.memberStateCodeSharedFlow.collect {
                        userAdapter.memberStatusChange()
                    }
                }
            }
            // Removing first keeps a single observer per view. On observe, LiveData delivers the
            // current value, so a keyword set before the view existed still triggers a search.
            viewModel.keywordLiveData.removeObservers(viewLifecycleOwner)
            viewModel.keywordLiveData.observe(viewLifecycleOwner) {
                // The first element names the target tab, and the second is the keyword.
                if (it.first == "user") {
                    doSearch(it.second)
                }
            }
        }
    }

    private fun loadList(isRefresh: Boolean) {
        // A refresh resets to page 0, empties the list and re-enables load-more before the request
        // is sent.
        if (isRefresh) {
            pageIndex = 0
            userAdapter.clear()
            mViewBinding.refreshLayout.setNoMoreData(false)
        } else {
            pageIndex++
        }
        // Cancels the previous request so only one page fetch is active.
        disposable?.let { disposeSubscriptionIfActive(it) }
        // The cache key joins search id and page, so each page of one search is cached on its own.
        // The strategy is given a 10 000 ms value.
        disposable = HttpManager.instance.api.getSearchedUsers(searchText, pageIndex, null, null)
            .unwrapData()
            .compose(
                CacheManager.getDefault()
                    .cacheFor(
                        "/x/search/users#" + SearchTracker.instance.searchId + "#" + pageIndex + "}",
                        object : TypeToken<SearchUserResponse>() {}.type,
                        CacheStrategies.firstCacheTimeout(10 * 1000L)
                    )
            )
            .subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
            .subscribe({
                val response = it.data
                val list = response?.users
                val oldData = userAdapter.data
                val refreshLayout = mViewBinding.refreshLayout
                val loadView = mViewBinding.loadView
                // Only a value of exactly 1 means more pages. A null response counts as the last
                // page.
                val hasMore = response?.hasMore == 1
                loadView.visibility = View.VISIBLE
                loadView.loadComplete()
                refreshLayout.finishLoadMore()
                // An empty page shows the empty state only when nothing is loaded yet. On
                // load-more it keeps the existing rows and does not mark no-more-data.
                if (list.isNullOrEmpty()) {
                    if (oldData.isEmpty()) {
                        loadView.loadEmpty()
                    }
                } else {
                    if (isRefresh) {
                        userAdapter.refresh(list)
                        // The keyword is passed after the refresh so that the new rows get the
                        // current search text.
                        userAdapter.refreshKeyword(searchText)
                    } else {
                        userAdapter.onLoadMore(list)
                    }
                    if (!hasMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }, {
                // Undoes the increment from the load-more branch, so page 2 failing leaves
                // pageIndex at 1.
                if (!isRefresh) pageIndex--
                mViewBinding.run {
                    resetLoadState(userAdapter.data, refreshLayout, loadView)
                    toastErrorFragmentDefault(e = it)
                }
            })
    }

    /**
     * Stores the text before the isAdded check, so a search requested before attachment runs later
     * from onViewCreated. The edit-text focus change runs either way.
     */
    fun doSearch(str: String) {
        updateNodeId(getPathId())
        searchText = str
        if (isAdded) {
            mViewBinding.loadView.loading()
            loadList(true)
        }
        SearchMainFragment.changeEditTextEnableFocus(true)
        if (isAdded) viewModel.showFeedback.postValue(false)
    }

    /**
     * These overrides feed the page-path tracking. The node id comes from SearchTracker's hash for
     * the "user" tab.
     */
    override fun getPathMutex() = true
    override fun getPathLevel() = 2
    override fun getPathId(): String {
        return SearchTracker.instance.buildNodeIdWithHash("user")
    }

    /**
     * Only the follow button reacts. Position indexes userAdapter.data directly, and the tracking
     * map carries the search id, tab, keyword and category into the profile screen.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        if (view.id == R.id.btn_follow_or_prot) {
            val user = userAdapter.data[position]
            val map = HashMap<String, String>()
            SearchTracker.instance.run {
                map["search_id"] = this.searchId
                map["search_tab"] = "user"
                map["keyword"] = searchText
                map["info_category"] = user.introductionCategory.toString()
            }
            activity?.run {
                ProfileActivity.openProfile(user, this, "search", map)
            }
            SearchTracker.instance.trackClickUser(user, "user")
        }
    }

    override fun onStart() {
        // The node id is refreshed on every start, before super.onStart, so returning to this tab
        // sets it again.
        updateNodeId(getPathId())
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Restores results after view recreation using the kept search text.
        if (searchText.isNotEmpty()) {
            doSearch(searchText)
        }
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to drop its link to the old
        // RecyclerView.
        mViewBinding.recyclerView.adapter = null
        viewModel.keywordLiveData.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Disposing after the view is gone stops a pending callback from touching the destroyed
        // binding.
        if (disposable != null) {
            disposeSubscriptionIfActive(disposable!!)
        }
        // Pairs with the register call in onViewCreated, once per view.
        EventBusHelper.unregister(this)
    }

    override fun bindingView() = FragmentSearchUserBinding.inflate(layoutInflater)


    /**
     * Delivered on the main thread, where the adapter data is read and changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        if (isRemoving) {
            return
        }
        if (!AccountManager.instance.isDifferentUser(event.user)) {
            return
        }
        // The match relies on the user type's equals. Users not in the current list are ignored.
        val indexOf = userAdapter.data.indexOf(event.user)
        if (indexOf >= 0) {
            userAdapter.data[indexOf].relationship = event.user.relationship
            userAdapter.data[indexOf].relation = event.user.relation
            // hasFollowed mirrors isFollow as 1 or 0, so the row binds a consistent follow state.
            if (userAdapter.data[indexOf].isFollow) {
                userAdapter.data[indexOf].hasFollowed = 1
            } else {
                userAdapter.data[indexOf].hasFollowed = 0
            }
            userAdapter.notifyItemChanged(indexOf)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Skips fragments that are leaving or detached, and login events without a uid.
        if (isRemoving || !isAdded) return
        if (!event.hasUid()) return
        // Redraws every row because follow states may differ for the new account.
        userAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Stores refer under "REFER" and the extra map under "EXTRA" in the fragment arguments.
         */
        fun newInstance(refer: String?, extra: HashMap<String, String>?): SearchUserFragment {
            val bundle = Bundle()
            bundle.putString("REFER", refer)
            bundle.putSerializable("EXTRA", extra)
            val instance = SearchUserFragment()
            instance.arguments = bundle
            return instance
        }
    }
}
